/*
 * Defines the app's text styling: one font family with a single regular face, a Material
 * Typography built on it, red text-selection colors, and a long list of named TextStyle values
 * that screens apply directly. The named styles do not go through the Typography, so changing an h
 * or body entry does not touch them. They differ only in size, weight and, for a few, a fixed
 * color. The rest leave color unspecified, so it comes from the Text that draws them or from the
 * surrounding content color.
 */
package io.vole.sportz.ui.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.vole.sportz.R

/**
 * Only the Normal weight has a font file, so every other weight in this file resolves to it. Bold
 * and SemiBold requests are drawn as synthesized bold by default, while Medium and Light show as
 * the regular face.
 */
val fonts = FontFamily(Font(R.font.sourcesansproregular, FontWeight.Normal))

/**
 * The h styles are screen and section titles, so they stay small; overline is the message size of
 * EmptyView and ErrorView.
 */
val typography = Typography(
    defaultFontFamily = fonts,
    h1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp),
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp),
    h3 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp),
    h4 = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 14.sp),
    h5 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    h6 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp),
    subtitle1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    subtitle2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    button = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 14.sp),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    overline = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp)
)

/**
 * Red colors the selection handles, and the same red at 40% alpha fills behind selected text so
 * the text stays readable through the highlight. It applies only where it is provided through
 * LocalTextSelectionColors.
 */
val customTextSelectionColors = TextSelectionColors(
    handleColor = Red,
    backgroundColor = Red.copy(alpha = 0.4f)
)

/**
 * Each named style sets fontFamily = fonts itself, because defaultFontFamily only fills the styles
 * inside typography. A style left without it would render in the platform default font.
 */
val leagueName = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val dialogTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 18.sp)
/**
 * dialogItem, dialogText, addCommentHintStyle, addCommentStyle and several others are identical
 * Normal 14sp styles. Each is its own val, so editing one changes only the screens that use that
 * name.
 */
val dialogItem = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val dialogItem2 = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val dialogText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val addCommentHintStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val addCommentStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val afterPredictionTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
/**
 * The selected variant below keeps this 12sp size and only switches to Bold, so selecting a bottom
 * bar item changes its weight, not its font size.
 */
val bottomBarItemDefaultStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
/**
 * Differs from bottomBarItemDefaultStyle only in size, 10sp instead of 12sp.
 */
val bottomBarItemDefaultTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 10.sp)
val bottomBarItemSelectedStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 12.sp)
val campaignDialogButtonText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val campaignDialogText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val campaignDialogTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 18.sp)
val commentReplyStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
val commentStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val commentTimeStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val commentUserNameStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val dateTextNormalStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val emptyViewText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val favoriteFutureMatchStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
/**
 * At 10sp this shares the smallest size in the file with bottomBarItemDefaultTextStyle,
 * liveIconText and smallGrayStyle.
 */
val formationLineUpText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 10.sp)
val formationName = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
val headlineTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val insertTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val itemTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
/**
 * The only Light style; with just a regular face loaded, it renders like the Normal 12sp styles.
 */
val lightSubText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Light, fontSize = 12.sp)
val lineUpNumber = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
val lineUpText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val listenAllStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
/**
 * A few styles fix a color, here White; a color passed explicitly to Text still takes precedence
 * over it.
 */
val liveIconText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 10.sp, color = White)
val liveMatchBottomBarStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp, color = Red)
/**
 * At 22sp this and MatchScoreDefaultStyle are the largest sizes in the file, above h1 at 20sp.
 */
val liveMatchScoreStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 22.sp)
val liveScoreMatchItemScore = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val liveScoreTeam = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val liveScoreTime = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
val liveScoreTimeInHomePage = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val liveStreamDescriptionText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val liveStreamHeaderText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
/**
 * mainButtonTextDisabled keeps the same 16sp size and changes only Bold to Normal, so the disabled
 * look differs in weight alone.
 */
val mainButtonText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val mainButtonTextDisabled = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 16.sp)
val matchDetailTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val MatchScoreDefaultStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 22.sp)
val matchScoreBottomDefaultStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val matchScoreTopDefaultStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val momentScreenText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val momentScreenTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val momentsDescription = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val momentsTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val newsMiniTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val newsText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val newsTime = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val newsTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 20.sp)
val playedMatchScoreStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val predictionTeamNameStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val predictionTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val readMoreTextBoldStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val scoreWin = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
/**
 * The placeholder gray is part of the style, so callers need not pass a color to get it.
 */
val searchPlaceholderStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp, color = Gray5)
val searchTeamText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val searchTextCancel = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val secondaryTextNormalStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val sectionTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
/**
 * Yellow is part of the style, so any Text using it without its own color shows yellow, Bold, at
 * 14sp.
 */
val SelectedText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp, color = Yellow)
val smallGrayStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 10.sp, color = Gray2)
val standingHomeTeamStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 12.sp)
val standingOtherStatisticsStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val standingOtherTeamStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
/**
 * Selected and unselected tabs share 14sp and differ only in weight, Bold against Normal, so the
 * label size stays put when the selection moves.
 */
val tabSelectedStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val tabUnSelectedStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
/**
 * Home and away fixture names differ only in weight: the home team is Bold, the away team Normal,
 * both at 14sp.
 */
val teamFixTureHomeTeamStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val teamFixTureAwayTeamStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
/**
 * Winner and loser names follow the same pattern: Bold for TeamWinnerName, Normal for
 * TeamLoserName, both at 14sp.
 */
val TeamWinnerName = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val TeamLoserName = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val teamName = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
val teamSquadTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val TeamSquadSubTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
val teamSquadTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val teamSquadSubTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
/**
 * topBarTitleStyle matches dialogTitle and h2 at Bold 18sp, while topBarTitle2Style steps down to
 * SemiBold 16sp.
 */
val topBarTitleStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 18.sp)
val topBarTitle2Style = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
val transcriptTextNormalStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val unSelectedDate = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val videoDetailTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 16.sp)
val videoTitle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
/**
 * Green is fixed in this style and in voiceNoteListeningStyle below; the two differ in size, 12sp
 * against 14sp.
 */
val voiceNoteGreenText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 12.sp, color = Green)
val voiceNoteInteractionsTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val voiceNoteTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 14.sp)
val voiceNoteListeningStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, color = Green)
val voiceNoteLiveMatchScoreStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val voiceNoteMatchScoreStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
val voiceNoteTeamStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val voiceNoteTimeTextStyle = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
val votedText = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Normal, fontSize = 12.sp)
/**
 * Same 14sp size as liveScoreTeam, but Bold instead of Normal.
 */
val winnerLiveScoreTeam = TextStyle(fontFamily = fonts, fontWeight = FontWeight.Bold, fontSize = 14.sp)
