package io.vole.sportz.presentation.dialog

import android.content.Context
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.LinkType
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.presentation.util.Screen
import java.net.URLEncoder

/**
 * Chooses how a tapped banner URL opens, based on the banner's own link type rather than the
 * campaign's.
 */
class BannerUrlHandler(
    private val campaignInfo: CampaignResponse,
    private val context: Context,
    private val navController: NavController
) : (String) -> Unit {
    override fun invoke(it: String) {
        when (campaignInfo.banner.linkType) {
            LinkType.Default -> {
                handleDefaultNavigation(it, context)
            }
            LinkType.WebView -> {
                // Encoding keeps characters such as "/", "?" and "&" in the URL from splitting the
                // route into extra segments or arguments.
                val encodedUrl = URLEncoder.encode(it, "UTF-8")
                navController.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))

            }
            // Missing or other link types are ignored
            else -> {}
        }
    }
}
