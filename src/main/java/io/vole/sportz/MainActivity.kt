/*
 * The single activity and its Compose shell. It applies the saved screen mode, passes every
 * incoming intent to MainViewModel, and lays out a campaign bottom sheet around a scaffold. The
 * scaffold holds the bottom bar, the navigation graph starting at the splash screen, and a
 * voice-note mini player. MainScreen keeps the selected tab index that the bottom bar, the screens
 * and handleNavigate all share. An intent arriving after the splash screen reaches handleNavigate
 * through the observed intentId; handleNavigate picks a base tab and a destination, then clears
 * the intent data. Route arguments are read as strings from the back-stack entry, falling back to
 * empty, zero or null defaults.
 */
package io.vole.sportz

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.NotificationType
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.extension.bottomBarBg
import io.vole.sportz.extension.bottomBarHeadlineItem
import io.vole.sportz.extension.bottomBarLiveScoreItem
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.VoiceNotePlayer
import io.vole.sportz.presentation.components.bottombar.BottomBarItem
import io.vole.sportz.presentation.dialog.CampaignInfoDialog
import io.vole.sportz.presentation.dialog.CommentDialog
import io.vole.sportz.presentation.dialog.ExitAppDialog
import io.vole.sportz.presentation.livescore.LiveScoreScreen
import io.vole.sportz.presentation.matchdetail.MatchDetailScreen
import io.vole.sportz.presentation.splash.SplashScreen
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.SportzTheme
import javax.inject.Inject
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.ktx.analytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.vole.sportz.domain.enums.MainDialogType
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.presentation.agreements.AgreementsScreen
import io.vole.sportz.presentation.appintro.OnBoardingScreen
import io.vole.sportz.presentation.favoriteedit.CommentatorSelectScreen
import io.vole.sportz.presentation.favoriteedit.FavoriteEditScreen
import io.vole.sportz.presentation.favoriteedit.LeagueSelectScreen
import io.vole.sportz.presentation.favoriteedit.TeamSelectScreen
import io.vole.sportz.presentation.feed.FeedScreen
import io.vole.sportz.presentation.headline.HeadlineScreen
import io.vole.sportz.presentation.headlinedetail.HeadlineDetailScreen
import io.vole.sportz.presentation.leaguedetail.LeagueDetailScreen
import io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerScreen
import io.vole.sportz.presentation.momentfeed.MomentFeedScreen
import io.vole.sportz.presentation.momentplayer.MomentPlayerScreen
import io.vole.sportz.presentation.momenttag.TagMomentsScreen
import io.vole.sportz.presentation.news.NewsScreen
import io.vole.sportz.presentation.newsdetail.NewsDetailScreen
import io.vole.sportz.presentation.notifications.NotificationsScreen
import io.vole.sportz.presentation.notificationsettings.NotificationSettingsScreen
import io.vole.sportz.presentation.playerdetail.PlayerDetailScreen
import io.vole.sportz.presentation.profile.ProfileScreen
import io.vole.sportz.presentation.profile.ShortsGridViewScreen
import io.vole.sportz.presentation.teamdetail.TeamDetailScreen
import io.vole.sportz.presentation.util.*
import io.vole.sportz.presentation.video.VideoScreen
import io.vole.sportz.presentation.videoplayer.VideoPlayerScreen
import io.vole.sportz.presentation.webview.SportzWebViewScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var prefManager: SharedPrefManager

    /**
     * Injected as a field rather than through hiltViewModel; this one instance is handed to
     * MainScreen and the intent handlers.
     */
    @Inject
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which runs injection, so it is already set for anything
        // created from then on.
        appContext = applicationContext
        super.onCreate(savedInstanceState)
        // A push (extras iKey and tabType) or a deep link the app was opened with.
        viewModel.handleIntent(intent)
        setContent {
            // The screen mode saved from the profile (light when none is saved), followed as it changes.
            val isLight by produceState(prefManager.getScreenMode()) {
                // The listener lives in a local for as long as the producer runs. This matters
                // because SharedPreferences keeps only weak references to its listeners.
                val prefs = getSharedPreferences(SharedPrefManager.PREF_KEY, MODE_PRIVATE)
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == SharedPrefManager.SCREEN_MODE) value = prefManager.getScreenMode()
                }
                prefs.registerOnSharedPreferenceChangeListener(listener)
                // Suspends until the producer leaves composition, then unregisters the listener so
                // the preference file stops calling into a disposed state.
                awaitDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }
            // The saved mode is "is light", so it is inverted for the dark-theme flag.
            SportzTheme(isDarkTheme = !isLight) {
                MainScreen(viewModel)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so later reads of intent see the new one, then handles it
        // the same way as in onCreate.
        setIntent(intent)
        viewModel.handleIntent(intent)
    }

    companion object {
        /**
         * The application context, read by the data layer for the saved language.
         */
        lateinit var appContext: Context

        /**
         * Readable everywhere but written only through setPiPModeAllowed.
         */
        var isPiPModeAllowed: Boolean = false
            private set

        fun setPiPModeAllowed(isAllowed: Boolean) {
            isPiPModeAllowed = isAllowed
        }

        /**
         * Set to Loading by a row that opens a match, before the match detail loads.
         */
        val _dataState: MutableState<DataState> = mutableStateOf(DataState.Idle)
    }
}

