/*
 * Maps the Night and Day entries of ThemeColors onto Material dark and light palettes, and
 * SportzTheme wraps content in MaterialTheme with one of them plus typography.
 */
package io.vole.sportz.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Slots hold app roles, not their Material meaning: error carries secondaryBg and onError carries
 * scoreText, so reading MaterialTheme.colors.error yields that background.
 */
val DarkColorPalette = darkColors(
    primary = ThemeColors.Night.primary,
    primaryVariant = ThemeColors.Night.dividerColor,
    secondary = ThemeColors.Night.secondaryItemBg,
    secondaryVariant = ThemeColors.Night.scoreBar,
    background = ThemeColors.Night.background,
    surface = ThemeColors.Night.surface,
    error = ThemeColors.Night.secondaryBg,
    onPrimary = ThemeColors.Night.text,
    onSecondary = ThemeColors.Night.secondaryText,
    onBackground = ThemeColors.Night.liveScoreText,
    onSurface = ThemeColors.Night.bottomBarBg,
    onError = ThemeColors.Night.scoreText
)

/**
 * Keeps the same slot-to-role mapping as DarkColorPalette; changing one mapping without the other
 * makes a role resolve to different slots per mode.
 */
val LightColorPalette = lightColors(
    primary = ThemeColors.Day.primary,
    primaryVariant = ThemeColors.Day.dividerColor,
    secondary = ThemeColors.Day.secondaryItemBg,
    secondaryVariant = ThemeColors.Day.scoreBar,
    background = ThemeColors.Day.background,
    surface = ThemeColors.Day.surface,
    error = ThemeColors.Day.secondaryBg,
    onPrimary = ThemeColors.Day.text,
    onSecondary = ThemeColors.Day.secondaryText,
    onBackground = ThemeColors.Day.liveScoreText,
    onSurface = ThemeColors.Day.bottomBarBg,
    onError = ThemeColors.Day.scoreText
)

@Composable
fun SportzTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
){
    // With the default argument, a change in the system dark setting recomposes and switches
    // palettes.
    val colorPalette =  if(isDarkTheme) DarkColorPalette else LightColorPalette
    MaterialTheme(
        colors = colorPalette,
        typography = typography,
        content = content
    )
}
