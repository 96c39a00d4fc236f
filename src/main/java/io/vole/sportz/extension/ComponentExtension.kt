/*
 * Helpers that scroll a LazyListState so a chosen item sits at the viewport's middle, and copy a
 * List into an observable Compose state list.
 */
package io.vole.sportz.extension

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads the item's layout before launching, so it uses call-time positions; an off-screen item
 * falls back to animateScrollToItem, which does not center it.
 */
fun LazyListState.animateScrollAndCentralizeItem(index: Int, scope: CoroutineScope) {
  val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
  scope.launch {
    if (itemInfo != null) {
      val center = layoutInfo.viewportEndOffset / 2
      // Example: a viewport end of 1000 gives a center of 500, and an item at offset 700 with size
      // 200 has its center at 800, so the list scrolls forward by 300.
      val childCenter = itemInfo.offset + itemInfo.size / 2
      animateScrollBy((childCenter - center).toFloat())
    } else {
      animateScrollToItem(index)
    }
  }
}

/**
 * Reads layout inside the coroutine, and for an off-screen item jumps there first and then centers
 * it with a measured scroll.
 */
fun LazyListState.animateToScrollAndCentralizeItem(index: Int, scope: CoroutineScope) {
  scope.launch {
    val itemInfo = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    if (itemInfo != null) {
      val center = layoutInfo.viewportEndOffset / 2
      val childCenter = itemInfo.offset + itemInfo.size / 2
      animateScrollBy((childCenter - center).toFloat())
    } else {
      val itemCount = layoutInfo.totalItemsCount
      if (index >= itemCount) return@launch
      val center = layoutInfo.viewportEndOffset / 2
      scrollToItem(index)
      // If the item is still not visible after the jump, the list stays where scrollToItem left
      // it.
      val childCenter =
        layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.let { visibleItem ->
          visibleItem.offset + visibleItem.size / 2
        } ?: return@launch
      animateScrollBy((childCenter - center).toFloat())
    }
  }
}

fun <T> List<T>.toSnapshotStateList(): SnapshotStateList<T> = mutableStateListOf<T>().apply {
  addAll(this@toSnapshotStateList)
}
