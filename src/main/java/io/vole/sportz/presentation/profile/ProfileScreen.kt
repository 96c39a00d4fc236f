/*
 * Builds the profile page: a bottom sheet whose content is one of four dialogs chosen by
 * dialogType, over a lazy column holding the user's top bar, favorites, saved moments and setting
 * rows. Profile, favorites, commentators and username suggestions come from ProfileViewModel as
 * collected flows, while the sign-in state comes from the activity-scoped SharedViewModel. Every
 * way of opening a dialog sets dialogType first and then shows the sheet. Signing in, signing out
 * and saving a username each end by reloading the profile.
 */
package io.vole.sportz.presentation.profile

import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.ProfileDialogType
import io.vole.sportz.extension.iconNotification
import io.vole.sportz.extension.iconUser
import io.vole.sportz.extension.mainBg
import io.vole.sportz.presentation.GoogleAuthClient
import io.vole.sportz.presentation.components.ChangeNameView
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.dialog.LanguageSelectDialog
import io.vole.sportz.presentation.dialog.ScreenModeDialog
import io.vole.sportz.presentation.dialog.SignInDialog
import io.vole.sportz.presentation.profile.components.ProfileFavoritesView
import io.vole.sportz.presentation.profile.components.ProfileShortsThumbnail
import io.vole.sportz.presentation.profile.components.ProfileTopBar
import io.vole.sportz.presentation.profile.components.SettingButton
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.presentation.util.Utils
import kotlinx.coroutines.launch

