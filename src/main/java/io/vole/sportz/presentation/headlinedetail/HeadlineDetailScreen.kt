/*
 * Shows the detail page for one headline picked by `headlineId`, together with its top bar, cover
 * photo, type-specific body, pull-to-refresh and an optional voice recorder. On first entry it
 * asks `HeadlineDetailViewModel` to load the headline. It then only reads the view model's holders
 * (`dataState`, `headlineData`, `voiceNotes`, `isRefreshing`) to decide what to draw. The
 * activity-scoped `MainViewModel` supplies the current user, whose roles decide whether recording
 * is offered. User actions go back to the view model as calls keyed by ids: pulling reloads voice
 * notes, tapping a vote posts a choice, and recording uploads a file.
 */
package io.vole.sportz.presentation.headlinedetail

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.setScreenOrientation
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.presentation.components.TopBarWithDivider
import io.vole.sportz.presentation.headline.components.HeadlineVideo
import io.vole.sportz.presentation.headline.components.Votes
import io.vole.sportz.presentation.headlinedetail.components.HeadlineDetailItem
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.matchdetail.components.VoiceRecorderView
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.XXSpace

/**
 * Renders the screen for `headlineId` and forwards navigation and playback through the given
 * callbacks. The default `mainViewModel` casts the local context to `ComponentActivity` and uses
 * it as the store owner. So this screen needs to be composed inside such an activity, and it then
 * shares that instance with other screens of the same activity.
 */
