/*
 * Provides a single shared lazy-list item body that leaves a fixed 100dp blank gap.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object ComposableSingletonsPlayerOverviewTabKt {
  /**
   * Its LazyItemScope receiver means it can only run as the content of a lazy list item.
   */
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
  }
}
