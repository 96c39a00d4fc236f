package io.vole.sportz.presentation.momentplayer

class ShareAction(
    private val onShared: (String) -> Unit,
    private val viewModel: MomentPlayerViewModel
) : (String, String) -> Unit {
    override fun invoke(id: String, iKey: String) {
        // Runs the share callback first, then reports the share by iKey.
        onShared(id)
        viewModel.sendShare(iKey)
    }
}
