/*
 * Shows a paged headline feed, either as the main tab or filtered by a tag, with pull-to-refresh
 * and loading more on scroll. The view model owns the loaded pages, the current page number, the
 * refresh flag and the saved scroll index; the screen reads them and calls getHeadlines to fill
 * them. On entry it loads only if no pages are held. When the last row shows, it asks for the page
 * that the last loaded page names as next. Each headline is drawn by its type name, and unknown
 * types draw nothing.
 */
package io.vole.sportz.presentation.headline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.TopBarWithDivider
import io.vole.sportz.presentation.components.TopBarWithDividerSimple
import io.vole.sportz.presentation.headline.components.Article
import io.vole.sportz.presentation.headline.components.HeadlineItem
import io.vole.sportz.presentation.headline.components.HeadlineVideo
import io.vole.sportz.presentation.headline.components.Votes
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.ui.theme.ItemBgGray2

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeadlineScreen(
    navController: NavController,
    tag: String? = null,
    onSelectedScreen: () -> Unit,
    onClickVoiceNotePlay: () -> Unit,
    viewModel: HeadlineViewModel = hiltViewModel()
) {
    // remember holds the view model's state object itself, so reading its value below still
    // follows every change.
    val dataState = remember { viewModel.dataState }
    val headlines = viewModel.headlineDataState
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // A refresh starts again from the first page.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        viewModel.clearHeadline()
        viewModel.getHeadlines(viewModel.currentPage.intValue, tag)
    })
    // The list opens where it was left when the screen comes back from a detail.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = viewModel.scrollPosition.value)

    // Pages kept in the view model outlive navigation, so coming back from a detail does not
    // trigger a fresh load.
    LaunchedEffect(Unit) {
        onSelectedScreen()
        if (headlines.isEmpty()) {
            viewModel.getHeadlines(viewModel.currentPage.intValue, tag)
        }
        viewModel.isFirstInitialize.value = false
    }

    // The index is saved when the screen leaves composition and read back as the initial index by
    // the list state above.
    DisposableEffect(Unit) {
        onDispose { viewModel.scrollPosition.value = listState.firstVisibleItemIndex }
    }

    // The next page is asked for when the last row shows and the last page names one.
    val isAtEnd by remember {
        derivedStateOf {
            // With nothing laid out, 0 is compared with totalItemsCount 0 minus 1, and 0 >= -1
            // holds, so an empty list counts as at the end.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Example: 20 headline rows plus the trailing spacer make 21 items, so the end is
            // reached when index 20 is the last visible one.
            lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The page count is a key as well, so when a page arrives while the end is still in view, the
    // check runs again for the new last page.
    LaunchedEffect(isAtEnd, headlines.size) {
        val nextPage = headlines.lastOrNull()?.nextPage
        // Only a page above the current one is fetched, so re-running for the same last page does
        // not repeat the request. Example: current 2, last page names 3, so 3 is stored and
        // fetched; on the next run 3 > 3 fails.
        if (isAtEnd && nextPage != null && nextPage > viewModel.currentPage.intValue) {
            viewModel.currentPage.intValue = nextPage
            viewModel.getHeadlines(nextPage, tag)
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(ItemBgGray2),
        topBar = {
            if (tag == null) {
                // Without a tag this is the top-level tab, so it shows the fixed title and no back
                // button.
                TopBarWithDividerSimple(title = stringResource(R.string.headline))
            } else {
                TopBarWithDivider(title = tag, onClickBack = { navController.popBackStack() })
            }
        }
    ) { padding ->
        when (dataState.value) {
            DataState.Loading -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    LoadingView(modifier = Modifier.align(Alignment.Center))
                }
            }
            // The empty view is pushed 150 dp down and does not use the scaffold padding.
            DataState.Empty -> {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 150.dp)) {
                    MatchDetailEmptyView(modifier = Modifier.align(Alignment.Center))
                }
            }
            // Only this branch wires up pull-to-refresh; the loading and empty views cannot be
            // pulled.
            DataState.Success -> {
                Box(
                    Modifier
                        .padding(padding)
                        .pullRefresh(pullRefreshState)
                ) {
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        // Every loaded page is drawn in order as one list; a null page or null
                        // results adds no rows.
                        headlines.forEach { page ->
                            items(page?.results.orEmpty()) { headline ->
                                when (headline.type.name) {
                                    "General" -> HeadlineItem(
                                        headline = headline,
                                        tag = tag,
                                        navController = navController,
                                        onClickVoiceNotePlay = onClickVoiceNotePlay
                                    )
                                    "Content" -> Article(headline = headline, tag = tag, navController = navController)
                                    "Vote" -> Votes(
                                        headline.votes,
                                        headline.tags,
                                        headline._id,
                                        coverPhoto = headline.coverPhoto,
                                        navController = navController,
                                        onClickVoteItem = { voteId, choiceId ->
                                            if (headline._id.isNotEmpty())
                                                viewModel.postVoteChoice(voteId, choiceId, headline._id)
                                        },
                                        tag = tag
                                    )
                                    "Video" -> HeadlineVideo(
                                        navController = navController,
                                        headlineResponse = headline,
                                        tag = tag
                                    ) { }
                                    else -> {}
                                }
                            }
                        }
                        // Appended after all pages, so it is the last item that the end check
                        // looks at.
                        headlineSpacerItem()
                    }

                    // Drawn over the list at the top centre and shown while isRefreshing is true.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }
            }
            else -> {}
        }
    }
}
