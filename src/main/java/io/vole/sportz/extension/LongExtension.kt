/*
 * Formats Long timestamps as date text in the default locale and time zone; toDateString and
 * toDateTimeString take seconds, while toDateString2 takes milliseconds, so 86400 and 86400000
 * give the same day.
 */
package io.vole.sportz.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun Long.toDateString(): String {
    val date = Date(this * 1000L)
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return format.format(date)
}

internal fun Long.toDateString2(): String {
    val date = Date(this)
    val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return format.format(date)
}

internal fun Long.toDateTimeString(): String {
    val date = Date(this * 1000L)
    val format = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
    return format.format(date)
}
