/*
 * Shows a campaign in a modal bottom sheet and turns taps on it into navigation, external links
 * and click/view events. CampaignInfoDialog picks a text card or an image banner by the response
 * type. Both layouts pass their link to handleCampaignNavigation, which maps the link target to
 * app screens. For web targets it forces https and hands the URL to a per-layout handler, which
 * picks the system browser or the in-app web view from the link type. The shared MainViewModel
 * holds the isCampaign flag, which is cleared only after the sheet finishes hiding, and it
 * receives every analytics call.
 */
package io.vole.sportz.presentation.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.domain.enums.LinkTargetType
import io.vole.sportz.domain.enums.LinkType
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.extension.activeSliderColors
import io.vole.sportz.extension.campaignDialogBg
import io.vole.sportz.extension.campaignDialogText
import io.vole.sportz.extension.noRippleClickable
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.BottomBarHeight
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace
import io.vole.sportz.ui.theme.campaignDialogButtonText
import io.vole.sportz.ui.theme.campaignDialogText
import io.vole.sportz.ui.theme.campaignDialogTitle
import io.vole.sportz.ui.theme.Green
import io.vole.sportz.ui.theme.White
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * Root of the sheet content; the hiltViewModel default is scoped to the hosting activity, so it is
 * the same MainViewModel instance the activity itself uses.
 */
@Composable
fun CampaignInfoDialog(
    sheetState: ModalBottomSheetState,
    navController: NavController,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    campaignInfo: CampaignResponse,
) {
    // Matching is exact and case-sensitive; any type other than "Campaign" or "Banner" renders
    // nothing in the sheet.
    when(campaignInfo.type) {
        "Campaign" -> {
            CampaignView(campaignInfo, navController, model, sheetState)
        }

        "Banner" -> {
            CampaignBannerView(campaignInfo, navController, model, sheetState)
        }
    }
}

/**
 * Text card layout with a close icon, title, description and one green action button; null
 * campaign fields show as empty text.
 */
