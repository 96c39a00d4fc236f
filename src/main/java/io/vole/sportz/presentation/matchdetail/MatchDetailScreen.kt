/*
 * Shows one match: the score bar, server messages and banner, commentator voice notes and the
 * server-defined tabs, all drawn from MatchDetailsViewModel state. A single effect keyed on
 * matchId sets the match id on the view model and then starts every load. One modal bottom sheet
 * serves two uses, a player's match stats or a commentator's follow and mute choices, chosen by a
 * local flag that is set just before the sheet is shown. The tab row reads the view model's tab
 * list and selected index, and the body picks a tab composable by tab type and hands it the
 * payload stored under that tab's link. Users whose roles include "commentator" also get a
 * recorder that uploads voice notes.
 */
package io.vole.sportz.presentation.matchdetail

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.enums.DetailTabType
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.domain.model.TabResponse
import io.vole.sportz.domain.model.tabs.ComparisonTabData
import io.vole.sportz.domain.model.tabs.LineUpTabData
import io.vole.sportz.domain.model.tabs.MatchDetailTabData
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.TabItem
import io.vole.sportz.presentation.components.tabs.CommentTab
import io.vole.sportz.presentation.components.tabs.CommentTabEvents
import io.vole.sportz.presentation.components.tabs.ComparisonTab
import io.vole.sportz.presentation.components.tabs.IddaaTab
import io.vole.sportz.presentation.components.tabs.KnockoutTab
import io.vole.sportz.presentation.components.tabs.LeagueStandingTab
import io.vole.sportz.presentation.components.tabs.MatchDetailsTab
import io.vole.sportz.presentation.components.tabs.MatchDetailsTabListener
import io.vole.sportz.presentation.components.tabs.StatisticTab
import io.vole.sportz.presentation.dialog.CommentatorInteractionDialog
import io.vole.sportz.presentation.dialog.PlayerMatchStats
import io.vole.sportz.presentation.dialog.TechnicalIssueDialog
import io.vole.sportz.presentation.matchdetail.components.BetBanner
import io.vole.sportz.presentation.matchdetail.components.GetFormationView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailScoreScrollableBar
import io.vole.sportz.presentation.matchdetail.components.VoiceNoteView
import io.vole.sportz.presentation.matchdetail.components.VoiceRecorderView
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Space12
import kotlinx.coroutines.launch