/**
 * The bottom bar's tabs in MainViewModel's numbering: 0 Shortz, 1 live score, 2 headlines.
 */
private val tabRoutes = listOf(
    Screen.MomentFeedScreenWithId.route,
    Screen.LiveScoreScreen.route,
    Screen.HeadlineScreen.route,
)

/**
 * Draws the dialogs after the sheet layout, so the exit and comment dialogs are composed over the
 * whole shell.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MainScreen(mainViewModel: MainViewModel) {
    val navController = rememberNavController()
    // Tab index, starting at 1 (live score) until the splash screen or a tab tap changes it; the
    // same state object is shared with BottomBar, several screens and handleNavigate.
    val selectedIndex = remember { mutableStateOf(1) }
    // Obtained at MainScreen level, outside any navigation entry, so every screen and the comment
    // dialog share one instance.
    val sharedViewModel: SharedViewModel = hiltViewModel()
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Null until NavHost has put its first entry on the back stack; it is the route pattern, not a
    // filled-in path.
    val currentRoute = backStackEntry?.destination?.route
    // Recomposes whenever the view model's intentId LiveData changes.
    val intentId by observedState(mainViewModel.intentId)
    // With skipHalfExpanded, the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // The app-wide dialog a screen asks for (the comment sheet of a moment or live video).
    val currentDialog = remember { mutableStateOf<MainDialogType?>(null) }
    val onChangeMainCurrentDialog: (MainDialogType) -> Unit = { currentDialog.value = it }

    // A push or link that arrives while the app runs; at start the splash screen handles it.
    LaunchedEffect(intentId) {
        // Copied to a local so the null-or-empty check applies to a stable value.
        val id = intentId
        // Skipped while on the splash route, because the splash screen receives the intent values
        // as parameters. For example, a match push arriving while live score is shown passes all
        // three checks and navigates.
        if (!id.isNullOrEmpty() && currentRoute != null && currentRoute != Screen.SplashScreen.route) {
            handleNavigate(
                navController, id, mainViewModel.intentType.value, mainViewModel.intentTabType.value,
                mainViewModel, selectedIndex, sharedViewModel
            )
        }
    }
    LaunchedEffect(currentRoute) {
        // Logs every route change, including the initial null.
        Log.i("MainActivity", "route $currentRoute")
    }
    LaunchedEffect(mainViewModel.isCampaign.value) {
        // show and hide suspend while the sheet animates; a new isCampaign value restarts the
        // effect.
        if (mainViewModel.isCampaign.value) sheetState.show() else sheetState.hide()
    }
    LaunchedEffect(sheetState.isVisible) {
        // Also runs at first composition, when the sheet starts hidden, so hideCampaignDialog is
        // called once at start as well as each time the sheet is dismissed.
        if (!sheetState.isVisible) mainViewModel.hideCampaignDialog()
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            val campaign = mainViewModel.campaignState.value
            if (campaign != null) {
                CampaignInfoDialog(sheetState, navController, mainViewModel, campaign)
            } else {
                // A 1 dp placeholder keeps the sheet content non-empty while there is no campaign.
                Box(Modifier.height(1.dp))
            }
        },
    ) {
        Scaffold(
            bottomBar = {
                if (mainViewModel.isBottomBarVisible.value) {
                    // The bar is composed only while the view model's visibility flag is true;
                    // handleNavigate sets that flag.
                    BottomBar(navController, selectedIndex)
                }
            },
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // weight(1f) gives the graph all of the column's height above the mini player.
                NavHost(
                    navController = navController,
                    startDestination = Screen.SplashScreen.route,
                    modifier = Modifier.weight(1f),
                ) {
                    composable(Screen.SplashScreen.route) {
                        // The intent values are read once when the splash screen is composed;
                        // onSelectedTab maps the user's saved initial page to a tab index, passing
                        // null when any part of the settings chain is missing.
                        SplashScreen(
                            navController = navController,
                            intentId = mainViewModel.intentId.value,
                            intentType = mainViewModel.intentType.value,
                            intentTabType = mainViewModel.intentTabType.value,
                            selectedIndex = selectedIndex,
                            onSelectedTab = {
                                selectedIndex.value = mainViewModel.getInitialSelectedTabIndex(
                                    mainViewModel.userState.value?.settings?.appSettings?.initialPage
                                )
                            },
                        )
                    }
                    composable(Screen.LiveScoreScreen.route) {
                        LiveScoreScreen(navController, onChangeMainCurrentDialog = onChangeMainCurrentDialog)
                    }
                    // This match route carries no tab type; the one below does. A missing id
                    // becomes an empty string.
                    composable(Screen.MatchDetailScreen.route) {
                        MatchDetailScreen(
                            navController = navController,
                            matchId = it.arg(MATCH_ID).orEmpty(),
                            tabType = null,
                            onClickFavorite = {},
                            onClickUnFavorite = {},
                            onClickBet = ::logBetClick,
                        )
                    }
                    composable(Screen.MatchDetailScreenWithTabType.route) {
                        MatchDetailScreen(
                            navController = navController,
                            matchId = it.arg(MATCH_ID).orEmpty(),
                            tabType = it.arg(TAB_TYPE),
                            onClickFavorite = {},
                            onClickUnFavorite = {},
                            onClickBet = ::logBetClick,
                        )
                    }
                    // A missing or non-numeric index such as "x" falls back to 0.
                    composable(Screen.OnBoardingScreen.route) {
                        OnBoardingScreen(
                            items = it.arg(ONBOARDING_SCREEN_ITEMS).orEmpty(),
                            selectedIndex = it.arg(INITIAL_SCREEN_INDEX)?.toIntOrNull() ?: 0,
                            navController = navController,
                        )
                    }
                    composable(Screen.HeadlineScreen.route) {
                        // Both headline routes set the tab to 2 through this callback; the tagged
                        // one also passes the tag argument.
                        HeadlineScreen(navController, null, { selectedIndex.value = 2 }, {})
                    }
                    composable(Screen.HeadlineScreenWithTag.route) {
                        HeadlineScreen(navController, it.arg(HEADLINE_TAG), { selectedIndex.value = 2 }, {})
                    }
                    composable(Screen.HeadlineDetailScreen.route) {
                        HeadlineDetailScreen(it.arg(HEADLINE_ID), navController, null, {}, {})
                    }
                    composable(Screen.HeadlineDetailScreenWithTag.route) {
                        HeadlineDetailScreen(it.arg(HEADLINE_ID), navController, it.arg(HEADLINE_TAG), {}, {})
                    }
                    composable(Screen.MomentFeedScreen.route) {
                        // The plain feed route passes no match or tab type; only the id route
                        // below is listed in tabRoutes.
                        MomentFeed(navController, null, null, selectedIndex, onChangeMainCurrentDialog)
                    }
                    composable(Screen.MomentFeedScreenWithId.route) {
                        MomentFeed(navController, it.arg(MATCH_ID), it.arg(TAB_TYPE), selectedIndex, onChangeMainCurrentDialog)
                    }
                    composable(Screen.ShortsGridViewScreen.route) {
                        // A missing list gives null; a next-page ref of "EMPTY" is treated as no
                        // next page.
                        ShortsGridViewScreen(
                            navController = navController,
                            shortsList = it.arg(MOMENT_LIST)?.let(::momentList),
                            nextPageRef = it.arg(NEXT_PAGE_REF)?.takeIf { ref -> ref != "EMPTY" },
                            onSelectedScreen = {},
                        )
                    }
                    composable(Screen.MomentPlayerScreen.route) {
                        // A missing list parses from an empty string, which Gson reads as null, so
                        // the player gets an empty list; a missing index gives 0.
                        MomentPlayerScreen(
                            navController = navController,
                            shortsList = momentList(it.arg(MOMENT_LIST).orEmpty()),
                            index = it.arg(MOMENT_INDEX)?.toIntOrNull() ?: 0,
                            nextPageRef = it.arg(NEXT_PAGE_REF)?.takeIf { ref -> ref != "EMPTY" },
                            onSelectedScreen = {},
                            onClickBet = ::logBetClick,
                            onShared = {},
                            onShortChanges = {},
                            onChangeMainCurrentDialog = onChangeMainCurrentDialog,
                        )
                    }
                    composable(Screen.TagMomentsScreen.route) {
                        // A missing or non-numeric tab index gives 0.
                        TagMomentsScreen(
                            navController = navController,
                            tag = it.arg(TAG).orEmpty(),
                            slug = it.arg(SLUG).orEmpty(),
                            currentTabIndex = it.arg(CURRENT_TAB_INDEX)?.toIntOrNull() ?: 0,
                            onSelectedScreen = {},
                        )
                    }
                    composable(Screen.VideoScreen.route) {
                        VideoScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.VideoPlayerScreen.route) {
                        VideoPlayerScreen(navController = navController, id = it.arg(VIDEO_ID).orEmpty(), onSelectedScreen = {})
                    }
                    composable(Screen.LiveVideoPlayerScreen.route) {
                        LiveVideoPlayerScreen(
                            navController = navController,
                            videoId = it.arg(VIDEO_ID).orEmpty(),
                            onSelectedScreen = {},
                            onChangeMainCurrentDialog = onChangeMainCurrentDialog,
                        )
                    }
                    composable(Screen.FeedScreen.route) {
                        FeedScreen(navController = navController, onSelectedTab = {})
                    }
                    composable(Screen.NewsScreen.route) {
                        NewsScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.NewsDetailScreen.route) {
                        NewsDetailScreen(navController = navController, id = it.arg(NEWS_ID).orEmpty(), onSelectedScreen = {})
                    }
                    composable(Screen.SportzWebViewScreen.route) {
                        // A missing URL argument is passed as an empty string.
                        SportzWebViewScreen(it.arg(URL).orEmpty())
                    }
                    composable(Screen.TeamDetailScreen.route) {
                        TeamDetailScreen(
                            navController = navController,
                            teamId = it.arg(TEAM_ID).orEmpty(),
                            onSelectedTab = {},
                            onClickFavorite = {},
                            onClickUnFavorite = {},
                            onSelectedScreen = {},
                        )
                    }
                    composable(Screen.PlayerDetailScreen.route) {
                        PlayerDetailScreen(
                            navController = navController,
                            id = it.arg(PLAYER_ID).orEmpty(),
                            onSelectedScreen = {},
                            onClickFavorite = {},
                            onClickUnFavorite = {},
                        )
                    }
                    composable(Screen.LeagueDetailScreen.route) {
                        LeagueDetailScreen(
                            navController = navController,
                            id = it.arg(LEAGUE_ID).orEmpty(),
                            onSelectedScreen = {},
                            onSelectedTab = {},
                            onClickFavorite = {},
                            onClickUnFavorite = {},
                            onClickMatchFavorite = {},
                            onClickMatchUnFavorite = {},
                        )
                    }
                    composable(Screen.ProfileScreen.route) {
                        ProfileScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.NotificationsScreen.route) {
                        NotificationsScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.NotificationSettingsScreen.route) {
                        NotificationSettingsScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.AgreementsScreen.route) {
                        AgreementsScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.FavoriteEditScreen.route) {
                        FavoriteEditScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.TeamSelectScreen.route) {
                        TeamSelectScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.LeagueSelectScreen.route) {
                        LeagueSelectScreen(navController = navController, onSelectedScreen = {})
                    }
                    composable(Screen.CommentatorSelectScreen.route) {
                        CommentatorSelectScreen(navController = navController, onSelectedScreen = {})
                    }
                }
                // Sits under the graph inside the same column, so the mini player stays on every
                // screen.
                MiniVoiceNotePlayer(mainViewModel)
            }
        }
    }

    // Composed only while the current route pattern is one of the three tab roots.
    // MomentFeedScreen.route is not among them, so the plain feed route shows no exit dialog.
    if (currentRoute in tabRoutes) {
        ExitAppDialog()
    }
    // Dismissing the comment dialog resets the state to null, which removes it on the next
    // composition.
    if (currentDialog.value == MainDialogType.Comment) CommentDialog(sharedViewModel) { currentDialog.value = null }
}

/**
 * The Shortz feed, a bottom-bar tab: with no match it shows the generic moments.
 */
