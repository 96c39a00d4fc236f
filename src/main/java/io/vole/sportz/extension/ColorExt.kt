package io.vole.sportz.extension

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import io.vole.sportz.ui.theme.*

fun Colors.mainBg(): Color =
    if (isLight) white else mainBg

/**
 * Every function here switches on Colors.isLight, which comes from the Colors instance in use
 * (true for lightColors(), false for darkColors()), not from the system setting.
 */
fun Colors.secondaryBg(): Color =
    if (isLight) white else navyBlue

fun Colors.scrimBg(): Color =
    if (isLight) navyBlue else gray4

fun Colors.componentBg(): Color =
    if (isLight) bgMainLight else itemBgGray2

fun Colors.commentsBackground(): Color =
    if (isLight) white else itemBgGray2

fun Colors.deleteBackground(): Color =
    if (isLight) dirtyWhite2 else gray5

fun Colors.commentsReply(): Color =
    if (isLight) gray7 else gray5

fun Colors.commentsDate(): Color =
    if (isLight) gray8 else gray2

fun Colors.commentsName(): Color =
    if (isLight) gray8 else dirtyWhite

fun Colors.commentsLike(): Color =
    if (isLight) gray8 else dirtyWhite

fun Colors.secondaryComponentBg(): Color =
    if (isLight) white else itemBgGray2

fun Colors.bottomBarBg(): Color =
    if (isLight) white else itemBgGray2

fun Colors.shortzBg(): Color =
    if (isLight) white else itemBgGray2

fun Colors.tabBg(): Color =
    if (isLight) bgMainLight else itemBgGray2

fun Colors.tab2Bg(): Color =
    if (isLight) bgMainLight else itemBgGray3

fun Colors.tab3Bg(): Color =
    if (isLight) bgMainLight else darkBlue

fun Colors.tab4Bg(): Color =
    if (isLight) white else itemBgGray2

fun Colors.firstItemBg(): Color =
    if (isLight) bgMainLight else veryDarkBlue

fun Colors.secondItemBg(): Color =
    if (isLight) white else darkBlue

fun Colors.twoTabSelectedBg(): Color =
    if (isLight) white else black

fun Colors.twoTabTeamSelectedBg(): Color =
    if (isLight) red else white

fun Colors.twoTabTeamUnSelectedBg(): Color =
    if (isLight) bgMainLight else itemBgGray3

/**
 * Reversed against mainBg(): the light theme gets the theme mainBg colour, which mainBg() uses for
 * dark mode, and the dark theme gets white.
 */
fun Colors.campaignDialogBg(): Color =
    if (isLight) mainBg else white

/**
 * Also reversed: navyBlue, which secondaryBg() uses for dark mode, is the light-theme value here.
 */
fun Colors.voiceNotePlayerBg(): Color =
    if (isLight) navyBlue else bgMainLight

fun Colors.feedDivider(): Color =
    if (isLight) lightGray else navyBlue

/**
 * Same pair as feedDivider(), but defined separately, so editing one leaves the other unchanged.
 */
fun Colors.divider(): Color =
    if (isLight) lightGray else navyBlue

fun Colors.secondDivider(): Color =
    if (isLight) bgMainLight else darkBlue

fun Colors.standingItemDivider(): Color =
    if (isLight) lightGray else gray5

/**
 * Same values as standingItemDivider(), kept apart the same way.
 */
fun Colors.dividerSecond(): Color =
    if (isLight) lightGray else gray5

fun Colors.dividerLarge(): Color =
    if (isLight) bgMainLight else mainBg

fun Colors.divider3(): Color =
    if (isLight) lightGray else white

fun Colors.insertTitle(): Color =
    if (isLight) red else white

fun Colors.newsDescription(): Color =
    if (isLight) black else white

fun Colors.feedLiveMatchItemBg(): Color =
    if (isLight) dirtyWhite2 else itemBgGray2

fun Colors.blackWhite(): Color =
    if (isLight) black else white

fun Colors.redWhite(): Color =
    if (isLight) red else white

fun Colors.primaryText(): Color =
    if (isLight) veryDarkBlue else white

