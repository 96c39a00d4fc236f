/*
 * Two lazy-item composables, each a horizontal Spacer of XSpace width.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.vole.sportz.ui.theme.XSpace

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(XSpace))
}

/**
 * Same width as lambda1 yet a separate value, so editing one leaves the other unchanged.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(XSpace))
}