@Composable
fun CampaignView(
    campaignInfo: CampaignResponse,
    navController: NavController,
    viewModel: MainViewModel,
    sheetState: ModalBottomSheetState,
) {
    val context = LocalContext.current
    // Needed because hiding the sheet is a suspend call, while click handlers are plain lambdas.
    val scope = rememberCoroutineScope()
    Box (modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
        .background(MaterialTheme.colors.campaignDialogBg())
        .padding(horizontal = XXSpace)
        .padding(bottom = BottomBarHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // header
            Spacer(
                modifier = Modifier
                    .height(Space12)
            )
            Box (modifier = Modifier
                .height(28.dp)
                .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Closing reports a view event (see closeCampaignView), while tapping the button
                // reports both click and view through handleCampaignNavigation.
                Icon(
                    painter = painterResource(id = R.drawable.icon_dialog_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable {
                            scope.launch {
                                closeCampaignView(sheetState, viewModel,  campaignInfo)
                            }
                        },
                    tint = MaterialTheme.colors.activeSliderColors(),
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // title text
                Text(
                    text = campaignInfo.campaign?.title ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.campaignDialogText(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = campaignDialogTitle
                )
                Spacer(
                    modifier = Modifier
                        .height(XXSpace)
                )

                // description
                Text(
                    text = campaignInfo.campaign?.description ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.campaignDialogText(),
                    textAlign = TextAlign.Center,
                    style = campaignDialogText
                )

                Spacer(
                    modifier = Modifier
                        .height(XXXSpace)
                )

                // and button view
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                        .height(40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(XSpace))
                            .fillMaxWidth()
                            .background(Green)
                            .height(40.dp)
                            .clickable {
                                // Only a non-null campaign with a non-null link is acted on; an
                                // empty link passes this check but is then ignored by
                                // handleCampaignNavigation.
                                val targetUrl = campaignInfo.campaign?.campaignLink
                                if (
                                    campaignInfo.campaign != null &&
                                    targetUrl != null
                                ) {
                                    // Navigation runs synchronously while the sheet is still
                                    // visible; the hide is launched only afterwards.
                                    handleCampaignNavigation(
                                        campaignLink = targetUrl,
                                        linkTarget = campaignInfo.campaign!!.linkTarget,
                                        navController = navController,
                                        viewModel = viewModel,
                                        iKey =  campaignInfo.iKey,
                                        onOpenExternalUrl = {
                                            externalCampaignUrlHandler(
                                                campaignInfo,
                                                context,
                                                navController
                                            )(it)
                                        }
                                    )
                                    // No view event here, because handleCampaignNavigation already
                                    // sent click and view whenever it acted on the link.
                                    scope.launch {
                                        afterCampaignLinkOpened(sheetState, viewModel)
                                    }
                                }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = campaignInfo.campaign?.buttonText ?: "",
                            color = White,
                            textAlign = TextAlign.Center,
                            style = campaignDialogButtonText
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(XXXSpace)
                )

            }
        }
    }
}

/**
 * Image banner layout: the whole image is the link and a separate close box sits over its
 * top-right corner.
 */
@Composable
fun CampaignBannerView(
    campaignInfo: CampaignResponse,
    navController: NavController,
    viewModel: MainViewModel,
    sheetState: ModalBottomSheetState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The clip is applied after the bottom padding, so only the image area gets the rounded top
    // corners.
    Box (modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = 77.dp)
        .clip(RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Coil loads the image asynchronously; a null bannerImage gives the painter a null model.
        Image(
            painter = rememberAsyncImagePainter(model = campaignInfo.banner?.bannerImage),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .noRippleClickable {
                    val targetUrl = campaignInfo.banner?.bannerLink
                    if (
                        campaignInfo.banner != null &&
                        targetUrl != null
                    ) {
                        handleCampaignNavigation(
                            campaignLink = targetUrl,
                            linkTarget = campaignInfo.banner?.linkTarget?.name?.let {
                                LinkTargetType.values()
                                    .find { type -> type.name.equals(it, ignoreCase = true) } ?: LinkTargetType.unknown },
                            navController = navController,
                            viewModel = viewModel,
                            iKey =  campaignInfo.iKey,
                            onOpenExternalUrl = { urlToOpen ->
                                externalBannerUrlHandler(
                                    campaignInfo,
                                    context,
                                    navController
                                )(urlToOpen)
                            }
                        )
                        scope.launch {
                            afterBannerLinkOpened(sheetState, viewModel)
                        }
                    }
                },
            contentScale = ContentScale.FillWidth
        )

        // close button
        Box(modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(
                top = XXSpace,
                end = XXSpace
            )
            .size(48.dp)
            .clickable {
                scope.launch {
                    closeBannerView(sheetState, viewModel, campaignInfo)
                }
            },
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_dialog_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = White
            )
        }
    }
}

/**
 * Single place where a campaign or banner tap becomes an action. It does nothing unless the link
 * is non-empty and the target is non-null. For screen targets, campaignLink is used as the route
 * argument, such as a match or headline id.
 */
fun handleCampaignNavigation(
    campaignLink: String?,
    linkTarget: LinkTargetType?,
    navController: NavController,
    viewModel: MainViewModel,
    iKey: String?,
    onOpenExternalUrl: (String) -> Unit,
    ) {
    if (
        campaignLink?.isNotEmpty() == true && linkTarget != null
    ) {
        when(linkTarget) {
            // First sets LiveScoreScreen as the base on top of the start destination, then pushes
            // the detail; matchDetailNavOptions pops back to that LiveScoreScreen, so the stack
            // ends as start, LiveScore, MatchDetail.
            LinkTargetType.Match -> {
                navController.navigate(Screen.LiveScoreScreen.route) {
                    popUpTo(navController.graph.findStartDestination().id, liveScorePopUpTo)
                }
                navController.navigate(Screen.MatchDetailScreen.createRoute(campaignLink), matchDetailNavOptions)
            }
            LinkTargetType.Headline -> {
                // Unlike the Match and LiveVideo branches, the base navigation here also sets
                // launchSingleTop, so a HeadlineScreen already on top is reused instead of
                // duplicated.
                navController.navigate(Screen.HeadlineScreen.route) {
                    popUpTo(navController.graph.findStartDestination().id, headlinePopUpTo)
                    launchSingleTop = true
                }
                navController.navigate(Screen.HeadlineDetailScreen.createRoute(campaignLink), headlineDetailNavOptions)
            }
            LinkTargetType.LiveVideo -> {
                // Live video shares the LiveScoreScreen base with Match; only the pushed player
                // screen differs.
                navController.navigate(Screen.LiveScoreScreen.route) {
                    popUpTo(navController.graph.findStartDestination().id, liveVideoPopUpTo)
                }
                navController.navigate(Screen.LiveVideoPlayerScreen.createRoute(campaignLink), liveVideoNavOptions)
            }
            LinkTargetType.Shorts -> {
                // Pushed onto the current stack with no popUpTo, always opening the Generic moment
                // feed tab.
                navController.navigate(Screen.MomentFeedScreenWithId.createRoute(campaignLink, MomentFeedTabType.Generic.name))
            }
            LinkTargetType.WebView -> {
                onOpenExternalUrl(
                    if (campaignLink.startsWith("http"))
                        campaignLink.replace("http://", "https://")
                    else
                        "https://$campaignLink"
                 )
            }
            else -> {}
        }
        // Sits outside the when, so any accepted link sends a click then a view event, including
        // targets that take the empty else branch; a null iKey sends neither.
        iKey?.let {
            viewModel.sendCampaignClick(iKey)
            viewModel.sendCampaignView(iKey)
        }
    }
}

/**
 * Opens the URL through the system with an ACTION_VIEW intent; null or empty URLs are skipped.
 */
fun handleDefaultNavigation(
    url: String?,
    context: Context
) {
    if (url.isNullOrEmpty() == false) {
        try {
            // Any exception from startActivity is swallowed, such as ActivityNotFoundException
            // when no app can handle the URI, so the tap simply does nothing.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (_: Exception) {

        }
    }
}

/**
 * Dismissal without following the link: hide() suspends until the sheet animation ends, and only
 * then is the flag cleared. A view event is sent with the iKey, using an empty string when it is
 * null.
 */
suspend fun closeCampaignView(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel,
    campaignInfo: CampaignResponse
) {
    sheetState.hide()
    viewModel.isCampaign.value = false
    viewModel.sendCampaignView(campaignInfo.iKey.orEmpty())
}

/**
 * After a followed link, only hides and clears the flag; analytics were already sent by
 * handleCampaignNavigation.
 */
suspend fun afterCampaignLinkOpened(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel

) {
    sheetState.hide()
    viewModel.isCampaign.value = false
}

/**
 * Banner counterpart of closeCampaignView, with identical steps: hide, clear flag, send a view
 * event.
 */
suspend fun closeBannerView(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel,
    campaignInfo: CampaignResponse
) {
    sheetState.hide()
    viewModel.isCampaign.value = false
    viewModel.sendCampaignView(campaignInfo.iKey.orEmpty())
}

/**
 * Banner counterpart of afterCampaignLinkOpened; sends no analytics.
 */
suspend fun afterBannerLinkOpened(
    sheetState: ModalBottomSheetState,
    viewModel: MainViewModel

) {
    sheetState.hide()
    viewModel.isCampaign.value = false
}

/**
 * Returns a lambda, which the call site invokes at once, choosing by the campaign's linkType
 * between a system ACTION_VIEW intent and the in-app web view.
 */
fun externalCampaignUrlHandler(
    campaignInfo: CampaignResponse,
    context: Context,
    navController: NavController
): (String) -> Unit = { url ->
    when (campaignInfo.campaign.linkType) {
        LinkType.Default -> {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Unlike the banner handler, this starts the activity directly, so no exception
            // handling wraps it.
            context.startActivity(intent)
        }
        LinkType.WebView -> {
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            navController.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))
        }
        // Missing or other link types are ignored
        else -> {}
    }
}

