/*
 * Fetches a VOD insert's items by id, or null when nothing matches.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.model.vod.VodInsert

suspend fun getVodInsertItems(
    viewModel: FeedViewModel,
    insert: VodInsert,
): Any? = viewModel.vodUseCase.getVodItemById(insert.id)?.items
