/*
 * Runs the live score tab as one scrolling list: the calendar top bar, optional banners, the view
 * for the current sort, and the day's leagues, all inside a bottom sheet whose content switches
 * between a date picker and a filter. Opening a sheet goes through state: setting the sheet kind
 * shows it, and once the sheet is hidden the kind is cleared. Matches and the top banner load once
 * on entry, and comment counts from the shared view model are pushed into the voice-note rows.
 * Match and league taps navigate by route with the tapped id, and a star tap adds or removes a
 * favourite according to the target's current state.
 */
package io.vole.sportz.presentation.livescore

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.LiveMatchSortType
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.R
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.primaryBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.EmptyStateView
import io.vole.sportz.presentation.dialog.DateSelectDialog
import io.vole.sportz.presentation.dialog.MatchFilterDialog
import io.vole.sportz.presentation.dialog.handleDefaultNavigation
import io.vole.sportz.presentation.livescore.components.LeagueLiveMatchItem
import io.vole.sportz.presentation.livescore.components.LiveScoreCalendarTopBar2
import io.vole.sportz.presentation.livescore.components.LiveScoreCalendarTopBar2Events
import io.vole.sportz.presentation.livescore.components.SearchOverlay
import io.vole.sportz.presentation.livescore.components.VoiceNoteMatchItem
import io.vole.sportz.presentation.matchdetail.components.BetBanner
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace
import kotlinx.coroutines.launch

/**
 * The bottom sheets the screen opens: the date picker (calendar icon) and the filter.
 */
private enum class LiveScoreSheet { Date, Filter }

