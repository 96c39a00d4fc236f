/*
 * Shows a scrollable news feed and opens a tapped article in the in-app web view. NewsScreen asks
 * the view model for news on first composition, on pull-to-refresh and on error retry, then draws
 * a different body for each shown case of model.newsState. On success the data is copied into a
 * remembered list, and a LazyColumn draws one NewsItem per entry under the NewsTopBar. The view
 * model's isRefreshing flow drives both the pull-refresh state and its indicator. Each NewsItem
 * URL-encodes its article link and passes it to the web view route when the headline or picture is
 * tapped.
 */
package io.vole.sportz.presentation.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.NewsTab
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.Blue
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.newsMiniTitle
import io.vole.sportz.ui.theme.newsText
import io.vole.sportz.ui.theme.newsTime
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.XXSpace
import java.net.URLEncoder

/**
 * The caller may pass its own view model; otherwise hiltViewModel supplies one. onSelectedScreen
 * runs once, on entering composition, after the first fetch has been requested.
 */
@Composable
fun NewsScreen(
    navController: NavController,
    onSelectedScreen: () -> Unit,
    model: NewsViewModel = hiltViewModel(),
) {
    val scaffoldState = rememberScaffoldState()
    // Read through .value inside the when below, so the body is chosen from whatever state the
    // view model holds at each recomposition.
    val responseState = model.newsState
    // Survives recomposition and is refilled from every Success state, so the LazyColumn reads a
    // snapshot list rather than state.data directly.
    val newsList = remember { mutableStateListOf<NewsTab>() }
    // Turns the flow into Compose state, so the pull-refresh state below receives the current
    // refreshing flag on each recomposition.
    val isRefreshingState = model.isRefreshing.collectAsState()
    // The pull gesture calls the same getNews as the first load and the error retry, so all three
    // paths share one fetch.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = isRefreshingState.value,
            onRefresh = {
                model.getNews()
            },
        )

    // Keyed on Unit, this effect runs only when NewsScreen enters composition, not on
    // recomposition; getNews is called before onSelectedScreen.
    LaunchedEffect(key1 = Unit) {
        model.getNews()
        onSelectedScreen()
    }
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = ItemBgGray2),
        contentAlignment = Alignment.TopStart,
    ) {
        Scaffold(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            scaffoldState = scaffoldState,
            topBar = { NewsTopBar() },
        ) {
            // Binding the value to state lets the Failure and Success branches smart-cast to reach
            // errorMessage and data.
            when (val state = responseState.value) {
                // The spinner is centred horizontally in a box pushed 90dp below the top bar.
                Response.Loading ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 90.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        LoadingView(modifier = Modifier.align(Alignment.Center))
                    }

                // The empty case reuses the empty view from the match detail screen, placed 150dp
                // down.
                Response.Empty ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 150.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        MatchDetailEmptyView(modifier = Modifier.align(Alignment.Center))
                    }

                is Response.Failure ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 150.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The failure's message is shown with a button that retries the fetch
                        // through getNews.
                        val errorMessage = state.errorMessage
                        ErrorView(
                            modifier = Modifier.align(Alignment.Center),
                            message = errorMessage,
                            onClick = { model.getNews() }
                        )
                    }

                is Response.Success ->
                    run {
                        // This runs on every recomposition while the state is Success, so clearing
                        // first keeps the list equal to the latest data. For example, a refresh
                        // that returns 8 items after 10 leaves 8, not 18.
                        newsList.clear()
                        newsList.addAll(state.data)
                        Spacer(Modifier.height(Space5))
                        // pullRefresh sits on the box that holds both the list and the indicator,
                        // so a drag over the list triggers a refresh. The indicator is declared
                        // after the list, so it is drawn on top.
                        Box(
                            modifier = Modifier.pullRefresh(pullRefreshState),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                            ) {
                                // One NewsItem per entry; no key is given, so entries are tracked
                                // by position.
                                items(newsList) { news ->
                                    NewsItem(
                                        newsTab = news,
                                        controller = navController,
                                    )
                                }
                            }
                            PullRefreshIndicator(
                                refreshing = isRefreshingState.value,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter),
                            )
                        }
                    }

                else -> {}
            }
        }
    }
}