fun Colors.secondaryText(): Color =
    if (isLight) secondaryTextBlue else subTitleGray

fun Colors.subtitleText(): Color =
    if (isLight) itemBgGray2 else white

fun Colors.bulletinText(): Color =
    if (isLight) midnightBlue else white

fun Colors.matchDetailScoreText(): Color =
    if (isLight) itemBgGray2 else subTitleGray

fun Colors.secondaryItemsText(): Color =
    if (isLight) secondaryTextGray2 else subTitleGray

fun Colors.liveScoreText(): Color =
    if (isLight) red else blue

fun Colors.scoreText(): Color =
    if (isLight) bgMainDark else gray3

fun Colors.voteText(): Color =
    if (isLight) bgMainDark else white

fun Colors.whiteDarkBlueText(): Color =
    if (isLight) white else veryDarkBlue

fun Colors.statusScoreText(): Color =
    if (isLight) red else blue

fun Colors.campaignDialogText(): Color =
    if (isLight) white else itemBgGray2

fun Colors.versusScoreText(): Color =
    if (isLight) lightBlue2 else subTitleGray

fun Colors.statsTabText(): Color =
    if (isLight) lightBlueText else subTitleGray

fun Colors.primaryLogo(): Color =
    if (isLight) veryDarkBlue else white

fun Colors.bottomBarItemForReplace(): Color =
    if (isLight) white else veryDarkBlue

fun Colors.adViewBackground(): Color =
    if (isLight) veryLightGray else itemBgGray2

fun Colors.tagBackground(): Color =
    if (isLight) veryLightGray else lightBlue2

fun Colors.adViewLogoBackground(): Color =
    if (isLight) veryLightGreen else white

fun Colors.adViewItemBottomBackground(): Color =
    if (isLight) black else veryLightGreen2

fun Colors.adViewItemBorder(): Color =
    if (isLight) black else white

fun Colors.adViewPagerDots(): Color =
    if (isLight) black else white

fun Colors.googeSignInItemBorder(): Color =
    if (isLight) black else white

fun Colors.activeSliderColors(): Color =
    if (isLight) white else black

fun Colors.commentCloseColor(): Color =
    if (isLight) black else white

fun Colors.commentTextColor(): Color =
    if (isLight) black else white

fun Colors.commentTextFieldBackground(): Color =
    if (isLight) dirtyWhite3 else itemBgLightGray

fun Colors.commentTextFieldHintTextColor(): Color =
    if (isLight) gray9 else white

/**
 * Light mode uses Compose's built-in Color.Red, not the red from ui.theme, so changing the theme
 * red leaves this button as it is.
 */
fun Colors.setUsernameButtonBackground(): Color =
    if (isLight) Color.Red else itemBgLightGray

fun Colors.voteBackground(): Color =
    if (isLight) gray7 else darkBlack

fun Colors.voteBorderColor(): Color =
    if (isLight) gray11 else gray6

/**
 * Both branches give darkRed with alpha set to 0.8 by Color.copy, so the chosen choice looks the
 * same in either theme; its colour channels are kept.
 */
fun Colors.voteChosenChoiceColor(): Color =
    if (isLight) darkRed.copy(0.8f) else darkRed.copy(0.8f)

/**
 * The first argument of copy is alpha, so this is lightRed at 50% opacity in both themes and
 * whatever lies behind shows through.
 */
fun Colors.voteUnChosenChoiceColor(): Color =
    if (isLight) lightRed.copy(0.5f) else lightRed.copy(0.5f)

fun Colors.voteSelectedDotsColor(): Color =
    if (isLight) darkBlack else white

fun Colors.voteUnSelectedDotsColor(): Color =
    if (isLight) gray9 else gray8

/**
 * Returns veryLightGray whatever isLight is.
 */
fun Colors.voteProgressBackgroundColor(): Color =
    if (isLight) veryLightGray else veryLightGray

fun Colors.voiceNoteCloseColor(): Color =
    if (isLight) closeGray else white

fun Colors.addCommentTextColor(): Color =
    if (isLight) commentGray else white
