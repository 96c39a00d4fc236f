/*
 * Groups the theme colours into a fixed set of named slots, with Day and Night as two full
 * palettes built from ColorKt constants.
 */
package io.vole.sportz.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every constructor slot lacks a default, so a new slot must be filled in both Day and Night.
 */
sealed class ThemeColors(
	val background: Color,
	val surface: Color,
	val primary: Color,
	val text: Color,
	val secondaryText: Color,
	val secondaryItemBg: Color,
	val liveScoreText: Color,
	val scoreText: Color,
	val secondaryBg: Color,
	val dividerColor: Color,
	val scoreBar: Color,
	val lineUpTeam: Color,
	val bottomBarBg: Color
) {
	/**
	 * Uses Red in three slots: surface, liveScoreText and lineUpTeam.
	 */
	object Day : ThemeColors(
		background = White,
		surface = Red,
		primary = BgMainLight,
		text = BgMainDark,
		secondaryText = SecondaryTextBlue,
		secondaryItemBg = White,
		liveScoreText = Red,
		scoreText = BgMainDark,
		secondaryBg = White,
		dividerColor = LightGray,
		scoreBar = BgMainLight,
		lineUpTeam = Red,
		bottomBarBg = BgMainLight
	)

	/**
	 * Uses NavyBlue for secondaryBg, dividerColor and lineUpTeam.
	 */
	object Night : ThemeColors(
		background = MainBg,
		surface = White,
		primary = VeryDarkBlue,
		text = White,
		secondaryText = SubTitleGray,
		secondaryItemBg = DarkBlue,
		liveScoreText = Blue,
		scoreText = Gray3,
		secondaryBg = NavyBlue,
		dividerColor = NavyBlue,
		scoreBar = DarkBlue,
		lineUpTeam = NavyBlue,
		bottomBarBg = ItemBgGray2
	)
}
