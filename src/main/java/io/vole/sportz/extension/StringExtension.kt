/*
 * String extension helpers that map raw values to TabType or WinnerStatus, format short labels,
 * strip accents and build Compose AnnotatedStrings with bold @-words or a first-line indent; each
 * function stands alone and shares no state.
 */
package io.vole.sportz.extension

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.enums.WinnerStatus

import java.text.Normalizer
import java.util.Locale

fun String.capitalizeFirstChar() = replaceFirstChar {
    it.titlecase()
}

/**
 * Matching is case-sensitive, so only the exact text lineup maps to lineupV2.
 */
fun String.toTabType(): TabType{
    return when(this){
        "lineup" -> TabType.lineupV2
        else -> TabType.unknown
    }
}

fun String.twoMatchConcatenate(other: String?): String {
    return "$this - $other"
}

/**
 * Example: "Goal" with value "45" gives "Goal (45)"; with "-1" or "" it stays "Goal".
 */
fun String.addMinuteToEndForMiniPlayer(value: String) = if (value == "-1" || value.isEmpty()) this else "$this ($value)"

fun String.toWinnerStatus() : WinnerStatus? {
    // Lowercasing first makes "HOME" and "Home" match too; unknown text yields null.
    return when (this.lowercase()) {
        "home" -> WinnerStatus.HOME
        "away" -> WinnerStatus.AWAY
        "draw" -> WinnerStatus.DRAW
        else -> null
    }
}

// Strips diacritics (e.g. "é" -> "e") and lowercases the text.
fun String.normalizeText(): String {
    // NFD splits each accented letter into its base letter plus combining marks, which the regex
    // then deletes.
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    val replace = normalized.replace(
        "\\p{InCombiningDiacriticalMarks}+".toRegex(),
        ""
    )

    return replace.lowercase(Locale.getDefault())
}

fun String.toBoldMentionAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        // Splitting on single spaces keeps empty words from repeated spaces, so the spacing
        // survives; the whole word, punctuation included, is bolded, and every word, the last too,
        // gets a trailing space.
        val words = this@toBoldMentionAnnotatedString.split(" ")
        words.forEach { word ->
            if (word.startsWith("@")) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(word)
                }
            } else {
                append(word)
            }
            append(" ")
        }
    }
}

fun String.addParagraphIndent(indent: Int): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = ParagraphStyle(
                textIndent = TextIndent(
                    firstLine = indent.sp
                )
            )
        ) {
            append(this@addParagraphIndent)
        }
    }
}

fun String.replaceSlashesWithSpaces() : String {
    return this.replace("/","")
}