/**
 * Same choice as externalCampaignUrlHandler, but driven by the banner's linkType, and the Default
 * path goes through handleDefaultNavigation, which tolerates a missing handler app.
 */
fun externalBannerUrlHandler(
    campaignInfo: CampaignResponse,
    context: Context,
    navController: NavController
): (String) -> Unit = {
    when (campaignInfo.banner.linkType) {
        LinkType.Default -> {
            handleDefaultNavigation(it, context)
        }
        LinkType.WebView -> {
            val encodedUrl = URLEncoder.encode(it, "UTF-8")
            navController.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))

        }
        // Missing or other link types are ignored
        else -> {}
    }
}

// Each pops the screens above the target but keeps the popUpTo destination itself.
val liveScorePopUpTo: PopUpToBuilder.() -> Unit = {
    inclusive = false
}

/**
 * Passed to popUpTo on the start destination in the Headline branch.
 */
val headlinePopUpTo: PopUpToBuilder.() -> Unit = {
    inclusive = false
}

/**
 * Passed to popUpTo on the start destination in the LiveVideo branch.
 */
val liveVideoPopUpTo: PopUpToBuilder.() -> Unit = {
    inclusive = false
}

/**
 * Used for the match detail push; popping back to LiveScoreScreen drops any screens stacked above
 * it, and launchSingleTop avoids a second copy when the detail is already on top.
 */
val matchDetailNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(Screen.LiveScoreScreen.route) {
        inclusive = false
    }
    launchSingleTop = true
}

val headlineDetailNavOptions: NavOptionsBuilder.() -> Unit = {
    // Clears back to HeadlineScreen, which stays on the stack.
    popUpTo(Screen.HeadlineScreen.route) {
        inclusive = false
    }
    launchSingleTop = true
}

/**
 * Same shape as matchDetailNavOptions, because the live video path also uses LiveScoreScreen as
 * its base.
 */
val liveVideoNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = Screen.LiveScoreScreen.route) {
        inclusive = false
    }
    launchSingleTop = true
}