@Composable
private fun MomentFeed(
    navController: NavController,
    matchId: String?,
    tabType: String?,
    selectedIndex: MutableState<Int>,
    onChangeMainCurrentDialog: (MainDialogType) -> Unit,
) {
    // Choosing a screen from the feed marks the Shortz tab, index 0, as selected.
    MomentFeedScreen(
        navController = navController,
        matchId = matchId,
        tabType = tabType,
        onSelectedScreen = { selectedIndex.value = 0 },
        onClickBet = ::logBetClick,
        onShared = {},
        onChangeMainCurrentDialog = onChangeMainCurrentDialog,
    )
}

/**
 * Null when the entry has no arguments bundle or no string under the key.
 */
private fun NavBackStackEntry.arg(key: String): String? = arguments?.getString(key)

/**
 * The shorts a route carries as a JSON list (Screen.ShortsGridViewScreen / MomentPlayerScreen).
 */
private fun momentList(json: String): SnapshotStateList<VodMoment> =
    (Gson().fromJson<List<VodMoment>>(json, object : TypeToken<List<VodMoment>>() {}.type) ?: emptyList())
        .toMutableStateList()

/**
 * A bet banner opened from a voice note or moment is reported as its event.
 */
private fun logBetClick(iKey: String, eventName: String) {
    // The event name comes from the caller, and the only parameter is iKey.
    Firebase.analytics.logEvent(eventName, bundleOf("iKey" to iKey))
}

