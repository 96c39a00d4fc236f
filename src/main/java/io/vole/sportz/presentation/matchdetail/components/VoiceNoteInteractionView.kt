/*
 * Renders one voice note row: a play/pause icon, the commentator name with playback status and
 * elapsed time, a view counter, and then either like and comment counters or a sponsored
 * call-to-action button, followed by an optional campaign message and a translation link. A tap on
 * the play icon goes to handleVoiceNotePlayPause, which moves recordingStatus on the state object
 * it is given, starts or resumes that state's player, reports through the caller's callbacks, and
 * then passes the state to the activity-scoped MainViewModel. Campaign colors arrive as light/dark
 * string pairs and become Compose colors through parseCampaignColor. The header row's measured
 * width is stored and then fixes the width of the column beneath it.
 */
package io.vole.sportz.presentation.matchdetail.components

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.SubcomposeAsyncImage
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.domain.enums.VoiceNoteTypes
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.extension.noRippleClickable
import io.vole.sportz.presentation.matchdetail.model.VoiceNoteUiState
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.voiceNoteGreenText
import io.vole.sportz.ui.theme.voiceNoteInteractionsTextStyle
import io.vole.sportz.ui.theme.voiceNoteTimeTextStyle
import kotlinx.coroutines.delay

/**
 * Stateless about playback except for a short click lock: every playback change is reported
 * through the callbacks, and the caller supplies the updated VoiceNoteUiState on recomposition.
 * The default model is requested with the hosting activity as ViewModelStoreOwner, so all rows in
 * that activity share one MainViewModel. That cast throws a ClassCastException if LocalContext is
 * not a ComponentActivity.
 */
