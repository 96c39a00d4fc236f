package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.ui.theme.Space12

/**
 * Each value is created once on this object and reused, so every list that takes one shares the
 * same item lambda.
 */
public object ComposableSingletonsComparisonTabKt {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(50.dp))
  }

  /**
   * Horizontal gap sized by the theme's Space12.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(Space12))
  }
}
