package io.vole.sportz.presentation.feed

import androidx.compose.runtime.MutableState

import io.vole.sportz.domain.model.vod.VodMoment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedItemInfoUpdater(
    private val newItems: MutableList<MutableState<VodMoment>>,
    private val index: Int,
    private val moment: VodMoment,
    private val model: FeedViewModel
) {
    suspend fun update() {
        // Only the info load runs on the IO pool. The write below resumes on the caller's
        // dispatcher.
        val deferredResult = withContext(Dispatchers.IO) {
            // Moments without an iKey skip the lookup.
            if (moment.iKey == null) return@withContext null
            model.interactionUseCase.getIInfo(moment.iKey)
        }
        // Re-reads the slot after the load, so the copy starts from its current value.
        newItems[index].value = newItems[index].value.copy(iInfo = deferredResult)
    }
}