@Composable
fun VoiceNoteInteractionView(
    isLight: Boolean,
    voiceNoteUiState: VoiceNoteUiState,
    voiceNoteType: VoiceNoteTypes,
    onClickPlay: (VoiceNoteUiState) -> Unit,
    onStopped: (VoiceNoteUiState) -> Unit,
    onClickPause: (VoiceNoteUiState) -> Unit,
    onTimeChanged: (VoiceNoteUiState) -> Unit,
    onClickLike: (VoiceNoteUiState) -> Unit,
    onClickComment: (VoiceNoteUiState) -> Unit,
    onClickBet: (iKey: String, eventName: String) -> Unit,
    onClickRead: (iKey: String) -> Unit,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    val localContext = LocalContext.current
    // Gates the play icon's click handler. A click sets it to false, and the LaunchedEffect below
    // turns it back on.
    val isPlayEnabled = remember { mutableStateOf(true) }
    // Computed once per composition and reused below to pick the campaign layout. It decides the
    // logo, the CTA button in place of like/comment, and whether CampaignText draws anything.
    val hasVoiceNoteCampaign = voiceNoteUiState.campaign != null
    // Width in pixels of the header row, reported by onGloballyPositioned. Zero means the row has
    // not been measured yet.
    val columnWidthPx = remember { mutableStateOf(0) }
    val density = LocalDensity.current // Get the Density for unit conversion

    // Read only on first composition because remember has no keys. A language change while this
    // row stays composed is not seen until the row leaves and re-enters composition.
    val currentLang = remember { LocaleManager.getSavedLanguage(localContext) }
    // True only when the saved language differs from the note's original language and is listed in
    // availableLangs. A null list counts as not available. Example: saved "en", original "tr",
    // availableLangs ["en","de"] gives true, while saved "tr" gives false.
    val isCurrentLangAvailableForTranslate =
        currentLang != voiceNoteUiState.originalLang && voiceNoteUiState.availableLangs?.contains(currentLang) == true

    // Always holds the translation for currentLang from the latest state. It is null while no
    // entry exists, which selects the "in progress" label further down.
    val translatedText = rememberUpdatedState(
        voiceNoteUiState.transcription?.translation?.get(currentLang)
    )

    // Re-enable the play button shortly after it was disabled by a click
    LaunchedEffect(isPlayEnabled.value) {
        // The effect is keyed on the flag, so flipping it to false restarts the coroutine. After
        // 700 ms the button is enabled again, and taps in that window are ignored. Flipping back
        // to true relaunches the effect once more, which only sets the value it already has.
        delay(700)
        isPlayEnabled.value = true
    }

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The logo slot exists only for the match-detail variant. Its 50.dp minimum width is
        // reserved even without a campaign, so the play icon starts at the same x position in
        // every row of that list.
        if (voiceNoteType == VoiceNoteTypes.matchdetail) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = 50.dp)
                    .height(35.toDpByScreenSize())
                    .padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 15.toDpByScreenSize(),
                        bottom = 0.dp
                    ),
                contentAlignment = Alignment.TopEnd
            ) {
                if (hasVoiceNoteCampaign) {
                    // A failed logo load renders nothing, because error is an empty slot. The
                    // height fills the slot and the width follows the image aspect ratio, as set
                    // by ContentScale.FillHeight.
                    SubcomposeAsyncImage(
                        model = voiceNoteUiState.campaign?.logo,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.CenterEnd),
                        error = {},
                        contentScale = ContentScale.FillHeight,
                    )
                }
            }
        }

        // The icon drawable comes from the state's playingIcon, so the caller controls whether
        // play or pause is shown. The click disables the icon first, then runs the state machine
        // in handleVoiceNotePlayPause.
        Image(
            imageVector = ImageVector.vectorResource(voiceNoteUiState.playingIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 5.toDpByScreenSize(),
                    end = 0.dp,
                    bottom = 0.dp
                )
                .size(30.toDpByScreenSize())
                .noRippleClickable(isPlayEnabled.value) {
                    isPlayEnabled.value = false
                    handleVoiceNotePlayPause(
                        voiceNoteUiState,
                        onClickPlay,
                        onClickPause,
                        onStopped,
                        onTimeChanged,
                        model
                    )
                },
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryText()),
        )
        Spacer(modifier = Modifier.width(8.toDpByScreenSize()))
        // On the first pass the column wraps its content. After the header row reports its width,
        // the column is fixed to it, so the campaign message and translation link wrap within the
        // header's width. Example: 300 px at density 2.0 gives 150.dp.
        val columnModifier =
            if (columnWidthPx.value == 0) Modifier.wrapContentWidth() else Modifier.width(
                with(density) { columnWidthPx.value.toDp() }
            )
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. Row for name, icons, and buttons
            Row(modifier = Modifier.onGloballyPositioned {
                // Runs after every layout of the header row. If the row's width changes, the
                // stored value updates and the column width follows on the next recomposition.
                columnWidthPx.value = it.size.width
            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                // --- Name and Playback Status Column ---
                Column(modifier = Modifier.defaultMinSize(minWidth = 140.toDpByScreenSize())) {
                    // With no commentator, an empty string keeps the name line's height, so the
                    // status line below does not move up.
                    Text(
                        text = voiceNoteUiState.commentator?.displayName ?: "",
                        fontSize = 15.toSpByScreenSize(),
                        maxLines = 1,
                        style = voiceNoteGreenText
                    )

                    Row(
                        modifier = Modifier.background(Color.Transparent),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // currentShownText is a string resource id and currentShownTextStyle comes
                        // from the state, so the status wording and look are set entirely by the
                        // caller. playTimeText is the text most recently pushed through
                        // onTimeChanged.
                        Text(
                            text = stringResource(voiceNoteUiState.currentShownText),
                            fontSize = 15.toSpByScreenSize(),
                            maxLines = 1,
                            style = voiceNoteUiState.currentShownTextStyle
                        )
                        Text(
                            text = voiceNoteUiState.playTimeText,
                            modifier = Modifier.padding(start = XSpace),
                            color = MaterialTheme.colors.secondaryText(),
                            fontSize = 13.toSpByScreenSize(),
                            maxLines = 1,
                            style = voiceNoteTimeTextStyle
                        )
                    }
                }

                Spacer(modifier = Modifier.width(10.toDpByScreenSize()))

                // --- Action Icons and Campaign Button ---
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // View Count
                    Column(
                        modifier = Modifier.defaultMinSize(
                            minWidth = 47.toDpByScreenSize(),
                            minHeight = 29.toDpByScreenSize()
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Color.Unspecified as tint keeps the drawable's own colors.
                        Icon(
                            painter = painterResource(R.drawable.icon_view),
                            contentDescription = "View",
                            modifier = Modifier.size(15.toDpByScreenSize()),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                        Text(
                            text = voiceNoteUiState.displayClickCount,
                            fontSize = 14.toSpByScreenSize(),
                            maxLines = 1,
                            style = voiceNoteInteractionsTextStyle
                        )
                    }

                    // With a campaign, the CTA button replaces the like and comment counters; only
                    // the view count stays. campaign was found non-null when hasVoiceNoteCampaign
                    // was computed from this same state.
                    if (hasVoiceNoteCampaign) {
                        Spacer(modifier = Modifier.width(17.toDpByScreenSize()))
                        val campaign = voiceNoteUiState.campaign!!
                        val buttonPrimaryText = campaign.ctaButton.text.primary
                        val buttonSecondaryText = campaign.ctaButton.text.secondary
                        val borderColor = campaign.ctaButton.borderColor.primary
                        val bgPrimary = campaign.ctaButton.backgroundColor.primary
                        val bgSecondary = campaign.ctaButton.backgroundColor.secondary
                        val tPrimary = campaign.ctaButton.textColor.primary
                        val tSecondary = campaign.ctaButton.textColor.secondary
                        // Each color pair is resolved by isLight first, then parsed. A missing
                        // pair or side, or an unparsable string, becomes Color.Unspecified.
                        // eventName is always "VoiceNoteCampaign" here and is passed back through
                        // onClickBet together with the campaign iKey.
                        CampaignButton(
                            primaryText = buttonPrimaryText,
                            secondaryText = buttonSecondaryText,
                            primaryBackgroundColor = parseCampaignColor(
                                if (isLight) bgPrimary?.light else {
                                    bgPrimary?.dark
                                }
                            ),
                            secondaryBackgroundColor = parseCampaignColor(
                                if (isLight) bgSecondary?.light else bgSecondary?.dark
                            ),
                            primaryTextColor = parseCampaignColor(
                                if (isLight) tPrimary?.light else tPrimary?.dark
                            ),
                            secondaryTextColor = parseCampaignColor(
                                if (isLight) tSecondary?.light else tSecondary?.dark
                            ),
                            url = campaign.ctaButton.ctaLink,
                            iKey = campaign.iKey,
                            eventName = "VoiceNoteCampaign",
                            borderColor = parseCampaignColor(
                                if (isLight) borderColor?.light else borderColor?.dark
                            ),
                            onClickBet = onClickBet
                        )
                        Spacer(modifier = Modifier.width(7.toDpByScreenSize()))
                    } else {
                        // Like Count
                        Column(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = 47.toDpByScreenSize(),
                                    minHeight = 29.toDpByScreenSize()
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onClickLike.invoke(voiceNoteUiState) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // A null isLiked is treated as not liked, since only an explicit true
                            // selects the liked drawable.
                            Icon(
                                painter = painterResource(
                                    if (voiceNoteUiState.isLiked == true) R.drawable.icon_liked else R.drawable.icon_unliked
                                ),
                                contentDescription = "Like",
                                modifier = Modifier.size(15.toDpByScreenSize()),
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(3.dp))
                            Text(
                                text = voiceNoteUiState.displayLikeCount,
                                fontSize = 14.toSpByScreenSize(),
                                maxLines = 1,
                                style = voiceNoteInteractionsTextStyle
                            )
                        }

                        // Comment Count
                        Column(
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = 47.toDpByScreenSize(),
                                    minHeight = 29.toDpByScreenSize()
                                )
                                .offset(y = -(2).dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onClickComment.invoke(voiceNoteUiState) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_comment),
                                contentDescription = "Comment",
                                modifier = Modifier.size(17.toDpByScreenSize()),
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(3.dp))
                            Text(
                                text = voiceNoteUiState.displayCommentCount,
                                fontSize = 14.toSpByScreenSize(),
                                maxLines = 1,
                                style = voiceNoteInteractionsTextStyle
                            )
                        }
                    }
                }
            }
            // Draws nothing when there is no campaign, so callers can always place it.
            CampaignText(isLight, hasVoiceNoteCampaign, voiceNoteUiState)

            // The label says "translation in progress" while the translation is null or empty, and
            // "show translation" otherwise.
            if (isCurrentLangAvailableForTranslate) {
                Text(
                    text = if (translatedText.value.isNullOrEmpty())
                        stringResource(R.string.translation_process) else stringResource(R.string.show_translation),
                    modifier = Modifier
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The click acts only when a translation entry for currentLang exists.
                            // The order is: set the transcription on the shared model, open its
                            // dialog, then report the read through onClickRead with the note's
                            // iKey.
                            if (voiceNoteUiState.transcription?.translation?.get(currentLang) != null) {
                                model.setTranscription(
                                    currentLang,
                                    voiceNoteUiState.commentator,
                                    voiceNoteUiState.transcription
                                )
                                model.showTranscriptionDialog()
                                onClickRead(voiceNoteUiState.iKey)
                            }
                        },
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.h4.copy(
                        color = MaterialTheme.colors.primaryText(),
                        fontSize = 14.toSpByScreenSize(),
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.toSpByScreenSize()
                    )
                )
            }
        }
    }
}

