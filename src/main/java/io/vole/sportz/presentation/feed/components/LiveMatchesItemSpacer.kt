/*
 * Draws a horizontal gap of the theme width SpaceInsert, to place between live match items in a
 * lazy list.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.ui.theme.SpaceInsert

/**
 * Only width is set, so this spacer adds horizontal room and no fixed height; changing SpaceInsert
 * also changes the news and score spacers.
 */
internal val liveMatchesItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(SpaceInsert))
}