/**
 * One match: the score bar with the favourite stars, the technical-issue message and top banner
 * when the server sends them, the commentators' voice notes and the tabs the server sends.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MatchDetailScreen(
    navController: NavController,
    matchId: String,
    tabType: String?,
    onClickFavorite: (String) -> Unit,
    onClickUnFavorite: (String) -> Unit,
    onClickBet: (iKey: String, eventName: String) -> Unit,
    viewModel: MatchDetailsViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // The context supplies the saved language for the technical-issue message.
    val context = LocalContext.current
    // The sheet starts hidden; the long-press and player-tap handlers show it and the stats
    // sheet's clear button hides it.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutine = rememberCoroutineScope()
    // Which sheet is up: a player's stats or a commentator's follow and mute.
    var isCommentatorSheet by remember { mutableStateOf(false) }
    // The user comes from the activity-scoped MainViewModel and decides whether the voice recorder
    // is shown.
    val user by mainViewModel.userState

    // matchId must be set first, because every load that follows reads it from the view model.
    LaunchedEffect(matchId) {
        viewModel.matchId = matchId
        viewModel.getMatchSummary()
        viewModel.getMatchDetailTabs(tabType)
        viewModel.getMatchVoiceNotes()
        viewModel.getTechnicalIssue()
        viewModel.getTopBanner()
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            if (isCommentatorSheet) {
                // The commentator dialog is given an empty click handler here.
                CommentatorInteractionDialog(sheetState = sheetState, coroutine = coroutine, onClick = {})
            } else {
                val stats = viewModel.playerMatchStats.value
                // The selected player's team is found in whichever loaded tab payload is a lineup.
                // For example, a selected id "p9" listed among the away players yields the away
                // team. The result is null if no lineup has loaded or no team lists the id.
                val player = (viewModel.tabData.values.firstOrNull { it is LineUpTabData } as? LineUpTabData)?.let {
                    listOfNotNull(it.homeTeam, it.awayTeam)
                }?.firstOrNull { team -> team.players.orEmpty().any { it.playerId == viewModel.selectedPlayerId.value } }
                // The stats arrive as groups of items and are flattened into one list; with no
                // selected player the sheet gets an empty id.
                PlayerMatchStats(
                    stats = stats?.items?.flatMap { it.items.orEmpty() },
                    playerName = player?.players?.firstOrNull { it.playerId == viewModel.selectedPlayerId.value }?.matchName,
                    playerId = viewModel.selectedPlayerId.value ?: "",
                    position = stats?.type,
                    teamLogo = player?.contestant?.logo,
                    sheetState = sheetState,
                    coroutine = coroutine,
                    onClick = { navController.navigate(Screen.PlayerDetailScreen.createRoute(it)) },
                    onClickClear = { coroutine.launch { sheetState.hide() } }
                )
            }
            Box(Modifier.height(1.dp))
        }
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.mainBg())
        ) {
            Column(Modifier.fillMaxSize()) {
                // The score bar receives the favourite state and callbacks, plus the view model
                // itself.
                MatchDetailScoreScrollableBar(
                    navController = navController,
                    modifier = Modifier,
                    matchSummary = viewModel.matchSummary,
                    isFavorite = viewModel.isFavoriteState,
                    onClickFavorite = onClickFavorite,
                    onClickUnFavorite = onClickUnFavorite,
                    onClickTeam = { teamId, _ -> navController.navigate(Screen.TeamDetailScreen.createRoute(teamId)) },
                    viewModel = viewModel
                )
                // The technical-issue message is drawn only when a message has loaded and the view
                // model has found text for it in the app's language.
                viewModel.constantMessageState.value?.let {
                    if (viewModel.isTechnicalIssue.value) {
                        TechnicalIssueDialog(it, LocaleManager.getSavedLanguage(context))
                    }
                }
                // The banner shows only when the view model has parsed a dynamic top banner.
                viewModel.dynamicTopBanner.value?.dynamicTopBanner?.let { banner ->
                    Box(Modifier.padding(Space12)) {
                        BetBanner(imageUrl = banner.bannerImage, aspectRatio = 6.4f) {
                            // A tap counts only when the banner has a link; it then reports the
                            // banner's id with the "top_banner_click" event name, not the link
                            // itself.
                            banner.bannerLink?.let { onClickBet(banner._id, "top_banner_click") }
                        }
                    }
                }
                // Holding a note opens its commentator's follow and mute choices.
                viewModel.allVoiceNoteList.firstOrNull { it.id == matchId }?.voiceNotes?.forEach { voiceNote ->
                    Box(Modifier.pointerInput(voiceNote.id) {
                        // The gesture detector is keyed on the note id, so it restarts if the row
                        // holds a different note. The sheet mode is switched before the sheet is
                        // shown so it opens on the commentator content.
                        detectTapGestures(onLongPress = {
                            viewModel.selectedVoiceNoteId.value = voiceNote.id
                            isCommentatorSheet = true
                            coroutine.launch { sheetState.show() }
                        })
                    }) {
                        // Both the stopped and the pause callbacks go to onClickPause.
                        VoiceNoteView(
                            voiceNoteUiState = voiceNote,
                            onClickPlay = viewModel::onClickPlay,
                            onStopped = viewModel::onClickPause,
                            onClickPause = viewModel::onClickPause,
                            onClickLike = viewModel::onClickLike,
                            onTimeChanged = viewModel::onTimeChanged
                        )
                    }
                }
                // The tab row scrolls sideways; a tab is highlighted when its index equals the
                // selected index.
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    // A tab click stores the new index and loads that tab's data again.
                    viewModel.tabs.forEachIndexed { index, tab ->
                        TabItem(Modifier, tab.displayName, index == viewModel.selectedTabIndex.value) {
                            viewModel.onSelectTab(index)
                        }
                    }
                }
                // getOrNull draws nothing while the tab list is empty or the index is beyond it.
                viewModel.tabs.getOrNull(viewModel.selectedTabIndex.value)?.let { tab ->
                    val data = viewModel.tabData[tab.tabLink]
                    when (tab.type) {
                        TabType.matchDetails -> MatchDetailsTab(
                            tabData = data as? MatchDetailTabData,
                            feedInserts = viewModel.feedInserts,
                            matchDateTime = viewModel.matchSummary.value?.matchDateTime,
                            listener = object : MatchDetailsTabListener {
                                override fun onPredictionChoiceClick(feedInsert: FeedInsert, choice: ChoiceItem) {
                                    viewModel.votePrediction(feedInsert, choice)
                                }

                                override fun onVideoClick(videoId: String) {
                                    navController.navigate(Screen.VideoPlayerScreen.createRoute(videoId))
                                }
                            },
                            onClickLeague = { navController.navigate(Screen.LeagueDetailScreen.createRoute(it)) }
                        )

                        // A player tap loads his stats, switches the sheet to player mode and then
                        // shows the sheet.
                        TabType.lineupV2 -> LineUps(data as? LineUpTabData) { playerId ->
                            viewModel.getPlayerMatchStats(playerId)
                            isCommentatorSheet = false
                            coroutine.launch { sheetState.show() }
                        }

                        // Choosing a match in the comparison opens that match's detail screen.
                        TabType.comparison -> ComparisonTab(comparisonTabData = data as? ComparisonTabData) {
                            navController.navigate(Screen.MatchDetailScreen.createRoute(it))
                        }

                        // The raw payload is wrapped as a statistic tab response under the tab's
                        // display name.
                        TabType.matchStats -> Column(Modifier.verticalScroll(rememberScrollState())) {
                            StatisticTab(tab = TabResponse(tab.displayName, DetailTabType.statistic, data))
                        }

                        // The competition id is empty until the summary has loaded.
                        TabType.leagueSeasonStanding -> LeagueStandingTab(
                            navController = navController,
                            tab = tab,
                            id = viewModel.matchSummary.value?.competitionId ?: ""
                        )

                        // In the knockout tab, a favourite toggle removes by id when the target is
                        // already a favourite and otherwise adds the whole target.
                        TabType.knockout -> KnockoutTab(
                            tab = tab,
                            stageId = viewModel.matchSummary.value?.stageId,
                            viewModel = viewModel,
                            onClick = { navController.navigate(Screen.MatchDetailScreen.createRoute(it)) },
                            onClickFavorite = { target ->
                                if (target.isFavorite) viewModel.deleteMatchFavoriteRequest(target.id)
                                else viewModel.addMatchFavoriteRequest(target)
                            }
                        )

                        // The iddaa tab is drawn only once its payload has been parsed as a
                        // MatchDetailResponse.
                        TabType.iddaa -> (data as? MatchDetailResponse)?.let { IddaaTab(matchDetail = it) }

                        TabType.comments -> Comments(viewModel, navController)

                        else -> {}
                    }
                }
            }
            // A commentator records a note about the match from the corner of the screen.
            if (user?.roles?.contains("commentator") == true) {
                // The recorder sits in the bottom-right corner, raised 30dp.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 30.dp)
                ) {
                    // Each finished recording is handed to the view model as a file to upload.
                    VoiceRecorderView { viewModel.uploadVoiceNote(it) }
                }
            }
        }
    }
}

/**
 * Both sides on the pitch in their formations; a tap on a player passes his id.
 */
