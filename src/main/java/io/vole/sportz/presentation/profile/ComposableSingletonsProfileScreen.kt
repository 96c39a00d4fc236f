package io.vole.sportz.presentation.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val spacerAboveFavorites: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
}

internal val spacerAboveSavedShorts: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}

/**
 * spacerAboveSettings and spacerAboveSignOut are separate values with the same 8.dp gap, so
 * editing one height leaves the other unchanged.
 */
internal val spacerAboveSettings: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}

internal val spacerAboveSignOut: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}
