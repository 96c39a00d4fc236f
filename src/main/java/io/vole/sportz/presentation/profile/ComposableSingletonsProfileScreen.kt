package io.vole.sportz.presentation.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(10.dp))
}

internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
}

/**
 * lambda3 and lambda4 are separate values with the same 8.dp gap, so editing one height leaves the
 * other unchanged.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}

internal val lambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}
