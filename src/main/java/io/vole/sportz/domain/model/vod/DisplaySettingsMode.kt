/*
 * Pairs one full DisplaySettings for dark mode with one for light mode.
 */
package io.vole.sportz.domain.model.vod

/**
 * Generated equality compares both settings by reference, since DisplaySettings is not a data
 * class.
 */
data class DisplaySettingsMode (
    val darkMode: DisplaySettings,
    val lightMode: DisplaySettings
)
