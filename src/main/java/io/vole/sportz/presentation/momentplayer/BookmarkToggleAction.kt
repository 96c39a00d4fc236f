package io.vole.sportz.presentation.momentplayer

import io.vole.sportz.domain.model.vod.VodMoment

class BookmarkToggleAction(
    private val moment: VodMoment,
    private val viewModel: MomentPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        moment.iInfo?.let { iInfo ->
            if (iInfo.isBookmarked != null) {
                if (moment.iInfo?.isBookmarked == true) {
                    viewModel.removeBookmarkMoment(moment.iKey!!)
                } else {
                    viewModel.bookmarkMoment(moment.iKey!!)
                }
            }
        }
    }
}
