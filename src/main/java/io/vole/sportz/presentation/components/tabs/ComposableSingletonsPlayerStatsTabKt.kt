/*
 * Keeps reusable lazy-list item bodies as single instances, mostly vertical spacers whose height
 * comes either from the theme or from a fixed dp value.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.ui.theme.XXSpace

public object ComposableSingletonsPlayerStatsTabKt {
  /**
   * Height is read from the theme's XXSpace value rather than being hardcoded.
   */
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(XXSpace))
  }

  /**
   * Emits nothing, so an item using it draws no UI.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
  }

  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(70.dp))
  }
}
