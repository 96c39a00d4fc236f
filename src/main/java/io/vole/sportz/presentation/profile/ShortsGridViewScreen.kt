/*
 * Shows a two-column grid of shorts under a top bar whose back action pops the navigation stack.
 * The grid draws only the shorts-type entries of the view model's momentList. The list passed in
 * is used once, when the lifecycle reports ON_CREATE, to seed that view model; if it is absent,
 * the view model is cleared and asked for bookmarked shorts. Reaching the item ten places from the
 * end asks the view model for more, at most once per list size. Tapping a tile serializes the
 * whole moment list and the tile's position into the moment player route.
 */
package io.vole.sportz.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.google.gson.Gson
import io.vole.sportz.R
import io.vole.sportz.domain.model.vod.MediaType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.extension.feedDivider
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.TopBarWithDivider
import io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.video.components.SetAsyncImage
import io.vole.sportz.ui.theme.Black
import io.vole.sportz.ui.theme.momentsDescription
import io.vole.sportz.ui.theme.momentsTitle
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

@Composable
fun ShortsGridViewScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    shortsList: SnapshotStateList<VodMoment>?,
    nextPageRef: String? = null,
    viewModel: MomentPlayerViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {

    // Counts adPlaceholder entries, e.g. 12 items with 2 ads gives 2; it is null only when
    // shortsList is null, which sends the ON_CREATE branch to fetching.
    val adShortsCount = shortsList?.filter {
        it.mediaType == MediaType.adPlaceholder
    }?.count()

    val momentList = viewModel.momentList
    // Because ad entries are filtered out here, grid indices can differ from momentList indices,
    // which is why the click handler looks the tapped item up in momentList instead of reusing the
    // grid index.
    val momentsModelList = momentList
        .filter {
            it.mediaType == MediaType.shorts
        }
    val configuration = LocalConfiguration.current
    // half of the screen width minus the horizontal spacing
    val itemSize = remember {
        (configuration.screenWidthDp - 36) / 2f
    }

    // Keeps a 9:16 tile ratio, so a 180dp item width gives 180 / 9 * 16 = 320dp of height.
    val itemHeight = remember {
        (itemSize / 9) * 16
    }
    // Keyed on the filtered list size, so this resets to null whenever the list grows, and the new
    // trigger index can fire again.
    var indexToTrigger by remember(momentsModelList.size) { mutableStateOf<Int?>(null) }

    // The Unit key runs the callback once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onSelectedScreen()
    }

    Scaffold(
        scaffoldState = rememberScaffoldState(),
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(NavyBlue),
        topBar = {
            TopBarWithDivider(
                modifier = Modifier,
                background = MaterialTheme.colors.mainBg(),
                dividerBackground = MaterialTheme.colors.feedDivider(),
                title = stringResource(R.string.saved_videos),
                textColor = MaterialTheme.colors.primaryText(),
                onClickBack = {
                    navController.popBackStack()
                },
            )
        }
    ) {
        val minVisible = 10 // number of items before last
        // With 25 shorts the trigger is item 15; with fewer than 10 it is -1, which no index
        // matches, so no further page is requested.
        val shortsListTrigger = if (momentsModelList.size >= minVisible) momentsModelList.size - minVisible else -1

        LazyVerticalGrid(
            modifier = Modifier
                .background(MaterialTheme.colors.mainBg())
                .padding(it),
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 6.dp)
        ) {
            items(momentsModelList.size) { index ->


                if (index == shortsListTrigger) {
                    // Only trigger pagination if we haven't triggered for this index yet
                    if (indexToTrigger != shortsListTrigger) {
                        // The index is recorded before the call, so recomposing item 15 or
                        // scrolling back to it does not request the same page again.
                        indexToTrigger = shortsListTrigger
                        viewModel.checkHasBookmarkedShorts()
                    }
                }
                val momentsModel = momentsModelList[index]

                val modifierToUse = Modifier
                    .height(itemHeight.dp)
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 16.dp)
                    .clickable( indication = null,
                    interactionSource = remember { MutableInteractionSource() }) {
                        // If serialization throws, an empty string is passed in the route instead.
                        var jsonParams: String = ""
                        try {
                            jsonParams = Gson().toJson(momentList)
                        } catch (_: Exception) {
                        }
                        // This shadows the grid index. It holds the JSON of the item's position in
                        // the unfiltered momentList, which is "-1" if the item is not found.
                        var index: String = ""
                        try {
                            index =
                                Gson().toJson(momentList.indexOf(momentsModel))
                        } catch (_: Exception) {
                        }
                        // A null nextPageRef is sent as the literal "EMPTY", so the route always
                        // receives a non-null value.
                        navController.navigate(
                            Screen.MomentPlayerScreen.createRoute(
                                jsonParams,
                                viewModel.nextPageRef ?: "EMPTY",
                                index
                            )
                        )
                    }

                Box(
                    modifier = modifierToUse
                ) {
                    // The thumbnail is drawn only when a 9:16 URL exists; otherwise the tile shows
                    // only the text overlay.
                    momentsModel.thumbnail?.`9_16`?.let {
                        SetAsyncImage(
                            url = it
                        )
                    }

                    // The bottom 60dp fades from transparent to 40% black so the white-on-image
                    // text below stays readable.
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Black.copy(0.4f)
                                    )
                                )
                            )
                            .padding(start = XSpace, bottom = Space)
                    ) {
                        // A missing username or description is shown as empty text rather than
                        // hiding the Text.
                        val username = momentsModel.user?.username ?: ""
                        Text(
                            text = username,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = momentsTitle
                        )

                        val description = momentsModel.description ?: ""
                        Text(
                            text = description,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = momentsDescription
                        )
                    }
                }
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is re-added if the owner changes and is
    // removed when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // A newly added observer is replayed the events up to the owner's current state.
                // So this branch runs each time the effect registers, even when the owner was
                // created earlier.
                Lifecycle.Event.ON_CREATE -> {
                    // Code to run when the view is created
                    if (shortsList != null && adShortsCount != null) {
                        // Passing the ad count and nextPageRef lets the view model continue paging
                        // from where the supplied list ended.
                        viewModel.setMomentList(shortsList, adShortsCount, nextPageRef)
                    } else {
                        viewModel.clearMomentList()
                        // The moment list is cleared before the fetch, so the grid does not show
                        // entries from an earlier list while the bookmarks load.
                        viewModel.getBookmarkedShorts()
                    }
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
