/*
 * Int extension helpers that turn epoch seconds into date text, millisecond durations into mm:ss,
 * counts into short suffixed labels, and base sizes into sp or dp scaled by screen width. The two
 * scaling functions share rememberScreenWidthDp, so they must be called from composition.
 * toFormattedVoiceNoteCount reads its suffixes through MainActivity.appContext.
 */
package io.vole.sportz.extension

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Int.isEven(): Boolean = this % 2 == 0

internal fun Int.toDateString(): String {
    // The Int holds epoch seconds, and multiplying by 1000L widens it to Long before scaling, so
    // the result cannot overflow Int; formatting uses the device's default locale and time zone.
    val date = Date(this * 1000L)
    val format = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
    return format.format(date)
}

fun Int?.toCommentDateString(): String {
    if (this == null) return ""

    val date = Date(this * 1000L)
    val format = SimpleDateFormat("dd-MM", Locale.getDefault())
    return format.format(date)
}

internal fun Int.toFormattedTime(): String {
    // Input is milliseconds, and integer division drops the remainder, so 125999 gives 125 seconds
    // and then 02:05; minutes are not wrapped into hours, so one hour shows 60:00.
    val totalSeconds = this / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    return String.format("%02d:%02d", minutes, seconds)
}

internal fun Int.toFormattedVoiceNoteTime(): String {
    val totalSeconds = this / 1000
    val second = totalSeconds % 60
    val minute = totalSeconds / 60

    return "${minute.toString().padStart(2, '0')}:${
        second.toString().padStart(2, '0')
    }"
}

internal fun Int?.toFormattedVoiceNoteCount(): String {
    if (this == null) return ""

    val thousandSuffix = MainActivity.appContext.getString(R.string.thousand_suffix)
    val millionSuffix = MainActivity.appContext.getString(R.string.million_suffix)

    return when {
        // Cases are checked top-down: 1_500_000 gives 1.5 plus the million suffix, 2_000 formats
        // as 2.0 and removeSuffix trims it to 2 plus the thousand suffix, zero yields an empty
        // string, and values under 1000, including negatives, print as they are.
        this >= 999_000_000 -> "999${millionSuffix}+"
        this >= 1_000_000 -> String.format(
            "%.1f",
            this / 1_000_000.0
        ).removeSuffix(".0") + millionSuffix

        this >= 1_000 -> String.format(
            "%.1f",
            this / 1_000.0
        ).removeSuffix(".0") + thousandSuffix

        this == 0 -> ""
        else -> this.toString()
    }
}

// Dynamic extension to adjust Int (in sp) based on screen size
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
internal fun Int.toSpByScreenSize(): TextUnit {
    val screenWidthDp = rememberScreenWidthDp()

    // From 600dp up the size is multiplied by 1.1, from 380 to 599dp it is unchanged, and narrower
    // screens multiply by 0.9, so 16 at 360dp gives 14.4sp.
    return when {
        screenWidthDp >= 600 -> this.sp * 1.1f // Scale by 10% on large screens
        screenWidthDp >= 380 -> this.sp // Default scaling for normal screens
        else -> this.sp * 0.9f // Scale by -10% on small screens
    }
}

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
internal fun Int.toDpByScreenSize(): Dp {
    val screenWidthDp = rememberScreenWidthDp()

    return when {
        screenWidthDp >= 600 -> (this.dp.value * 1.1f).dp // Scale by 10% on large screens
        screenWidthDp >= 380 -> this.dp // Default scaling for normal screens
        else -> (this.dp.value * 0.9f).dp // Scale by -10% on small screens
    }
}

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
private fun rememberScreenWidthDp(): Int {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width read on first composition is kept for this call site.
    return remember { configuration.screenWidthDp }
}

fun Double.ceilToInt(): Int {
    // toInt truncates toward zero, so 2.3 gives 3, 2.0 stays 2, and -2.3 gives -2, matching a
    // ceiling.
    val intPart = toInt()
    return if (this > intPart) intPart + 1 else intPart
}