@Composable
private fun BottomBar(navController: NavHostController, selectedIndex: MutableState<Int>) {
    val colors = MaterialTheme.colors
    // The order here must match tabRoutes and selectedIndex: 0 Shortz, 1 live score, 2 headlines.
    // The first icon is a fixed drawable, while the other two come from the theme colours.
    val items = listOf(
        R.drawable.icon_play to R.string.shortz,
        colors.bottomBarLiveScoreItem() to R.string.live_score,
        colors.bottomBarHeadlineItem() to R.string.headline,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colors.bottomBarBg()),
    ) {
        // The selected tab is drawn in Red; the others use the theme's primary text colour.
        items.forEachIndexed { index, (icon, text) ->
            val color = if (selectedIndex.value == index) Red else colors.primaryText()
            BottomBarItem(
                modifier = Modifier,
                icon = icon,
                text = text,
                colorForItem = color,
                colorForIcon = color,
                onClick = {
                    selectedIndex.value = index
                    val route = when (index) {
                        // Tab 0 opens the id route with "default" for both arguments, so the
                        // destination is the one listed in tabRoutes rather than the plain feed
                        // route.
                        0 -> Screen.MomentFeedScreenWithId.createRoute("default", "default")
                        2 -> Screen.HeadlineScreen.route
                        else -> Screen.LiveScoreScreen.route
                    }
                    navController.navigate(route) {
                        // Pops entries above the graph's start destination but keeps it, so
                        // switching tabs does not pile tabs onto the stack.
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = false
                        }
                        // Tapping the tab already on top reuses that entry instead of adding a
                        // copy.
                        launchSingleTop = true
                    }
                },
            )
        }
    }
}

