/*
 * Builds a lazy-list item lambda that shows each commentator's photo through ProfileFavoriteItem,
 * and a null entry passes a null photo URL.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.vole.sportz.domain.model.Commentator

fun CommentatorItemContent(items: List<Commentator?>): @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
    ProfileFavoriteItem(photoUrl = items[index]?.photoUrl)
}
