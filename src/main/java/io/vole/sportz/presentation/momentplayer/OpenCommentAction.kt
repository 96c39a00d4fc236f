package io.vole.sportz.presentation.momentplayer

import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.model.vod.VodMoment

class OpenCommentAction(
    private val moment: VodMoment,
    private val sharedViewModel: SharedViewModel,
    private val onChangeMainCurrentDialog: (MainDialogType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Throws if iKey is null; an empty key opens nothing.
        if (moment.iKey!!.isNotEmpty()) {
            // The key is set before the dialog opens and history is requested.
            sharedViewModel.setCommentVoiceNoteIKey(moment.iKey)
            onChangeMainCurrentDialog(MainDialogType.Comment)
            sharedViewModel.getCommentHistory(moment.iKey)
        }
    }
}
