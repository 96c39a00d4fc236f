package io.vole.sportz.presentation.dialog

import androidx.compose.material.ModalBottomSheetState
import io.vole.sportz.MainViewModel
import io.vole.sportz.domain.model.CampaignResponse

 /**
  * Hides the campaign sheet, clears the campaign flag, then reports the campaign view.
  */
 suspend fun hideCampaignSheetAndSendView(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel,
    campaignInfo: CampaignResponse
) {
    sheetState.hide()
    viewModel.isCampaign.value = false
    // A null iKey is sent as an empty string.
    viewModel.sendCampaignView(campaignInfo.iKey.orEmpty())
}
