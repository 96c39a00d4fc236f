/*
 * Adds one blank 55dp spacer entry to a lazy list's content.
 */
package io.vole.sportz.presentation.headline

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun LazyListScope.headlineSpacerItem() {
    item {
        Spacer(modifier = Modifier.height(55.dp))
    }
}
