/*
 * Produces the same 55 dp gap as LiveScoreSpacerOne, so changing one height without the other
 * makes the two spacers differ.
 */
package io.vole.sportz.presentation.livescore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.LiveScoreSpacerTwo(){
    Spacer(modifier = Modifier.height(55.dp),)
}
