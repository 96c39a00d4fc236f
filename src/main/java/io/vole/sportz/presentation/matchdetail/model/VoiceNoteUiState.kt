/*
 * Holds what the match detail screen needs to show one voice note: recording status, playback
 * progress, an optional audio player, match minute and period, commentator, like, click and
 * comment counts with their display strings, relation status, campaign, languages, transcription,
 * and the icon, text resource and style to draw.
 */
package io.vole.sportz.presentation.matchdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle
import io.vole.sportz.R
import io.vole.sportz.SportzAudioPlayer
import io.vole.sportz.domain.enums.MatchPeriod
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.enums.VoiceRecorderStatus
import io.vole.sportz.domain.model.matchevents.Commentator
import io.vole.sportz.domain.model.matchevents.VoiceNoteCampaign
import io.vole.sportz.domain.model.matchevents.VoiceNoteTranscription
import io.vole.sportz.ui.theme.voiceNoteTextStyle

/**
 * Four fields are var and can change in place, and doing so also changes equals and hashCode,
 * since a data class computes both from every constructor property. Both minute fields default to
 * -1 but are nullable, so readers must handle null as well as -1.
 */
data class VoiceNoteUiState (
    val id: String,
    val iKey: String,
    var recordingStatus: VoiceRecorderStatus?,
    val player: SportzAudioPlayer? = null,
    var playTimeText : String,
    var time : Int,
    var duration : Int,
    val eventMatchTimeMin: Int? = -1,
    val headerText: String = "",
    val url: String,
    val commentator: Commentator?,
    val matchName: String? = null,
    val matchTimeMin: Int? = -1,
    val text: String? = "",
    val preview: String? = "",
    val matchPeriod: MatchPeriod? = null,
    @DrawableRes val playingIcon: Int = R.drawable.voice_not_play_icon,
    @StringRes val currentShownText: Int = R.string.listen_to_voice,
    val isLiked: Boolean? = false,
    val displayLikeCount: String,
    val likeCount: Int,
    val displayClickCount: String,
    val clickCount: Int,
    val displayCommentCount: String,
    val commentCount: Int,
    val relationStatus: RelationStatus?,
    val campaign: VoiceNoteCampaign? = null,
    val originalLang: String? = null,
    val availableLangs: List<String>? = null,
    val transcription: VoiceNoteTranscription? = null,
    val currentShownTextStyle: TextStyle = voiceNoteTextStyle
)
