/*
 * Draws a horizontal gap of SpaceInsert width between live score summary items in a lazy list.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.ui.theme.SpaceInsert

/**
 * Uses the same SpaceInsert width as liveMatchesItemSpacer and newsItemSpacer, so these gaps stay
 * equal unless the constant is split.
 */
internal val liveScoreSummaryItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(SpaceInsert))
}
