/*
 * Maps named UI roles to concrete colours through extension functions on Material Colors. Each
 * function reads only the receiver's isLight flag and returns one of two fixed colours, mostly
 * from ui.theme. Nothing is cached or shared between calls, so the result follows whichever Colors
 * the caller passes. Many roles return the same pair, but each has its own function, so changing
 * one leaves the others as they are.
 */
package io.vole.sportz.extension

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import io.vole.sportz.ui.theme.*

fun Colors.mainBg(): Color =
    if (isLight) White else MainBg

/**
 * Matches mainBg in light mode (White) and differs only in dark mode, where it gives NavyBlue
 * instead of MainBg.
 */
fun Colors.secondaryBg(): Color =
    if (isLight) White else NavyBlue

/**
 * Returns the same pair as firstItemBg, BgMainLight and VeryDarkBlue.
 */
fun Colors.primaryBg(): Color =
    if (isLight) BgMainLight else VeryDarkBlue

fun Colors.scrimBg(): Color =
    if (isLight) NavyBlue else Gray4

/**
 * Gives the same pair as tabBg. The White/ItemBgGray2 pair is shared by commentsBackground,
 * secondaryComponentBg, bottomBarBg, shortzBg and tab4Bg.
 */
fun Colors.componentBg(): Color =
    if (isLight) BgMainLight else ItemBgGray2

