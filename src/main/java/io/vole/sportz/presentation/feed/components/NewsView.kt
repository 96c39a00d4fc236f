/*
 * Renders a news insert from the feed as a Compose block: a title row, one large lead story, then
 * up to two horizontal rows of two stories each. NewsView picks the title style from isExpandable
 * and keeps an expanded flag that hides everything below the title when collapsed. It hands index
 * 0 of the insert's list to MainNewsItem and the index ranges 1–2 and 3–4 to
 * HorizontalNewsListView. Both item composables pass the story's url to onClickNews on tap, and
 * both show a "source - relative time" line built from the story's time in seconds.
 */
package io.vole.sportz.presentation.feed.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.News
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.newsDescription
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.newsMiniTitle
import io.vole.sportz.ui.theme.newsTime
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.SpaceInsert

@Composable
fun NewsView(
    insert: FeedInsert,
    isExpandable: Boolean = false,
    onClickNews: (url: String) -> Unit,
) {
    // When the insert has no item list, the composable returns before drawing anything, including
    // the title.
    insert.items ?: return

    // The cast succeeds only when the runtime list really is an ArrayList<News>; any other list
    // type throws here.
    val items = insert.items as ArrayList<News>
    // The view model is scoped to the hosting activity, so every NewsView shares one instance, and
    // the current context must be a ComponentActivity.
    val sharedViewModel = hiltViewModel<SharedViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val context = LocalContext.current
    // The language is read once and kept across recompositions, so the title text is resolved with
    // the language in effect when this block first appeared.
    val language = remember { sharedViewModel.getLanguage(context) }
    // It starts expanded, and only the expandable title can toggle it, so non-expandable inserts
    // always show every story.
    val isExpanded = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The title and the lead story appear only when at least one story exists.
        if (items.size > 0) {
            if (isExpandable) {
                MatchDetailInsertTitle(
                    text = Utils.getNames(language, insert.names) ?: "",
                    rightIcon = if (isExpanded.value) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down,
                    isExpanded = isExpanded.value,
                    onClick = { isExpanded.value = !isExpanded.value }
                )
            } else {
                FeedDivider()
                InsertTitle(
                    Utils.getNames(language, insert.names).orEmpty(),
                    Modifier.padding(horizontal = SpaceInsert),
                    null
                )
            }

            // A collapsed expandable insert stops here, leaving just the title row.
            if (!isExpanded.value) return@Column

            MainNewsItem(
                news = items[0],
                onClickNews = onClickNews
            )
        }

        // This repeats the collapsed check for the rows and the bottom spacer below, which sit
        // outside the branch above.
        if (!isExpanded.value) return@Column

        // At least three stories are needed; subList(1, 3) takes indices 1 and 2, so with exactly
        // two stories only the lead is shown.
        if (items.size > 2) {
            Spacer(modifier = Modifier.height(XXSpace))
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = SpaceInsert,
                    )
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = MaterialTheme.colors.divider())
            )
            Spacer(modifier = Modifier.height(XXSpace))
            HorizontalNewsListView(newsList = items.subList(1, 3), onClickNews = onClickNews)
        }

        // At least five stories are needed for the second row (indices 3 and 4); with four
        // stories, index 3 is not shown, and stories past index 4 never are.
        if (items.size > 4) {
            Spacer(modifier = Modifier.height(XXSpace))
            HorizontalNewsListView(newsList = items.subList(3, 5), onClickNews = onClickNews)
            Spacer(modifier = Modifier.height(XXSpace))
        } else {
            // Both branches end with the same XXSpace gap, so the block always closes with equal
            // spacing.
            Spacer(modifier = Modifier.height(XXSpace))
        }
    }
}

@Composable
fun MainNewsItem(
    news: News,
    onClickNews: (url: String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The width is captured once for this composable's time in composition and is not re-read when
    // the configuration changes.
    val screenWidthDp = remember { configuration.screenWidthDp }
    // This gives a 16:7 image using integer division, e.g. a 360 dp screen gives 360 / 16 = 22,
    // then 22 * 7 = 154 dp.
    val heightDp = remember { screenWidthDp / 16 * 7 }
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = interactionSource, indication = null) {
                onClickNews(
                    news.url
                )
            }
    ) {
        Image(
            painter = rememberAsyncImagePainter(model = news.image),
            contentDescription = null,
            modifier = Modifier
                .width(screenWidthDp.dp)
                .height(heightDp.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = news.title.orEmpty(),
            modifier = Modifier.padding(
                start = SpaceInsert,
                top = XSpace
            ),
            color = MaterialTheme.colors.newsDescription(),
            style = newsMiniTitle,
        )
        // news.time is in seconds, so it is multiplied by 1000 to compare with currentTimeMillis;
        // when no text comes back, the line ends in "source - ".
        Text(
            text = news.source + " - " + (Utils.calculatePostActionTimeFullText(
                context = LocalContext.current,
                difference = System.currentTimeMillis() - news.time * 1000
            ) ?: ""),
            modifier = Modifier.padding(
                start = SpaceInsert,
                top = 6.dp
            ),
            style = newsTime,
        )
    }
}

@Composable
fun HorizontalNewsListView(
    newsList: List<News>,
    onClickNews: (url: String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = remember {
        (configuration.screenWidthDp - 28) / 1.5f
    }
    val heightDp = remember {
        // The image height is an 11:6 ratio of the card width, e.g. 221.3 / 11 * 6 ≈ 120.7 dp.
        screenWidth / 11 * 6
    }

    LazyRow(
    ) {
        // This leading spacer item lines the first card up with the SpaceInsert inset used by the
        // title and the divider.
        item { Spacer(modifier = Modifier.width(SpaceInsert)) }
        items(newsList) { news ->
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier
                    .padding(
                        end = Space12
                    )
                    .width(screenWidth.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onClickNews(
                            news.url
                        )
                    },
            ) {
                Image(
                    painter = rememberAsyncImagePainter(model = news.image),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(heightDp.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(XSpace))
                // Titles are capped at two lines with an ellipsis so that cards in a row keep
                // similar heights.
                Text(
                    text = news.title.orEmpty(),
                    color = MaterialTheme.colors.newsDescription(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = newsMiniTitle,
                )
                Spacer(modifier = Modifier.height(XSpace))
                Text(
                    text = news.source + " - " + (Utils.calculatePostActionTimeFullText(
                        context = LocalContext.current,
                        difference = System.currentTimeMillis() - news.time * 1000
                    ) ?: ""),
                    style = newsTime,
                )
                Spacer(modifier = Modifier.height(XSpace))
            }
        }
    }
}