/**
 * The voice note MainViewModel plays across screens, with its controls.
 */
@Composable
private fun MiniVoiceNotePlayer(mainViewModel: MainViewModel) {
    // Nothing is drawn when no note is selected or the index is past the list; index 3 with two
    // notes shows no player.
    val index = mainViewModel.selectedIndex.value ?: return
    val voiceNote = mainViewModel.miniplayerVoiceNoteList.getOrNull(index) ?: return
    // Stopping at the end plays the next note, the same as pressing next. A like press calls
    // unLike only when isLiked is true, so null counts as not liked.
    VoiceNotePlayer(
        voiceNoteUiState = voiceNote,
        onClickPlay = { mainViewModel.onClickPlay(it) },
        onClickPause = { mainViewModel.onClickPause(it) },
        onTimeChanged = { mainViewModel.onTimeChanged(it) },
        onStopped = { mainViewModel.onClickNext() },
        onClickNext = { mainViewModel.onClickNext() },
        onClickPrevious = { mainViewModel.onClickPrevious() },
        onClickClose = { mainViewModel.onClickClose() },
        onClickLike = {
            if (it.isLiked == true) mainViewModel.unLikeVoiceNote(it.iKey) else mainViewModel.likeVoiceNote(it.iKey)
        },
        onClickSpeed = { mainViewModel.setPlaybackSpeedValue(it) },
        model = mainViewModel,
    )
}

