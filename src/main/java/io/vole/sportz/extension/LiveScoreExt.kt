/*
 * Display helpers for match data: a contestant label that falls back from display name to name to
 * a localized placeholder, and winner and score lookups on the full-time score.
 */
package io.vole.sportz.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.vole.sportz.R
import io.vole.sportz.domain.model.Contestant
import io.vole.sportz.domain.model.MatchDetailResponse

/* helpers ─────────────────── */
@Composable
internal fun Contestant.names() =
    if (!displayName.isNullOrEmpty()) {
        displayName
    } else if (!name.isNullOrEmpty()) {
        name
    } else {
        stringResource(R.string.tbd)
    }

internal fun MatchDetailResponse.isWinner(isHome: Boolean): Boolean =
    liveData.matchDetails.scores?.ft?.let {
        // A missing scores or ft gives false, and a draw is false for both sides.
        if (isHome) it.home > it.away else it.away > it.home
    } ?: false

internal fun MatchDetailResponse.scoreOf(isHome: Boolean): Int =
    liveData.matchDetails.scores?.ft?.let { if (isHome) it.home else it.away } ?: 0
