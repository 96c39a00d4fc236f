/*
 * Shows a blank full-screen splash while the splash view model fetches a Firebase token, then
 * routes the user once the splash status changes. A first effect hides the bottom bar, starts the
 * token fetch and calls onSelectedTab. A second effect, keyed on the status, picks the next
 * screen: a deep link via handleNavigate, an onboarding screen fed with serialized intro items, or
 * the initial tab. navigateInitialSelectedScreen shows the bottom bar again, calls getCampaigns
 * and maps the tab index to a route.
 */
package io.vole.sportz.presentation.splash

import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.google.gson.Gson
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.NotificationType
import io.vole.sportz.domain.enums.SplashStatus
import io.vole.sportz.handleNavigate
import io.vole.sportz.presentation.util.Screen

@Composable
fun SplashScreen(
    navController: NavController,
    intentId: String?,
    intentType: NotificationType?,
    intentTabType: String?,
    selectedIndex: MutableState<Int>,
    viewModel: SplashViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onSelectedTab: () -> Unit
) {
    val context = LocalContext.current
    val errorStr = remember { context.resources.getString(R.string.an_error_occurred) }
    // Remembers the userState holder itself, so reads of its value inside derivedStateOf below are
    // still tracked and refresh the tab index.
    val settingsState by remember { mutableStateOf(mainViewModel.userState) }
    // Recomputed whenever initialPage in the user settings changes, so navigation uses the latest
    // tab index; a null initialPage is passed to getInitialSelectedTabIndex unchanged.
    val selectedTabIndex by remember {
        derivedStateOf {
            val initialPage = settingsState.value?.settings?.appSettings?.initialPage
            mainViewModel.getInitialSelectedTabIndex(initialPage)
        }
    }
    val splashStatus by remember { derivedStateOf { viewModel.splashState.value } }


    // Keyed on Unit, so it runs once when the screen enters composition; the bottom bar stays
    // hidden until navigateInitialSelectedScreen turns it back on.
    LaunchedEffect(Unit) {
        mainViewModel.isBottomBarVisible.value = false
        viewModel.getFirebaseToken(context)
        onSelectedTab()
    }

    // Restarts on every status change and cancels the previous run; statuses other than the three
    // handled do nothing, so the blank screen stays until one arrives.
    LaunchedEffect(splashStatus) {
        when (splashStatus) {
            SplashStatus.Success -> {
                // A null or empty intentId means no deep link, so the user goes to the initial
                // tab.
                if (intentId.isNullOrEmpty()) {
                    navigateInitialSelectedScreen(mainViewModel, navController, selectedTabIndex)
                } else {
                    handleNavigate(
                        navController,
                        intentId,
                        intentType,
                        intentTabType,
                        mainViewModel, selectedIndex, sharedViewModel
                    )
                }
            }

            SplashStatus.SuccessFirstOpen -> {
                // Null or empty appIntros skip onboarding entirely.
                if (settingsState.value?.appIntros.isNullOrEmpty()) {
                    navigateInitialSelectedScreen(mainViewModel, navController, selectedTabIndex)
                } else {
                    // A single navigation is made: the first onboarding entry in appIntros goes
                    // to the onboarding screen, otherwise the user goes to the initial tab.
                    settingsState.value?.appIntros?.firstOrNull { it?.introType == "onboarding" }.let {
                        // firstOrNull yields null when no onboarding entry exists; since let is
                        // called without a safe call, that null reaches this check and falls to
                        // the else branch.
                        if (it?.introType == "onboarding") {
                            val items = it.items
                            if (items.isNullOrEmpty()) {
                                navigateInitialSelectedScreen(
                                    mainViewModel,
                                    navController,
                                    selectedTabIndex
                                )
                            } else {
                                var introJson = ""
                                try {
                                    introJson = Gson().toJson(items)
                                } catch (e: Exception) {
                                    // on serialization failure an empty payload is passed on
                                }
                                // Percent-escapes the JSON so it fits in a single route argument,
                                // e.g. [{"a":1}] becomes %5B%7B%22a%22%3A1%7D%5D.
                                val encodedJson = Uri.encode(introJson)
                                navController.navigate(
                                    route = Screen.OnBoardingScreen.createRoute(
                                        encodedJson,
                                        selectedTabIndex
                                    )
                                )
                            }
                        } else {
                            navigateInitialSelectedScreen(mainViewModel, navController, selectedTabIndex)
                        }
                    }
                }
            }

            // Only a toast is shown, with no navigation, so the user stays on the blank splash.
            SplashStatus.Fail -> Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    Scaffold(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
    }
}

/**
 * Tab index to screen: 0 opens the moment feed with id "default" and the Generic tab, 2 opens
 * headlines, and every other value, including 1 or -1, opens live scores.
 */
fun navigateInitialSelectedScreen(
    mainViewModel: MainViewModel,
    navController: NavController,
    selectedTabIndex: Int
) {
    // Set before navigating, undoing the hide done in SplashScreen's first effect.
    mainViewModel.isBottomBarVisible.value = true
    mainViewModel.getCampaigns()
    when (selectedTabIndex) {
        0 -> {
            navController.navigate(
                route = Screen.MomentFeedScreenWithId.createRoute(
                    "default",
                    MomentFeedTabType.Generic.name
                )
            ) {
                // Pops every back stack entry above the graph's start destination but keeps that
                // destination, so back from the tab does not return through intermediate screens.
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                }
            }
        }

        2 -> {
            navController.navigate(route = Screen.HeadlineScreen.route) {
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                }
            }
        }

        else -> {
            navController.navigate(route = Screen.LiveScoreScreen.route) {
                popUpTo(navController.graph.findStartDestination().id) {
                    inclusive = false
                }
            }
        }
    }
}