@Composable
private fun <T> observedState(liveData: LiveData<T>) = produceState(liveData.value, liveData) {
    val observer = Observer<T> { value = it }
    // observeForever has no lifecycle owner, so the observer stays registered until awaitDispose
    // removes it when the state leaves composition.
    liveData.observeForever(observer)
    awaitDispose { liveData.removeObserver(observer) }
}

/**
 * Opens what a push or link points at (MainViewModel.handleIntent): a match or video over live
 * scores, a headline over headlines, shorts in the moment feed; the bottom bar follows.
 */
fun handleNavigate(
    navController: NavController,
    intentId: String,
    intentType: NotificationType?,
    intentTabType: String?,
    mainViewModel: MainViewModel,
    selectedIndex: MutableState<Int>,
    sharedViewModel: SharedViewModel,
) {
    // The bottom bar is made visible first, since every handled type lands on a tab screen or a
    // screen above one.
    mainViewModel.isBottomBarVisible.value = true
    val startId = navController.graph.findStartDestination().id
    when (intentType) {
        NotificationType.match -> {
            selectedIndex.value = 1
            // Live score becomes the base, with entries above the start destination popped, and
            // the match detail goes on top, so going back from the detail returns to live score.
            // An empty or null tab type picks the route without a tab.
            navController.navigate(Screen.LiveScoreScreen.route) { popUpTo(startId) { inclusive = false } }
            navController.navigate(
                if (intentTabType.isNullOrEmpty()) Screen.MatchDetailScreen.createRoute(intentId)
                else Screen.MatchDetailScreenWithTabType.createRoute(intentId, intentTabType)
            )
        }

        NotificationType.headline -> {
            selectedIndex.value = 2
            // Headlines become the base and the headline detail goes on top, with tab 2 selected.
            navController.navigate(Screen.HeadlineScreen.route) { popUpTo(startId) { inclusive = false } }
            navController.navigate(Screen.HeadlineDetailScreen.createRoute(intentId))
        }

        NotificationType.shorts -> {
            selectedIndex.value = 0
            // Shorts open directly in the moment feed with the id and the tab type, which may be
            // null, in a single navigation.
            navController.navigate(Screen.MomentFeedScreenWithId.createRoute(intentId, intentTabType)) {
                popUpTo(startId) { inclusive = false }
            }
        }

        NotificationType.video -> {
            selectedIndex.value = 1
            // Like a match, the video player is pushed above live score, with tab 1 selected.
            navController.navigate(Screen.LiveScoreScreen.route) { popUpTo(startId) { inclusive = false } }
            navController.navigate(Screen.VideoPlayerScreen.createRoute(intentId))
        }

        else -> {}
    }
    // Runs after every call, including types that navigate nowhere.
    mainViewModel.clearIntentData()
}
