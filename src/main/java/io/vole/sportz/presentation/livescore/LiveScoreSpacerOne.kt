/*
 * Adds a fixed 55 dp empty vertical gap; the LazyItemScope receiver means it can only be called
 * inside lazy list item content.
 */
package io.vole.sportz.presentation.livescore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LiveScoreSpacerOne(){
    Spacer(
        modifier = Modifier.height(55.dp),
    )
}