/**
 * A fixed-size box split into two color bands, with the top band in primaryBackgroundColor and the
 * bottom band in secondaryBackgroundColor. A single centered line of text is drawn over both
 * bands, its first part in primaryTextColor and the rest in secondaryTextColor. A tap opens url in
 * an external viewer.
 */
@Composable
fun CampaignButton(
    primaryText: String,
    secondaryText: String,
    primaryBackgroundColor: Color,
    secondaryBackgroundColor: Color,
    primaryTextColor: Color,
    secondaryTextColor: Color,
    url: String,
    iKey: String,
    eventName: String,
    borderColor: Color,
    onClickBet: (iKey: String, eventName: String) -> Unit,
) {

    // A single radius is shared by the border, the outer fill and both bands, so their corners
    // line up.
    val radius = 5.toDpByScreenSize()
    val localContext = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here: the border is drawn around the sized box, and the fixed fill
    // sits underneath the two bands, showing through any band whose color is Unspecified.
    Box(
        modifier = Modifier
            .border(0.5.dp, borderColor, shape = RoundedCornerShape(radius))
            .width(60.toDpByScreenSize())
            .height(30.toDpByScreenSize())
            .background(
                Color(0xFF151C24), shape = RoundedCornerShape(radius)
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // An empty url makes the tap do nothing. Otherwise an ACTION_VIEW intent is
                // started. onClickBet runs only if startActivity returns without throwing, for
                // example when an app can handle the URI. Any exception skips the callback and is
                // swallowed.
                if (url.isNotEmpty()) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        localContext.startActivity(intent)
                        onClickBet(iKey, eventName)
                    } catch (e: Exception) {

                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks its children, so the band column is drawn first and the text is laid on top
        // of it, centered.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {

            Column(modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)) {

                // Both rows use weight(1f) inside a column that fills the box, so each band takes
                // exactly half the height. Example: a height of 30 units gives 15 each. Only the
                // top band rounds its top corners, and only the bottom band rounds its bottom
                // corners.
                Row(
                    modifier = Modifier
                        .background(
                            primaryBackgroundColor,
                            shape = RoundedCornerShape(
                                topStart = radius,
                                topEnd = radius,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .weight(1f)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
                Row(
                    modifier = Modifier
                        .background(
                            secondaryBackgroundColor,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = radius,
                                bottomStart = radius,
                            )
                        )
                        .weight(1f)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                }
            }
            // A trailing space is added after primaryText so the two colored parts do not run
            // together. Example: "Bet" and "Now" render as "Bet Now".
            val text = buildAnnotatedString {
                append(
                    AnnotatedString(
                        "${primaryText} ",
                        SpanStyle(
                            color = primaryTextColor,
                        )
                    )
                )
                append(
                    AnnotatedString(
                        secondaryText,
                        SpanStyle(
                            color = secondaryTextColor
                        )
                    )
                )
            }
            // Line height equals the font size and padding is only 1.dp, so the text fits inside
            // the box's fixed height.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .padding(vertical = 1.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.toSpByScreenSize(),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 12.toSpByScreenSize()
                )
            )
        }

    }
}

