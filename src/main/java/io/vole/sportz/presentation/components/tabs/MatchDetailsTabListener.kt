/*
 * Callback contract a match details tab uses to report prediction-choice and video clicks.
 */
package io.vole.sportz.presentation.components.tabs

import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.FeedInsert

interface MatchDetailsTabListener {
    fun onPredictionChoiceClick(feedInsert: FeedInsert, choice: ChoiceItem)
    fun onVideoClick(videoId: String)
}
