/*
 * Defines a single composable lambda for lazy-list item content that emits only a vertical Spacer
 * whose height is the theme's XXSpace value.
 */
package io.vole.sportz.presentation.video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.ui.theme.XXSpace

@Suppress("unused", "ObjectPropertyName")
internal val lambda1: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(modifier = Modifier.height(XXSpace))
}