/**
 * Shows the campaign message under the header: a thin divider, the message text in the campaign's
 * light or dark color, and a live label when the campaign is live. With no campaign it returns
 * before emitting any layout.
 */
@Composable
fun CampaignText(
    isLight: Boolean,
    hasVoiceNoteCampaign: Boolean,
    voiceNoteUiState: VoiceNoteUiState
) {
    if (!hasVoiceNoteCampaign) {
        return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(2.toDpByScreenSize()))

        // The background is applied after the end padding, so the divider stops 7 units short of
        // the right edge. It is 1 unit high and uses the theme divider color at 30% alpha.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.toDpByScreenSize())
                .padding(end = 7.toDpByScreenSize())
                .background(MaterialTheme.colors.divider().copy(alpha = 0.3F)),
        )
        Spacer(modifier = Modifier.height(3.toDpByScreenSize()))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This is reached only when hasVoiceNoteCampaign is true, and the caller computes that
            // from the same state.
            val campaign = voiceNoteUiState.campaign!!
            // weight(1f) gives the message all width left over after the live label, so long
            // messages wrap and the label stays at the end.
            Text(
                text = campaign.message.text,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h4.copy(
                    color = parseCampaignColor(
                        if (isLight) campaign.message.textColor.light else campaign.message.textColor.dark
                    ),
                    fontSize = 14.toSpByScreenSize(),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.toSpByScreenSize()
                )
            )
            // The live label shares the message color, so both switch together between the light
            // and dark values.
            if (campaign.message.live) {
                Text(
                    text = stringResource(R.string.live_with_dot),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4.copy(
                        color = parseCampaignColor(
                            if (isLight) campaign.message.textColor.light else campaign.message.textColor.dark
                        ),
                        fontSize = 14.toSpByScreenSize(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.toSpByScreenSize()
                    )
                )
                Spacer(modifier = Modifier.width(20.toDpByScreenSize()))
            }
        }
        Spacer(modifier = Modifier.height(1.toDpByScreenSize()))
    }
}