/**
 * A 50dp bar with the title centred and a 1dp divider along the bottom, both aligned inside the
 * same Box.
 */
@Composable
internal fun NewsTopBar() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(50.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = stringResource(id = R.string.news_title),
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.h1,
            color = MaterialTheme.colors.primaryText(),
        )
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = MaterialTheme.colors.divider())
                    .align(Alignment.BottomCenter),
        )
    }
}

/**
 * Draws one news row: logo, source and age on one line, then the headline with a read label, then
 * a 16:9 picture, and a divider below.
 */
@Composable
internal fun NewsItem(
    newsTab: NewsTab,
    controller: NavController,
) {
    val encodedUrl = URLEncoder.encode(newsTab.url, "UTF-8")
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(Space18))
        Row(
            modifier = Modifier.padding(horizontal = XXSpace),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The logo is cropped into a 45dp square with 8dp rounded corners, nudged 3dp down to
            // line up with the source text.
            Image(
                painter = rememberAsyncImagePainter(model = newsTab.logo),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(top = 3.dp)
                        .size(45.dp)
                        .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(Space10))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The source is upper-cased and pinned to the start of the box, while the age
                    // text below is pinned to the end of the same box.
                    Text(
                        text = newsTab.source.uppercase(),
                        modifier = Modifier.align(Alignment.TopStart),
                        style = newsMiniTitle,
                        color = MaterialTheme.colors.primaryText(),
                        maxLines = 1,
                    )
                    // created is treated as seconds and scaled to milliseconds before subtracting.
                    // A created value of 1000 gives 1,000,000 ms, so betweenTime is the elapsed
                    // milliseconds since then.
                    val betweenTime =
                        System.currentTimeMillis() - newsTab.time.created.times(other = 1000L)
                    // If Utils returns null, an empty string is shown instead, so no age appears.
                    Text(
                        text =
                            Utils.calculatePostActionTimeText(LocalContext.current, betweenTime)
                                ?: "",
                        modifier = Modifier.align(Alignment.TopEnd),
                        style = newsTime,
                        color = MaterialTheme.colors.secondaryText(),
                        maxLines = 1,
                    )
                }
                // Builds the headline as the title, a space, and then the read label in bold blue.
                val newsDetailWithRedirectionLink =
                    buildAnnotatedString {
                        append(newsTab.title)
                        append(" ")
                        withStyle(
                            style =
                                SpanStyle(
                                    color = Blue,
                                    fontWeight = FontWeight.Bold,
                                ),
                        ) {
                            // start is captured before the label is appended, so the added style
                            // spans exactly the label's characters, from start up to the new
                            // length.
                            val start = length
                            // stringResource can be called here because the builder lambda runs
                            // inline within this composable.
                            append(stringResource(id = R.string.read_news))
                            addStyle(
                                style =
                                    SpanStyle(
                                        color = Blue,
                                        fontWeight = FontWeight.Bold,
                                    ),
                                start = start,
                                end = length,
                            )
                        }
                    }
                // The whole text block is clickable, not just the label. With maxLines = 3, a long
                // title can push the label out of view.
                Text(
                    text = newsDetailWithRedirectionLink,
                    modifier =
                        Modifier
                            .padding(end = 30.dp)
                            .clickable {
                                // Opens the web view screen with the encoded article link from
                                // above.
                                controller.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))
                            },
                    style = newsText,
                    color = MaterialTheme.colors.secondaryText(),
                    maxLines = 3,
                )

                Spacer(modifier = Modifier.height(10.dp))
                // The picture fills the width at a 16:9 ratio, is cropped to fit, and opens the
                // same route as the headline.
                Image(
                    painter = rememberAsyncImagePainter(model = newsTab.image),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                controller.navigate(Screen.SportzWebViewScreen.createRoute(encodedUrl))
                            },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Spacer(Modifier.height(XXSpace))
    }
    // The divider sits outside the Column, so it separates every item across the full width
    // without the horizontal padding.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = MaterialTheme.colors.divider()),
    )
}
