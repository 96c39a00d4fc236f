/*
 * Draws a horizontal gap of SpaceInsert width between news items in a lazy list.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.ui.theme.SpaceInsert

/**
 * Because the receiver is LazyItemScope, this lambda can only be called from within a lazy list
 * item's content.
 */
internal val newsItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(SpaceInsert))
}