/**
 * Advances the note through Recorded → Playing → Paused → Playing, and maps any other status to
 * Recorded. Each branch writes the new status on the state object before calling the callback, so
 * the callback already sees the new status. If player is null, the status and callbacks still
 * change but no audio starts. Example: a Recorded note tapped becomes Playing and starts from the
 * url; tapped again after the lock, it becomes Paused.
 */
private fun handleVoiceNotePlayPause(
    voiceNoteUiState: VoiceNoteUiState,
    onClickPlay: (VoiceNoteUiState) -> Unit,
    onClickPause: (VoiceNoteUiState) -> Unit,
    onStopped: (VoiceNoteUiState) -> Unit,
    onTimeChanged: (VoiceNoteUiState) -> Unit,
    mainViewModel: MainViewModel
) {
    when (voiceNoteUiState.recordingStatus) {
        VoiceRecorderStatus.Recorded -> {
            // The listener keeps a reference to this same state object, so a later stop resets
            // that object's status rather than a copy.
            voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
            onClickPlay(voiceNoteUiState)
            voiceNoteUiState.player?.playUrl(
                voiceNoteUiState.url,
                object : SportzAudioPlayer.Listener {
                    // Each tick passes out a copy holding the new time text and position, and
                    // leaves the original object's time unchanged. The caller has to keep these
                    // copies for a later resume to start from the right position.
                    override fun onTimeChanged(timeText: String, time: Int) {
                        onTimeChanged.invoke(
                            voiceNoteUiState.copy(
                                playTimeText = timeText,
                                time = time,
                            )
                        )
                    }

                    // When playback ends, the status goes back to Recorded, so the next tap plays
                    // from the url again instead of resuming.
                    override fun onStopped() {
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                        onStopped.invoke(voiceNoteUiState)
                    }
                })
        }

        // Only the status and onClickPause change here; the player is not called directly in this
        // branch.
        VoiceRecorderStatus.Playing -> {
            voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Paused
            onClickPause(voiceNoteUiState)
        }

        // resume starts from the time stored on this state object and registers a fresh listener
        // with the same tick and stop behavior as a first play.
        VoiceRecorderStatus.Paused -> {
            voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Playing
            onClickPlay(voiceNoteUiState)
            voiceNoteUiState.player?.resume(voiceNoteUiState.time,
                object : SportzAudioPlayer.Listener {
                    override fun onTimeChanged(timeText: String, timeMs: Int) {
                        onTimeChanged.invoke(
                            voiceNoteUiState.copy(
                                playTimeText = timeText,
                                time = timeMs,
                            )
                        )
                    }

                    override fun onStopped() {
                        voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
                        onStopped.invoke(voiceNoteUiState)
                    }
                })
        }

        else -> {
            // Any status not handled above, which comes from the VoiceRecorderStatus enum, is
            // forced to Recorded and reported as stopped.
            voiceNoteUiState.recordingStatus = VoiceRecorderStatus.Recorded
            onStopped(voiceNoteUiState)
        }
    }
    // Runs after every branch, with the status already updated.
    mainViewModel.setPlaybackSpeedOfCurrentVoiceNote(voiceNoteUiState)
}

// Returns Color.Unspecified when the value is missing or cannot be parsed.
private fun parseCampaignColor(value: String?): Color =
    value?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        ?: Color.Unspecified
