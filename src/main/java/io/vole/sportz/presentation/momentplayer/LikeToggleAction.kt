package io.vole.sportz.presentation.momentplayer

import io.vole.sportz.domain.model.vod.VodMoment

class LikeToggleAction(
    private val moment: VodMoment,
    private val viewModel: MomentPlayerViewModel
) : () -> Unit {
    override fun invoke() {
        moment.iInfo?.let { iInfo ->
            if (iInfo.isLiked != null) {
                if (moment.iInfo?.isLiked == true) {
                    viewModel.unLikeMoment(moment.iKey!!)
                } else {
                    viewModel.likeMoment(moment.iKey!!)
                }
            }
        }
    }
}
