/*
 * One test fixes the JVM zone and locale, checks three Long date formatters, with toDateString2
 * given the same instant in milliseconds, and restores both defaults in finally.
 */
package io.vole.sportz.extension

import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class LongExtensionTest {
    @Test
    fun matchDatesReadSecondsOrMillisAsTheirCallersGiveThem() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        // The formatters follow the JVM defaults, so a different zone could shift the date or hour
        // shown.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.US)
        try {
            val seconds = 1_735_732_800L // 2025-01-01 12:00 UTC
            assertEquals("01.01.2025", seconds.toDateString())
            assertEquals("01.01.2025", (seconds * 1000).toDateString2())
            assertEquals("01.01.2025 - 12:00", seconds.toDateTimeString())
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