/**
 * The day's matches grouped by league, under the calendar strip with its search; the filter shows
 * live matches, favourites, leagues, kick-off order or the commentators' voice notes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LiveScoreScreen(
    navController: NavController,
    viewModel: LiveScoreViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onChangeMainCurrentDialog: (MainDialogType) -> Unit,
) {
    // Passed to the view model's loading and socket calls, and to banner link handling.
    val context = LocalContext.current
    val searchResults by viewModel.searchResults.collectAsState()
    val coroutine = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet go straight between hidden and fully open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Which content the sheet shows; null means none is chosen.
    val sheet = remember { mutableStateOf<LiveScoreSheet?>(null) }
    // Setting a kind shows the sheet; setting null does nothing here, because hiding is handled by
    // sheetState.
    LaunchedEffect(sheet.value) {
        if (sheet.value != null) sheetState.show()
    }
    LaunchedEffect(sheetState.isVisible) {
        // Clearing the kind after any hide lets the next tap on the same button change the key
        // again and reopen the sheet; without it a second tap would leave the key unchanged and
        // nothing would open.
        if (!sheetState.isVisible) sheet.value = null
    }

    // One listener is shared by every league row, so a tap opens the match or league detail route
    // built from the tapped id.
    val listener = object : Events {
        override fun onClickMatchDetail(matchId: String) {
            navController.navigate(Screen.MatchDetailScreen.createRoute(matchId))
        }

        override fun onClickLeagueDetail(leagueId: String) {
            navController.navigate(Screen.LeagueDetailScreen.createRoute(leagueId))
        }
    }
    // The star carries the match's current state: a starred match is unstarred.
    val onClickFavorite: (FavoriteTarget) -> Unit = { target ->
        if (target.isFavorite) {
            viewModel.deleteMatchFavoriteRequest(target.id)
        } else {
            viewModel.addMatchFavoriteRequest(target)
        }
    }
    // Actions from the calendar top bar; filter and calendar only choose a sheet kind, and the
    // effects above open it.
    val topBarListener = object : LiveScoreCalendarTopBar2Events {
        override fun onClickProfile() {
            navController.navigate(Screen.ProfileScreen.route)
        }

        override fun onClickFilter() {
            sheet.value = LiveScoreSheet.Filter
        }

        override fun onClickCalendar() {
            sheet.value = LiveScoreSheet.Date
        }

        // A day picked on the calendar strip reloads the matches for that time.
        override fun onClickTime(time: Long) {
            viewModel.getSpecificDateMatches(time, context)
        }
    }

    // Runs once on entry: the day's matches, then the top banner.
    LaunchedEffect(Unit) {
        viewModel.getAllMatch(context)
        viewModel.getTopBanner()
    }
    // A comment sent or deleted on a voice note's comment sheet moves the note's count.
    LaunchedEffect(sharedViewModel.addCommentCount.value, sharedViewModel.deleteCommentCount.value) {
        // The effect restarts whenever either shared count changes, and hands updateCommentCount
        // to takeCommentCounts as the callback.
        sharedViewModel.takeCommentCounts(viewModel::updateCommentCount)
    }
    // Live updates only while the screen is shown.
    DisposableEffect(Unit) {
        // Connects when the screen enters composition and disconnects in onDispose with the same
        // context.
        viewModel.connectSocket(context)
        onDispose { viewModel.disconnectSocket(context) }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            when (sheet.value) {
                // The hide is launched in the screen's coroutine scope; a null time only closes
                // the sheet, while a date also loads that day's matches.
                LiveScoreSheet.Date -> DateSelectDialog { time ->
                    coroutine.launch { sheetState.hide() }
                    if (time != null) viewModel.getSpecificDateMatches(time, context)
                }

                // The filter gets the sheet state and coroutine scope, plus the current sort type
                // as its starting value.
                LiveScoreSheet.Filter -> MatchFilterDialog(
                    sheetState = sheetState,
                    coroutine = coroutine,
                    sortType = viewModel.sortTypeState.value,
                ) { sortType ->
                    viewModel.getDataBySortType(sortType, context)
                    // Switching to voice notes clears the held notes and then fetches the page
                    // stored in currentPage.
                    if (sortType == LiveMatchSortType.VoiceNote) {
                        viewModel.clearVoiceNotes()
                        viewModel.getVoiceNotes(viewModel.currentPage.intValue)
                    }
                }

                // With no kind chosen the sheet still gets a 1 dp box, so its content is never
                // empty.
                null -> Box(Modifier.height(1.dp))
            }
        },
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.primaryBg()),
        ) {
            // The top bar fills the height it is given, so it is the list's first item.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The top bar is the list's first item, so it scrolls away with the matches.
                item {
                    LiveScoreCalendarTopBar2(
                        currentDate = viewModel.selectedDateState.value,
                        liveScoreViewModel = viewModel,
                        listener = topBarListener,
                    )
                }
                // The "fixture" page's top banner: a dynamic banner, or an ad banner's items.
                viewModel.dynamicTopBanner.value?.dynamicTopBanner?.let { banner ->
                    item {
                        // The dynamic banner row exists only when the view model holds one; its
                        // tap goes to the banner's link.
                        Box(Modifier.padding(Space12)) {
                            BetBanner(imageUrl = banner.bannerImage, aspectRatio = 6.4f) {
                                handleDefaultNavigation(banner.bannerLink, context)
                            }
                        }
                    }
                }
                // Ad banners without an image URL are dropped before rows are built, so no banner
                // box is drawn without a picture.
                items(viewModel.adTopBanner.value.orEmpty().filter { it.medias?.bannerImage?.url != null }) { banner ->
                    Box(Modifier.padding(Space12)) {
                        BetBanner(imageUrl = banner.medias?.bannerImage?.url, aspectRatio = 2.6785715f) {
                            handleDefaultNavigation(banner.ctaLink, context)
                        }
                    }
                }
                // The empty message is a row, and the sort views and league rows below are still
                // added after it.
                if (viewModel.dataState.value == DataState.Empty) {
                    item { EmptyStateView(icon = MaterialTheme.colors.logoText(), message = R.string.no_match) }
                }
                // The favourites and voice-note views leave the day's list empty and show their own.
                when (viewModel.sortTypeState.value) {
                    // Favourites arrive as one league response and are drawn as a single row;
                    // nothing is drawn while it is null.
                    LiveMatchSortType.Favorite -> viewModel.favoriteMatchState.value?.let { favorites ->
                        item {
                            LeagueLiveMatchItem(
                                leagueResponse = favorites,
                                isSearchVisible = viewModel.isSearchOverlayVisible.value,
                                listener = listener,
                                onClickFavorite = onClickFavorite,
                            )
                        }
                    }

                    LiveMatchSortType.VoiceNote -> {
                        // Voice-note pages are flattened into one list of league rows, and play
                        // and bet taps do nothing here. A comment tap stores the note's key, opens
                        // the comment dialog, then loads that note's comment history.
                        items(viewModel.voiceNotesTabState.flatMap { it.results.orEmpty() }) { league ->
                            VoiceNoteMatchItem(
                                leagueResponse = league,
                                voiceNoteList = viewModel.voiceNoteList,
                                isLight = MaterialTheme.colors.isLight,
                                listener = listener,
                                onClickPlay = {},
                                onClickBet = { _, _ -> },
                                onClickComment = { voiceNote ->
                                    sharedViewModel.setCommentVoiceNoteIKey(voiceNote.iKey)
                                    onChangeMainCurrentDialog(MainDialogType.Comment)
                                    sharedViewModel.getCommentHistory(voiceNote.iKey)
                                },
                            )
                        }
                        // The voice-note rows end with their own spacer, ahead of the day's league
                        // rows.
                        item { LiveScoreSpacerTwo() }
                    }

                    else -> {}
                }
                // Null leagues are skipped; these rows come after whichever sort view was added
                // above.
                items(viewModel.allMatchState.filterNotNull()) { league ->
                    LeagueLiveMatchItem(
                        leagueResponse = league,
                        isSearchVisible = viewModel.isSearchOverlayVisible.value,
                        listener = listener,
                        onClickFavorite = onClickFavorite,
                    )
                }
                // The final spacer lets the last league scroll clear of the filter chip drawn over
                // the list.
                item { LiveScoreSpacerOne() }
            }
            // Over the list's end, which the spacers above keep clear.
            Text(
                text = stringResource(R.string.filter),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(XSpace)
                    .clip(RoundedCornerShape(XSpace))
                    .background(MaterialTheme.colors.secondaryBg())
                    .clickable { topBarListener.onClickFilter() }
                    .padding(horizontal = XSpace, vertical = Space),
                color = MaterialTheme.colors.primaryText(),
            )
            // Last in the Box, so when it is visible it draws over both the list and the filter
            // chip; closing goes through the view model.
            SearchOverlay(
                isVisible = viewModel.isSearchOverlayVisible.value,
                searchResults = searchResults,
                navController = navController,
                onClose = { viewModel.closeSearchOverlay() },
            )
        }
    }
}
