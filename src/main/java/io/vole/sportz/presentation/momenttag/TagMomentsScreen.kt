/*
 * Shows the moments of one tag under a back-arrow top bar. The view model's data state selects
 * between a two-column thumbnail grid, a loader, an error view with retry, and an empty view.
 * Loading starts in an effect keyed on the slug, which also calls onSelectedScreen first. A tap
 * serialises the whole loaded list to JSON and navigates to the moment player with the tapped
 * index.
 */
package io.vole.sportz.presentation.momenttag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.mainBg
import io.vole.sportz.presentation.components.EmptyView
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.video.components.SetAsyncImage
import io.vole.sportz.ui.theme.XXSpace

/**
 * The moments of one tag as a two-column grid of 9:16 thumbnails; a tap plays the tag's moments
 * from the one tapped.
 */
@Composable
fun TagMomentsScreen(
    navController: NavController,
    tag: String,
    slug: String,
    currentTabIndex: Int,
    viewModel: TagMomentsViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    // momentList is a snapshot list owned by the view model, so reading its size and items below
    // recomposes the grid when it is cleared or refilled.
    val momentList = viewModel.momentList
    // Tile height for a 9:16 thumbnail: 36 dp is taken off the screen width, the rest is halved
    // for two columns, then scaled by 16/9. On a 360 dp wide screen, (360 - 36) / 2 = 162, and 162
    // / 9 * 16 = 288 dp.
    val itemHeight = (LocalConfiguration.current.screenWidthDp - 36) / 2f / 9 * 16

    // Keyed on slug, so the effect reruns and fetches again when the screen shows another tag, but
    // not on ordinary recomposition.
    LaunchedEffect(slug) {
        onSelectedScreen()
        // getMomentTag sets Loading at once, so the loader below shows until the request finishes.
        viewModel.getMomentTag(slug)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.mainBg())
    ) {
        // The title is the tag name with a leading #, and the back arrow pops this screen off the
        // back stack.
        TopBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = XXSpace),
            title = "#$tag",
            onclickArrow = { navController.popBackStack() }
        )
        // Reading the state's value here makes this branch recompose whenever the view model
        // writes a new state.
        when (viewModel.momentDataState.value) {
            DataState.Success -> LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 6.dp)
            ) {
                items(momentList.size) { index ->
                    Box(
                        modifier = Modifier
                            .height(itemHeight.dp)
                            .padding(horizontal = 8.dp)
                            .padding(bottom = 16.dp)
                            .clickable {
                                // The route carries the full list as JSON, "EMPTY" as its
                                // next-page value, and the tapped index as a string.
                                navController.navigate(
                                    Screen.MomentPlayerScreen.createRoute(Gson().toJson(momentList), "EMPTY", index.toString())
                                )
                            }
                    ) {
                        // A moment without a 9:16 thumbnail url leaves its tile blank, but the
                        // tile keeps its size and stays tappable.
                        momentList[index].thumbnail?.`9_16`?.let { SetAsyncImage(url = it) }
                    }
                }
            }

            // Any state other than Success, Loading or Fail falls to the else branch and shows the
            // empty view; this is where Empty lands.
            DataState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingView() }
            // Retry calls getMomentTag with the same slug, which returns to Loading first.
            DataState.Fail -> ErrorView(onClick = { viewModel.getMomentTag(slug) })
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { EmptyView() }
        }
    }
}
