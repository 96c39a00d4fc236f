package io.vole.sportz.presentation.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.LinkType
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.presentation.util.Screen
import java.net.URLEncoder

/**
 * Opens a tapped campaign URL according to the campaign's link type.
 */
class CampaignUrlHandler(
    private val campaignInfo: CampaignResponse,
    private val context: Context,
    private val navController: NavController
) : (String) -> Unit {

    override fun invoke(url: String) {
        when (campaignInfo.campaign.linkType) {
            LinkType.Default -> {
                // The Default type hands the raw URL to whichever app handles ACTION_VIEW.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
            LinkType.WebView -> {
                // Encoding keeps "/", "?" and "&" in the URL from breaking the route into extra
                // segments or arguments.
                val encodedUrl = URLEncoder.encode(url, "UTF-8")
                navController.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))
            }
            // Missing or other link types are ignored
            else -> {}
        }
    }

}
