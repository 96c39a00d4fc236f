/*
 * Draws a horizontal gap of the theme width XSpace, meant to sit between items of a lazy list.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.ui.theme.XSpace

/**
 * The LazyItemScope receiver means this can only be invoked inside a lazy list item; since only
 * width is set, it separates items horizontally.
 */
internal val favoriteTeamNextMatchItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(XSpace))
}