/**
 * MainViewModel and SharedViewModel come from the activity's view model store, so they are shared
 * with other screens in the same activity, while ProfileViewModel belongs to this destination. The
 * casts of LocalContext to ComponentActivity require the screen to be hosted in one; any other
 * context throws a ClassCastException.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: ProfileViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    googleAuthClient: GoogleAuthClient = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The scope is tied to this composition and is used to show and hide the sheet, since both
    // calls suspend.
    val coroutine = rememberCoroutineScope()
    // skipHalfExpanded makes the sheet open straight to full height, with no half-open step.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Remembered, so the chosen dialog survives recomposition; it starts as unknown, and the sheet
    // holds only an empty box until a dialog is chosen.
    val dialogType = remember { mutableStateOf(ProfileDialogType.unknown) }
    // Each collectAsState recomposes the screen when its flow emits a new value.
    val dataState = viewModel.dataState.collectAsState()
    val user = viewModel.userState.collectAsState()
    val favorites = viewModel.favoritesState.collectAsState()
    val commentators = viewModel.commentatorState.collectAsState()
    val usernameSuggestions = viewModel.usernameSuggestions.collectAsState()
    // isLoggedIn is read through .value in the last item, so the sign-in and sign-out rows switch
    // as the shared login state changes.
    val isLoggedIn = sharedViewModel.isLoggedIn()
    // The add-account screen's result is not read; the user taps sign in again afterwards.
    val addAccountLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    // The picked image is copied to a file, as uploadPhoto reads a path.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { Utils.getFilePathFromInputStream(context, it) }?.let { viewModel.uploadPhoto(it) }
    }

    // Both event objects are remembered without keys, so the method references passed below stay
    // the same across recompositions. They capture the navController, view model and sheet state
    // from the first composition.
    val events = remember {
        object : ProfileEvents {
            override fun onClickFavorites() {
                navController.navigate(Screen.FavoriteEditScreen.route)
            }

            override fun onClickLeagueDetail(leagueId: String, leagueName: String) {
                navController.navigate(Screen.LeagueDetailScreen.createRoute(leagueId))
            }

            override fun onClickTeamDetail(teamId: String) {
                navController.navigate(Screen.TeamDetailScreen.createRoute(teamId))
            }
        }
    }
    val topBarEvents = remember {
        object : ProfileTopBarEvents {
            override fun onClickBack() {
                navController.popBackStack()
            }

            /**
             * Old suggestions are cleared before the username sheet opens, so it does not show
             * suggestions from an earlier attempt.
             */
            override fun onClickEditId() {
                viewModel.clearUsernameSuggestions()
                // dialogType is set before show() runs, so the sheet opens with the username view
                // rather than the previous dialog.
                dialogType.value = ProfileDialogType.SetUsername
                coroutine.launch { sheetState.show() }
            }

            override fun onClickEditPhoto() {
                // Restricts the picker to image types; the chosen uri arrives in photoLauncher's
                // callback above.
                photoLauncher.launch("image/*")
            }
        }
    }

    // Used by the language, screen mode and sign-in rows: it sets the dialog, then shows the sheet
    // in a coroutine because show() suspends.
    fun showDialog(type: ProfileDialogType) {
        dialogType.value = type
        coroutine.launch { sheetState.show() }
    }

    // Keyed on Unit, so it runs each time the screen enters composition and fetches the profile
    // every time.
    LaunchedEffect(Unit) {
        onSelectedScreen()
        viewModel.getUserProfile()
        // isLaunched lives in the view model, so saved moments are cleared and loaded only on the
        // first entry while that view model exists, not on every return.
        if (!viewModel.isLaunched.value) {
            viewModel.isLaunched.value = true
            viewModel.clearBookmark()
            viewModel.getBookmarkedShorts()
        }
    }

    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        when (dialogType.value) {
            // A picked language is applied through LocaleManager and then stored in both the
            // shared and the profile view models.
            ProfileDialogType.Language -> LanguageSelectDialog(context, configuration, sheetState = sheetState, coroutine = coroutine) {
                LocaleManager.changeLanguage(context, it)
                sharedViewModel.setAppLang(it)
                viewModel.setAppLang(it)
            }

            ProfileDialogType.ScreenMode -> ScreenModeDialog(sheetState = sheetState, coroutine = coroutine) {
                viewModel.setScreenMode(it)
            }

            ProfileDialogType.SignIn -> SignInDialog(sheetState = sheetState) {
                // The lambda passed to doGoogleSignIn runs the post-sign-in work with the
                // activity-scoped view models, hides the sheet and reloads the profile, in that
                // order.
                googleAuthClient.doGoogleSignIn(addAccountLauncher) {
                    googleAuthClient.doAfterCompleteGoogleSignIn(googleAuthClient, mainViewModel, context, sharedViewModel)
                    coroutine.launch { sheetState.hide() }
                    viewModel.getUserProfile()
                }
            }

            // Saving calls setUsername. onSuccess clears the suggestions, hides the sheet and
            // reloads the profile, so the top bar can pick up the new username.
            ProfileDialogType.SetUsername -> ChangeNameView(
                suggestions = usernameSuggestions.value,
                sheetState = sheetState,
                mainViewModel = mainViewModel,
                onSuccess = {
                    viewModel.clearUsernameSuggestions()
                    coroutine.launch { sheetState.hide() }
                    viewModel.getUserProfile()
                },
                onSaveClick = { viewModel.setUsername(it) },
                onDismissRequest = { coroutine.launch { sheetState.hide() } }
            )

            ProfileDialogType.unknown -> Box(modifier = Modifier.fillMaxWidth())
        }
    }) {
        // The full-screen loader shows only while loading with no user yet; once a user is held,
        // later loads keep the list on screen.
        if (dataState.value == DataState.Loading && user.value == null) {
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingView() }
        } else {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.mainBg())
            ) {
                item {
                    // A missing photo url or username becomes an empty string.
                    ProfileTopBar(
                        imageUrl = user.value?.photoUrl ?: "",
                        id = user.value?.username ?: "",
                        modifier = Modifier,
                        isLoggedIn = isLoggedIn.value,
                        onClickBack = topBarEvents::onClickBack,
                        onClickEditPhoto = topBarEvents::onClickEditPhoto,
                        onClickEditId = topBarEvents::onClickEditId
                    )
                }
                // Each gap between sections is its own lazy item.
                item(content = spacerAboveFavorites)
                item {
                    ProfileFavoritesView(
                        favorites = favorites.value,
                        commentators = commentators.value,
                        onClick = events::onClickFavorites
                    )
                }
                item(content = spacerAboveSavedShorts)
                item {
                    // viewModel.momentList is passed as is. Both the player route and the show-all
                    // grid get the list as JSON and the view model's next page reference, with
                    // "EMPTY" when the reference is null.
                    ProfileShortsThumbnail(
                        itemList = viewModel.momentList,
                        title = stringResource(R.string.saved_videos),
                        onVideoClick = { list, index ->
                            navController.navigate(
                                Screen.MomentPlayerScreen.createRoute(
                                    Gson().toJson(list),
                                    viewModel.nextPageRef ?: "EMPTY",
                                    index.toString()
                                )
                            )
                        },
                        onShowLastShorts = { viewModel.checkHasBookmarkedShorts() },
                        onShowAllClick = {
                            navController.navigate(
                                Screen.ShortsGridViewScreen.createRoute(Gson().toJson(it), viewModel.nextPageRef ?: "EMPTY")
                            )
                        }
                    )
                }
                item(content = spacerAboveSettings)
                item {
                    // The notification row takes its icon from the theme colors, while the
                    // language and screen mode rows share one drawable.
                    SettingButton(Modifier, MaterialTheme.colors.iconNotification(), R.string.notification_settings) {
                        navController.navigate(Screen.NotificationSettingsScreen.route)
                    }
                }
                item {
                    // Language and screen mode open bottom-sheet dialogs through showDialog
                    // instead of navigating.
                    SettingButton(Modifier, R.drawable.icon_view, R.string.language) {
                        showDialog(ProfileDialogType.Language)
                    }
                }
                item {
                    SettingButton(Modifier, R.drawable.icon_view, R.string.screen_mode) {
                        showDialog(ProfileDialogType.ScreenMode)
                    }
                }
                item {
                    SettingButton(Modifier, R.drawable.icon_options, R.string.agreements) {
                        navController.navigate(Screen.AgreementsScreen.route)
                    }
                }
                item(content = spacerAboveSignOut)
                item {
                    // The last item chooses between sign out and sign in by isLoggedIn. Sign out
                    // passes googleAuthClient a callback that reloads the profile.
                    if (isLoggedIn.value) {
                        SettingButton(Modifier, MaterialTheme.colors.iconUser(), R.string.sign_out) {
                            googleAuthClient.signOut(sharedViewModel) { viewModel.getUserProfile() }
                        }
                    } else {
                        // Sign in only opens the SignIn sheet; the actual sign-in flow is set up
                        // in the sheet content above.
                        SettingButton(Modifier, MaterialTheme.colors.iconUser(), R.string.sign_in_to_sportz) {
                            showDialog(ProfileDialogType.SignIn)
                        }
                    }
                }
            }
        }
    }
}
