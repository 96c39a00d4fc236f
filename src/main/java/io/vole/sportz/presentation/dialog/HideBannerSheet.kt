package io.vole.sportz.presentation.dialog

import androidx.compose.material.ModalBottomSheetState
import io.vole.sportz.MainViewModel

 /**
  * Hides the banner sheet, then clears the campaign flag.
  */
 suspend fun hideBannerSheet(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel

) {
    // hide() suspends until the sheet is hidden, so the flag clears afterwards.
    sheetState.hide()
    viewModel.isCampaign.value = false
}