@Composable
private fun LineUps(lineUp: LineUpTabData?, onClickPlayer: (String) -> Unit) {
    // With no lineup payload, or neither team in it, a centred empty view is shown instead of the
    // pitch.
    if (lineUp?.homeTeam == null && lineUp?.awayTeam == null) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 140.dp)
        ) {
            MatchDetailEmptyView(Modifier.align(Alignment.Center))
        }
        return
    }
    // listOfNotNull lets a lineup with one side show just that side.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Each team shows its name, or an empty line when it has none, above its formation.
        listOfNotNull(lineUp.homeTeam, lineUp.awayTeam).forEach { team ->
            Text(
                text = team.displayName ?: "",
                modifier = Modifier.padding(Space12),
                color = MaterialTheme.colors.primaryText()
            )
            // A team without kit data shows only its name; a missing formation string is passed as
            // empty.
            team.kit?.let { kit ->
                GetFormationView(team.formationUsed ?: "", team.players.orEmpty(), kit, onClick = onClickPlayer)
            }
        }
    }
}

/**
 * The match's comments with a field to write one; a comment is liked from its heart and deleted
 * by swiping it aside.
 */
@Composable
private fun Comments(viewModel: MatchDetailsViewModel, navController: NavController) {
    // The draft lives in composition, so it is lost when another tab replaces this one.
    var text by remember { mutableStateOf("") }
    // The input field sits above the comment list.
    Column(Modifier.fillMaxSize()) {
        // The keyboard's send action posts the comment.
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.add_comment)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = {
                viewModel.sendComment(text)
                text = ""
            })
        )
        // Tapping a user does nothing here. Like and dislike go to one view model call with a
        // flag, and every action reloads the whole comment list afterwards.
        CommentTab(commentHistory = viewModel.commentHistory, listener = object : CommentTabEvents {
            override fun onClickUser(userId: String) {}

            override fun onClickLike(iKey: String) = viewModel.likeComment(iKey, true)

            override fun onClickDislike(iKey: String) = viewModel.likeComment(iKey, false)

            override fun onDelete(commentId: String) = viewModel.deleteComment(commentId)
        })
    }
}
