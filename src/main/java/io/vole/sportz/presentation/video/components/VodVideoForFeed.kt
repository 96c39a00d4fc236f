/*
 * Shows a feed insert as a single tappable card for its first video: a header, a cropped 16:9
 * thumbnail, the video title and a red label. The header depends on isExpandable: a collapsible
 * title with an arrow icon, or a divider with a plain title. The insert name is localized with the
 * language from the activity-scoped SharedViewModel. A local expanded flag, true at the start,
 * hides everything below the header when the header is collapsed, and a tap anywhere in the card
 * passes the first video's id to onVideoClick.
 */
package io.vole.sportz.presentation.video.components

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.vod.VodVideo
import io.vole.sportz.presentation.feed.FeedDivider
import io.vole.sportz.presentation.feed.components.InsertTitle
import io.vole.sportz.presentation.feed.components.MatchDetailInsertTitle
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.SpaceInsert
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.teamName

@Composable
fun VodVideoForFeedView(
    insert: FeedInsert,
    isExpandable: Boolean = false,
    onVideoClick: (String) -> Unit,
) {
    // Nothing is drawn, not even the header, when the insert has no items or an empty ArrayList.
    if (insert.items == null || (insert.items is ArrayList<*> && (insert.items as ArrayList<*>).isEmpty())) {
        return
    }
    val videos = insert.items as ArrayList<VodVideo>
    if (videos.isEmpty()) {
        return
    }
    // The view model is scoped to the hosting activity, so this view shares one instance with
    // other screens of that activity; the cast requires the current context to be a
    // ComponentActivity.
    val viewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val applicationContext = LocalContext.current as Context
    // Read once when this view enters composition; a later language change is not picked up while
    // it stays composed.
    val lang = remember {
        viewModel.getLanguage(applicationContext)
    }
    // Starts expanded, and only the collapsible header can change it, so a non-expandable insert
    // always shows its card.
    val isExpanded = remember {
        mutableStateOf(true)
    }
    var title = ""
    if (isExpandable) {
        // A missing name for the language leaves the header with an empty title.
        title = Utils.getNames(lang, insert.names) ?: ""
        val icon = if (isExpanded.value) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down

        // The icon points up while expanded; each tap on the header flips the flag and recomposes.
        MatchDetailInsertTitle(title, icon, isExpanded.value) {
            isExpanded.value = !isExpanded.value
        }
    } else {
        FeedDivider()
        title = Utils.getNames(lang, insert.names) ?: ""
        InsertTitle(text = title, modifier = Modifier.padding(horizontal = SpaceInsert, vertical = 0.dp), null)
    }
    // Returning here, after the header, keeps the header visible when the content is collapsed.
    if (!isExpanded.value) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember {
                    // Because indication is null, a tap on the card shows no ripple.
                    MutableInteractionSource()
                },
                indication = null,
            ) { onVideoClick(videos[0].id) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 16:9 image path is relative to the media host. The gray background shows while
        // loading, or when no 16:9 image exists.
        Image(
            painter = rememberAsyncImagePainter(model = videos[0].videoImage?.`16_9`?.let { "https://cdn.media.example/$it" }),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .background(Color.Gray),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(8.dp))
        // Only the first video is shown, whatever the list size; long titles are cut at two lines
        // with an ellipsis.
        Text(text = videos[0].title,
            modifier = Modifier.padding(horizontal = SpaceInsert, vertical = 0.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = teamName
        )
        // A fixed 24 by 211 dp red box; wrapContentHeight centres the text vertically in it, and a
        // tap on it goes to the card's click handler.
        Text(text = stringResource(R.string.watch_later), modifier = Modifier
            .padding(top = Space10, bottom = Space12)
            .height(24.dp)
            .width(211.dp)
            .background(Red)
            .wrapContentHeight(), textAlign = TextAlign.Center,
            style = teamName)
    }
}
