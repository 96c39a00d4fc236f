package io.vole.sportz.presentation.momentplayer

import android.content.Context
import android.content.Intent
import android.net.Uri

class AdClickHandler(
    private val viewModel: MomentPlayerViewModel,
    private val context: Context
) : (String?, List<String>?) -> Unit {
    override fun invoke(url: String?, impressionUrl: List<String>?) {
        url?.let {
            impressionUrl?.let {
                // Needs both a url and a non-empty tracking list; otherwise the tap does nothing
                // at all.
                if (it.isNotEmpty()) {
                    viewModel.sendImpressionOrClick(it)
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}