@Composable
fun HeadlineDetailScreen(
    headlineId: String?,
    navController: NavController,
    tag: String? = null,
    onSelectedScreen: () -> Unit,
    onClickVoiceNotePlay: () -> Unit,
    viewModel: HeadlineDetailViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {

    // This runs on every recomposition, not once. Each time, it passes the portrait constant to
    // the orientation extension.
    LocalContext.current.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val scaffoldState = rememberScaffoldState()
    // Only the holder from the view model is remembered. The current state is read through
    // `.value` at each use below, so later updates still reach this screen.
    val dataState = remember { viewModel.dataState }
    // The refresh flag is collected as state, so both the pull gesture and the indicator recompose
    // when the view model flips it.
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    // A pull reloads only the voice notes, not the headline itself. With a null `headlineId`, a
    // pull requests nothing.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
        headlineId?.let { id -> viewModel.getHeadlineVoiceNotes(id) }
    })
    val headline = remember { viewModel.headlineData }
    val voiceNotes = remember { viewModel.voiceNotes }

    // A null user, or a user without roles, hides the voice recorder further down.
    val user by mainViewModel.userState

    // `LaunchedEffect(Unit)` runs once when the screen enters composition, not on recomposition.
    // The order is: request the headline, mark the view model as initialized, then notify the
    // caller. The flag and callback still run when `headlineId` is null and nothing is loaded.
    LaunchedEffect(Unit) {
        headlineId?.let { id ->
            viewModel.getHeadline(id)
        }
        viewModel.isFirstInitialize.value = true
        onSelectedScreen()

    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ItemBgGray2),
        contentAlignment = Alignment.TopStart
    ) {

        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            scaffoldState = scaffoldState,
            topBar = {

                Column {
                    // A passed `tag` replaces the default title as is. Without one, the localized
                    // headline string is shown in upper case.
                    val mTitle = tag ?: stringResource(R.string.headline).uppercase()
                    TopBarWithDivider(
                        modifier = Modifier,
                        title = mTitle,
                        onClickBack = {
                            navController.popBackStack()
                        })

                    Spacer(modifier = Modifier.height(XXSpace))
                    // Votes and videos show their own media, so the cover photo is only drawn for the rest
                    if (headline.value?.type?.name != "Vote" && headline.value?.type?.name != "Video") {
                        // While `headlineData` is still null, its type name is null, so the check
                        // above passes. No photo appears anyway, because the URL is also null.
                        headline.value?.coverPhoto?.let {url->
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()){
                                // The URL is loaded asynchronously into an `Icon`.
                                // `Color.Unspecified` keeps the photo's own colors instead of
                                // tinting it. The 2.9 ratio sets the height from the width; for
                                // example, 360dp wide gives about 124dp tall.
                                Icon(
                                    painter = rememberAsyncImagePainter(url),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(2.9f),
                                    tint = Color.Unspecified
                                )
                            }
                            Spacer(modifier = Modifier.height(Space12))
                        }
                    }
                }
            },

        ) {
            // `Loading`, and any state not listed here, leaves the content area blank. Only
            // `Success` draws the headline.
            when (dataState.value) {
                DataState.Loading -> {}  // Do nothing In this State
                DataState.Empty -> {

                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 150.dp)) {
                        MatchDetailEmptyView(modifier = Modifier.align(Alignment.Center))
                    }

                }
                // The `Spacer` and the `Box` that follows are emitted directly into the scaffold
                // content without a column, so they are not stacked by this code.
                DataState.Success -> {

                    Spacer(modifier = Modifier.height(Space5))

                    // Pull-to-refresh is attached only in `Success`, so the gesture is unavailable
                    // while loading or empty.
                    Box(
                        Modifier.pullRefresh(pullRefreshState)
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The body is drawn only for a non-null `headlineId`. The branch is
                            // chosen by exact type name, and an unmatched or null type draws just
                            // the bottom spacer.
                            headlineId?.let {
                                when (headline.value?.type?.name) {
                                    "Vote" -> {
                                        // A vote headline with an empty or null vote list draws
                                        // nothing. A tap posts the choice only when the headline's
                                        // `_id` is present and non-empty.
                                        if (headline.value?.votes?.isNotEmpty() == true) Votes(
                                            headline.value?.votes,
                                             headline.value?.tags,
                                            headline.value?._id,
                                            coverPhoto = headline.value?.coverPhoto,
                                            navController = navController,
                                            onClickVoteItem = { voteId, choiceId ->
                                                headline.value?._id?.let { id ->
                                                    if (id.isNotEmpty())
                                                        // The arguments go in the order vote id, choice id,
                                                        // then headline id.
                                                        viewModel.postVoteChoice(voteId, choiceId, id)
                                                }
                                            }, tag = tag
                                        )
                                    }

                                    "Video" -> {
                                        // The whole headline object is handed to `HeadlineVideo`.
                                        // Its trailing callback is empty, so that event is ignored
                                        // here.
                                        headline.value?.let {
                                            HeadlineVideo(
                                                navController = navController,
                                                headlineResponse = it,
                                                tag = tag
                                            ) { }
                                        }
                                    }

                                    "General" -> Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {

                                        // General headlines get the voice note list but no body
                                        // text. If the title is null, the localized headline
                                        // string is used instead.
                                        HeadlineDetailItem(
                                            headlineId = headlineId,
                                            headlineIcon =  headline.value?.coverPhoto,
                                            headlineTitle = headline.value?.title
                                                ?: stringResource(R.string.headline),
                                            headlineTagList = headline.value?.tags,
                                            date = headline.value?.recordTime?.createdAt?.toDateString2(),
                                            voiceNotes = voiceNotes,
                                            navController = navController,
                                            onClickVoiceNotePlay = onClickVoiceNotePlay
                                        )
                                    }

                                    "Content" -> Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {

                                        // Content headlines are the mirror case: they pass the
                                        // body text and no voice notes. Their date is formatted
                                        // the same way as for General headlines.
                                        HeadlineDetailItem(
                                            headlineId = headlineId,
                                            headlineIcon =  headline.value?.coverPhoto,
                                            headlineTitle = headline.value?.title
                                                ?: stringResource(R.string.headline),
                                            contentText = headline.value?.text,
                                            headlineTagList = headline.value?.tags,
                                            date = headline.value?.recordTime?.createdAt?.toDateString2(),
                                            navController = navController,
                                            onClickVoiceNotePlay = onClickVoiceNotePlay
                                        )
                                    }

                                    else -> {}
                                }
                            }
                            // This keeps a fixed gap after the last item at the end of the
                            // scrollable column.
                            Spacer(modifier = Modifier.height(Space18))
                        }

                        // It is declared after the column in the same `Box`, so the indicator
                        // draws on top of the content at top center.
                        PullRefreshIndicator(
                            refreshing = isRefreshing,
                            state = pullRefreshState,
                            modifier = Modifier.align(Alignment.TopCenter),
                        )

                        // The role check is an exact, case-sensitive match on "commentator". A
                        // missing user or missing roles count as false.
                        if(user?.roles?.contains("commentator")==true){
                            Box(modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(bottom = 30.dp)) {
                                // The recorder sits over the bottom end corner of the content,
                                // 30dp up. Each recorded file is uploaded against the headline's
                                // `iKey`, not its `_id`. When `iKey` is null, the file is not
                                // uploaded.
                                VoiceRecorderView {voiceFile->
                                    headline.value?.iKey?.let {
                                        viewModel.uploadVoiceNote(it,voiceFile)
                                    }
                                }
                            }
                        }
                    }


                }
                else -> {}
            }
        }

    }

}
