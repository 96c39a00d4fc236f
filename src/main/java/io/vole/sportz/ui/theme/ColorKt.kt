/*
 * Top-level Compose colour constants for the theme, each built from a 0xAARRGGBB Long whose
 * leading FF makes it fully opaque. The Day and Night palettes in ThemeColors read several of
 * these values. Some names hold identical values, but each is a separate val, so editing one never
 * changes another.
 */
package io.vole.sportz.ui.theme

import androidx.compose.ui.graphics.Color

val dialogColor = Color(0xFF5F5F5F)
val DarkGray = Color(0xFF202020)
val LightBlue = Color(0xFFD7E8DE)
val LightGray = Color(0xFFD4D4D4)
val SecondaryTextBlue = Color(0xFF293948)
val SecondaryTextGray2 = Color(0xFF6A8197)
val MainBg = Color(0xFF16202A)
val BgMainDark = Color(0xFF151C24)
val BgMainLight = Color(0xFFEFF1F4)
val RedOrange = Color(0xFFFFAB91)
val RedPink = Color(0xFFF48FB1)
val BabyBlue = Color(0xFF81DEEA)
val Violet = Color(0xFFCF94DA)
val LightYellow = Color(0xFFE7ED9B)
/**
 * Holds the same value as White; the two are independent constants.
 */
val LightStatusBarColor = Color(0xFFFFFFFF)
/**
 * Holds the same value as NavyBlue, LightBlue2 and ColorBlue2, whatever their names suggest.
 */
val DarkStatusBarColor = Color(0xFF2A3948)
val Yellow = Color(0xFFFFD33F)
val Green = Color(0xFF27AE60)
val ItemBgGray = Color(0xFF222222)
val ItemBgGray2 = Color(0xFF171C21)
val ItemBgGray3 = Color(0xFF36353A)
val ItemBgLightGray = Color(0xFF303437)
val SubTitleGray = Color(0xFFCDCFD0)
val VoiceNoteTextGray = Color(0xFF7C7C7C)
val Blue = Color(0xFF48A7F8)
val LightBlueText = Color(0xFF55687A)
val DarkBlue2 = Color(0xFF010101)
val Red = Color(0xFFE8282B)
val LightRed = Color(0xFFEC6D66)
val DarkRed = Color(0xFFDA3732)
val DirtyWhite = Color(0xFFCACACA)
val Gray2 = Color(0xFF898989)
val Gray5 = Color(0xFF979C9E)
/**
 * Differs from Gray5 only in the last hex digit, so the two look almost identical on screen.
 */
val Gray6 = Color(0xFF979C9F)
val Gray3 = Color(0xFFD9D9D9)
val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)
val LightGreen = Color(0xFF23C16B)
val DarkGray2 = Color(0xFF171717)
val NavyBlue = Color(0xFF2A3948)
val DarkBlue = Color(0xFF1B2632)
val VeryDarkBlue = Color(0xFF141D24)
val Gray4 = Color(0xFF46494D)
val Gray7 = Color(0xFF444444)
val Gray8 = Color(0xFF7A7A7A)
val Gray10 = Color(0xFF182029)
val DirtyWhite2 = Color(0xFFDADADA)
val DirtyWhite3 = Color(0xFFF1F1F1)
/**
 * Holds the same value as NavyBlue rather than a light blue, and ColorBlue2 below holds it too.
 */
val LightBlue2 = Color(0xFF2A3948)
val ColorBlue2 = Color(0xFF2A3948)
val ColorGrayStroke = Color(0xFFE1E6EA)
val VeryLightGray = Color(0xFFF0F1F5)
val VeryLightGreen = Color(0xFF04CA38)
/**
 * Differs from VeryLightGreen only in the last hex digit.
 */
val VeryLightGreen2 = Color(0xFF04CA39)
val DirtyGray = Color(0xFF9C9C9C)
/**
 * Holds the same value as ItemBgGray2.
 */
val ShortsGradientColor = Color(0xFF171C21)
val MidnightBlue = Color(0xFF191A1C)
val Gray9 = Color(0xFF636668)
val Gray11 = Color(0xFF8C8D92)
/**
 * Holds the same value as BgMainDark.
 */
val DarkBlack = Color(0xFF151C24)
val CloseGray = Color(0xFF848484)
val CommentGray = Color(0xFFA3A3A3)
/**
 * Holds the same value as Red.
 */
val Color1 = Color(0xFFE8282B)
/**
 * Holds the same value as Gray5.
 */
val Color9 = Color(0xFF979C9E)
