/*
 * Shows a full-screen, swipeable gallery of images whose URLs arrive as a JSON array string. The
 * gallery ends when the user swipes past the last image or taps the close button on it. Either
 * way, the bottom bar is turned on in the shared view model, getCampaigns is called, and the app
 * navigates to the screen chosen by selectedIndex. An extra entry is appended to the list to make
 * a trailing page, and a flow over the current page starts navigation when that page is reached.
 */
package io.vole.sportz.presentation.appintro

import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.MainViewModel
import io.vole.sportz.presentation.util.Screen
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnBoardingScreen(
    items: String,
    selectedIndex: Int,
    navController: NavController,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // Parses items with a TypeToken, because a plain class literal cannot carry the List<String>
    // element type; any parse exception yields null here instead of propagating.
    val itemList: List<String>? = try {
        val type = object : TypeToken<List<String>>() {}.type
        Gson().fromJson(items, type)
    } catch (e: Exception) {
        null
    }
    // Adds one trailing page beyond the last image, so 3 URLs give 4 pages (indices 0 to 3);
    // swiping onto index 3 is what starts navigation.
    val modifiedItemList = itemList?.toMutableList()?.apply {
        add("empty string for closing horizontal page")
    }

    // pageCount is a lambda read on demand, and it uses the size including the extra entry.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { modifiedItemList!!.size }
    )
    // Listen for page changes and navigate when necessary
    LaunchedEffect(pagerState) {
        // distinctUntilChanged stops the same page index from firing twice in a row; navigation
        // runs when the page equals the unmodified list size, which is the extra page (index 3 for
        // 3 URLs).
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { currentPage ->
                if (currentPage == itemList!!.size) {
                    navigateInitialSelectedScreen(model, navController, selectedIndex)
                }
            }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The extra page also goes through this path, so its entry text is passed to the
                // image painter like a URL.
                val url = modifiedItemList!![page]
                val painter = rememberAsyncImagePainter(model = url)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
                // Only the last real image (index 2 for 3 URLs) gets the close button, which
                // offers a tap in place of swiping onto the extra page.
                if (page == itemList!!.lastIndex) {
                    IconButton(
                        onClick = { navigateInitialSelectedScreen(model, navController, selectedIndex) },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(16.dp)
                            .size(50.dp)
                            .background(Color.LightGray.copy(0.4F), CircleShape)
                    ) {
                        // White close icon shown on the on-boarding screen
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the bottom bar and calls getCampaigns before navigating. Index 0 opens the moment feed
 * with "default" and the Generic tab name, 2 opens headlines, and any other value, including 1 or
 * a negative number, opens live scores.
 */
fun navigateInitialSelectedScreen(mainViewModel: MainViewModel, navController: NavController, initialSelectedIndex: Int) {
    mainViewModel.isBottomBarVisible.value = true
    mainViewModel.getCampaigns()
    when(initialSelectedIndex){
        0 -> navController.navigate(Screen.MomentFeedScreenWithId.createRoute("default", MomentFeedTabType.Generic.name)){
            // Popping up to the start destination with inclusive set removes it and everything
            // above it, so Back cannot return to this on-boarding screen.
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
        }
        2 -> navController.navigate(Screen.HeadlineScreen.route) {
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
        }
        else -> navController.navigate(Screen.LiveScoreScreen.route) {
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
        }
    }
}
