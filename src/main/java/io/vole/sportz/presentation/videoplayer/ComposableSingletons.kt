package io.vole.sportz.presentation.videoplayer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import io.vole.sportz.ui.theme.XXSpace

/**
 * Caches the composable lambdas used by the video player screen.
 */
object `ComposableSingletons$VideoPlayerScreenKt` {
  /**
   * Shared item lambda that adds an XXSpace-high gap in a lazy list; the cast gives it the
   * (LazyItemScope, Composer, Int) shape that list items take.
   */
  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1607960008, false, @Composable { _: LazyItemScope ->
    Spacer(Modifier.height(XXSpace))
  }) as Function3<LazyItemScope, Composer, Int, Unit>
}
