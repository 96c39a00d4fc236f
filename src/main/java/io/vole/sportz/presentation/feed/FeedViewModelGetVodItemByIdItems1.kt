package io.vole.sportz.presentation.feed

import io.vole.sportz.data.repository.VodRepository
import io.vole.sportz.domain.model.vod.VodInsert

suspend fun feedViewModelGetVodItemByIdItems1(
    viewModel: FeedViewModel,
    insert: VodInsert,
): Any? {
    // The cast throws ClassCastException at runtime unless vodUseCase really is a VodRepository.
    val repository = viewModel.vodUseCase as VodRepository
    var tempInsert = repository.getVodItemById(insert.id)

    if (tempInsert != null && tempInsert.items != null) {
        return tempInsert.items
    }
    return null
}