fun Colors.commentsBackground(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.deleteBackground(): Color =
    if (isLight) DirtyWhite2 else Gray5

fun Colors.commentsReply(): Color =
    if (isLight) Gray7 else Gray5

fun Colors.commentsDate(): Color =
    if (isLight) Gray8 else Gray2

/**
 * Returns the same pair as commentsLike, Gray8 and DirtyWhite.
 */
fun Colors.commentsName(): Color =
    if (isLight) Gray8 else DirtyWhite

fun Colors.commentsLike(): Color =
    if (isLight) Gray8 else DirtyWhite

fun Colors.secondaryComponentBg(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.bottomBarBg(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.shortzBg(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.tabBg(): Color =
    if (isLight) BgMainLight else ItemBgGray2

fun Colors.tab2Bg(): Color =
    if (isLight) BgMainLight else ItemBgGray3

fun Colors.tab3Bg(): Color =
    if (isLight) BgMainLight else DarkBlue

fun Colors.tab4Bg(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.firstItemBg(): Color =
    if (isLight) BgMainLight else VeryDarkBlue

fun Colors.secondItemBg(): Color =
    if (isLight) White else DarkBlue

fun Colors.twoTabSelectedBg(): Color =
    if (isLight) White else Black

/**
 * Inverts the usual pattern: the light theme gets Red and the dark theme White, the same pair as
 * insertTitle and redWhite.
 */
fun Colors.twoTabTeamSelectedBg(): Color =
    if (isLight) Red else White

fun Colors.twoTabTeamUnSelectedBg(): Color =
    if (isLight) BgMainLight else ItemBgGray3

/**
 * Reversed against mainBg(): the light theme gets the theme MainBg colour, which mainBg() uses for
 * dark mode, and the dark theme gets white.
 */
fun Colors.campaignDialogBg(): Color =
    if (isLight) MainBg else White

/**
 * Also reversed: NavyBlue, which secondaryBg() uses for dark mode, is the light-theme value here.
 */
fun Colors.voiceNotePlayerBg(): Color =
    if (isLight) NavyBlue else BgMainLight

/**
 * Returns the same pair as divider. standingItemDivider and dividerSecond likewise share LightGray
 * and Gray5.
 */
fun Colors.feedDivider(): Color =
    if (isLight) LightGray else NavyBlue

fun Colors.divider(): Color =
    if (isLight) LightGray else NavyBlue

fun Colors.secondDivider(): Color =
    if (isLight) BgMainLight else DarkBlue

fun Colors.standingItemDivider(): Color =
    if (isLight) LightGray else Gray5

fun Colors.dividerSecond(): Color =
    if (isLight) LightGray else Gray5

fun Colors.dividerLarge(): Color =
    if (isLight) BgMainLight else MainBg

/**
 * Keeps LightGray in light mode but switches to White in dark mode, where divider uses NavyBlue.
 */
fun Colors.divider3(): Color =
    if (isLight) LightGray else White

fun Colors.insertTitle(): Color =
    if (isLight) Red else White

fun Colors.newsDescription(): Color =
    if (isLight) Black else White

fun Colors.feedLiveMatchItemBg(): Color =
    if (isLight) DirtyWhite2 else ItemBgGray2

fun Colors.blackWhite(): Color =
    if (isLight) Black else White

fun Colors.redWhite(): Color =
    if (isLight) Red else White

fun Colors.primaryText(): Color =
    if (isLight) VeryDarkBlue else White

fun Colors.secondaryText(): Color =
    if (isLight) SecondaryTextBlue else SubTitleGray

/**
 * Its light-mode colour, ItemBgGray2, is used as a dark-mode background elsewhere in this file.
 * matchDetailScoreText uses it the same way.
 */
fun Colors.subtitleText(): Color =
    if (isLight) ItemBgGray2 else White

fun Colors.bulletinText(): Color =
    if (isLight) MidnightBlue else White

fun Colors.matchDetailScoreText(): Color =
    if (isLight) ItemBgGray2 else SubTitleGray

fun Colors.secondaryItemsText(): Color =
    if (isLight) SecondaryTextGray2 else SubTitleGray

/**
 * Returns the same pair as statusScoreText, Red in light mode and Blue in dark mode.
 */
fun Colors.liveScoreText(): Color =
    if (isLight) Red else Blue

fun Colors.scoreText(): Color =
    if (isLight) BgMainDark else Gray3

fun Colors.voteText(): Color =
    if (isLight) BgMainDark else White

/**
 * Is primaryText with its branches swapped.
 */
fun Colors.whiteDarkBlueText(): Color =
    if (isLight) White else VeryDarkBlue

fun Colors.statusScoreText(): Color =
    if (isLight) Red else Blue

/**
 * Paired with campaignDialogBg. In light mode this gives White text on MainBg, and in dark mode
 * ItemBgGray2 text on White.
 */
fun Colors.campaignDialogText(): Color =
    if (isLight) White else ItemBgGray2

fun Colors.versusScoreText(): Color =
    if (isLight) LightBlue2 else SubTitleGray

fun Colors.statsTabText(): Color =
    if (isLight) LightBlueText else SubTitleGray

fun Colors.primaryLogo(): Color =
    if (isLight) VeryDarkBlue else White

fun Colors.bottomBarItemForReplace(): Color =
    if (isLight) White else VeryDarkBlue

fun Colors.adViewBackground(): Color =
    if (isLight) VeryLightGray else ItemBgGray2

/**
 * Its dark-mode LightBlue2 is the colour versusScoreText uses in light mode.
 */
fun Colors.tagBackground(): Color =
    if (isLight) VeryLightGray else LightBlue2

fun Colors.adViewLogoBackground(): Color =
    if (isLight) VeryLightGreen else White

/**
 * Black in light mode and VeryLightGreen2 in dark mode, the reverse of adViewLogoBackground's
 * pattern.
 */
fun Colors.adViewItemBottomBackground(): Color =
    if (isLight) Black else VeryLightGreen2

fun Colors.adViewItemBorder(): Color =
    if (isLight) Black else White

fun Colors.adViewPagerDots(): Color =
    if (isLight) Black else White

fun Colors.googeSignInItemBorder(): Color =
    if (isLight) Black else White

/**
 * Returns the same White/Black pair as twoTabSelectedBg.
 */
fun Colors.activeSliderColors(): Color =
    if (isLight) White else Black

/**
 * Shares the Black/White pair with blackWhite, commentTextColor, adViewItemBorder, adViewPagerDots
 * and googeSignInItemBorder.
 */
fun Colors.commentCloseColor(): Color =
    if (isLight) Black else White

fun Colors.commentTextColor(): Color =
    if (isLight) Black else White

fun Colors.commentTextFieldBackground(): Color =
    if (isLight) DirtyWhite3 else ItemBgLightGray

fun Colors.commentTextFieldHintTextColor(): Color =
    if (isLight) Gray9 else White

/**
 * Light mode uses Compose's built-in Color.Red, not Red from ui.theme, so changing the theme
 * red leaves this button as it is.
 */
fun Colors.setUsernameButtonBackground(): Color =
    if (isLight) Color.Red else ItemBgLightGray

/**
 * Its light-mode Gray7 is the same colour commentsReply uses in light mode.
 */
fun Colors.voteBackground(): Color =
    if (isLight) Gray7 else DarkBlack

fun Colors.voteBorderColor(): Color =
    if (isLight) Gray11 else Gray6

/**
 * Both branches give DarkRed with alpha set to 0.8 by Color.copy, so the chosen choice looks the
 * same in either theme; its colour channels are kept.
 */
fun Colors.voteChosenChoiceColor(): Color =
    if (isLight) DarkRed.copy(0.8f) else DarkRed.copy(0.8f)

/**
 * The first argument of copy is alpha, so this is LightRed at 50% opacity in both themes and
 * whatever lies behind shows through.
 */
fun Colors.voteUnChosenChoiceColor(): Color =
    if (isLight) LightRed.copy(0.5f) else LightRed.copy(0.5f)

/**
 * Contrasts with voteUnSelectedDotsColor, which gives Gray9 in light mode and Gray8 in dark mode.
 */
fun Colors.voteSelectedDotsColor(): Color =
    if (isLight) DarkBlack else White

fun Colors.voteUnSelectedDotsColor(): Color =
    if (isLight) Gray9 else Gray8

/**
 * Returns VeryLightGray whatever isLight is.
 */
fun Colors.voteProgressBackgroundColor(): Color =
    if (isLight) VeryLightGray else VeryLightGray

/**
 * Only the light-mode value, CloseGray, is specific to this role; dark mode gives White, as
 * addCommentTextColor does.
 */
fun Colors.voiceNoteCloseColor(): Color =
    if (isLight) CloseGray else White

fun Colors.addCommentTextColor(): Color =
    if (isLight) CommentGray else White
