/*
 * Renders the video tab. It fetches the VOD landing feed once when the screen enters composition,
 * then shows a loading, error, empty or list layout depending on the view model's data state. In
 * the list, each item's type name is matched case-insensitively against VodType to pick a video,
 * thumbnail or banner row. Each of those rows opens the video player route built from the clicked
 * action. Pull-to-refresh wraps only the success list and calls model.refresh, and its spinner
 * follows the collected isRefreshing flow.
 */
package io.vole.sportz.presentation.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.VodType
import io.vole.sportz.presentation.components.EmptyView
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.FeedTopBar
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.MainTopBarEvents
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.video.components.VodBannerView
import io.vole.sportz.presentation.video.components.VodVideoThumbnailView
import io.vole.sportz.presentation.video.components.VodVideoView

/**
 * Opts in to the experimental Material pull-refresh API used below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialApi::class)
@Composable
fun VideoScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: VideoViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Collecting the flow as state recomposes the screen on each emission, so the pull state and
    // the indicator see the latest refreshing flag.
    val isRefreshing by model.isRefreshing.collectAsState()
    // The refresh lambda runs when the user releases a pull past the threshold, and the spinner
    // then stays shown while isRefreshing is true.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { model.refresh() })

    // The reference is remembered once for this composition, and the when block below reads its
    // current value on every recomposition.
    val dataState = remember {
        model.dataState
    }
    val vodState = model.vodState

    // The key is a constant, so this runs once when VideoScreen enters composition and not on
    // later recompositions. onSelectedScreen is called before the fetch starts.
    LaunchedEffect("key") {
        onSelectedScreen()
        model.getVodLanding()
    }

    Scaffold(
        scaffoldState = scaffoldState,
        content = { values ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(values),
            ) {
                // Both top-bar actions push a new destination on the shared NavController.
                FeedTopBar(Modifier, object : MainTopBarEvents {
                    override fun onClickNotifications() {
                        navController.navigate(Screen.NotificationsScreen.route)
                    }

                    override fun onClickProfile() {
                        navController.navigate(Screen.ProfileScreen.route)
                    }
                })

                // The top bar is drawn in every state, and only the area below it changes. Any
                // state not listed here draws nothing below the bar.
                when(dataState.value) {
                    DataState.Success -> {
                        // Only the success layout gets the pullRefresh modifier, so the loading,
                        // error and empty views cannot be pulled.
                        Box(
                            modifier = Modifier.pullRefresh(pullRefreshState),
                        ) {
                            LazyColumn(modifier = Modifier.fillMaxSize()) {
                                // The row count comes from vodState.size, and every row reports a
                                // null content type.
                                items(vodState.size, contentType = { null }) { position ->
                                    val vod = vodState[position]
                                    // Resolve the item type by name, falling back to unknown
                                    val currentType = vod.value.type?.let {
                                        // For example, a type named "VIDEO" matches VodType.video,
                                        // while a name with no enum entry becomes VodType.unknown.
                                        // A null type skips the lookup, so currentType is null.
                                        VodType.values().firstOrNull { enum ->
                                            enum.name.equals(
                                                it.name,
                                                ignoreCase = true
                                            )
                                        } ?: VodType.unknown
                                    }

                                    // Unknown and null types fall to the empty else branch and
                                    // emit no UI for that row.
                                    when (currentType) {
                                        VodType.video -> {
                                            // The video, thumbnail and banner branches all
                                            // navigate the same way, passing the clicked action to
                                            // createRoute.
                                            VodVideoView(
                                                insert = vod.value,
                                                onVideoClick = { action ->
                                                    navController.navigate(
                                                        Screen.VideoPlayerScreen.createRoute(
                                                            action
                                                        )
                                                    )
                                                })
                                        }

                                        VodType.videoThumbnail -> {
                                            VodVideoThumbnailView(
                                                insert = vod.value,
                                                onVideoClick = { action ->
                                                    navController.navigate(
                                                        Screen.VideoPlayerScreen.createRoute(
                                                            action
                                                        )
                                                    )
                                                }
                                            )
                                        }

                                        VodType.banner -> {
                                            VodBannerView(
                                                insert = vod.value,
                                                onVideoClick = { action ->
                                                    navController.navigate(
                                                        Screen.VideoPlayerScreen.createRoute(
                                                            action
                                                        )
                                                    )
                                                }
                                            )

                                        }

                                        else -> {

                                        }
                                    }
                                }

                                item {

                                }
                            }

                            // The indicator is declared after the list inside the same Box, so it
                            // draws on top of the list, pinned to the top center.
                            PullRefreshIndicator(
                                isRefreshing,
                                pullRefreshState,
                                Modifier.align(Alignment.TopCenter)
                            )
                        }

                    }

                    DataState.Loading -> {
                        // The non-success branches build on the caller's modifier parameter, so
                        // anything the caller set on it also applies to these Boxes and their
                        // centered children.
                        Box(
                            modifier = modifier.fillMaxSize()
                        ) {
                            LoadingView(
                                modifier = modifier.align(Alignment.Center)
                            )
                        }
                    }

                    DataState.Fail -> {
                        Box(
                            modifier = modifier.fillMaxSize()
                        ) {
                            // Retry calls getVodLanding again rather than refresh, so it goes
                            // through the same load path as the first fetch.
                            ErrorView(
                                modifier = modifier.align(Alignment.Center),
                                onClick = { model.getVodLanding() }
                            )
                        }
                    }

                    DataState.Empty -> {
                        Box(
                            modifier = modifier.fillMaxSize()
                        ) {
                            // Shown when the data state is Empty, centered in the remaining space.
                            EmptyView(modifier = modifier.align(Alignment.Center))
                        }
                    }

                    else -> {

                    }
                }
            }
        },
    )
}
