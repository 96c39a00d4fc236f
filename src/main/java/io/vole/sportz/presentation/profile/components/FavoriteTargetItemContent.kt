/*
 * Builds a lazy-list item lambda that shows each favorite target's photo through
 * ProfileFavoriteItem, and a null entry passes a null photo URL.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.vole.sportz.domain.model.FavoriteTarget

fun FavoriteTargetItemContent(items: List<FavoriteTarget?>): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    ProfileFavoriteItem(photoUrl = items[index]?.photoUrl)
}
