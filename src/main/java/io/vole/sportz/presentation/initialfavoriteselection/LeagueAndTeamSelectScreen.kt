/*
 * Shows the screen where the user picks favorite leagues or teams, switching its texts, counts and
 * list between the view model's League and Team modes. It reads the data state, the completion
 * flag, the current mode and the two temporary lists from LeagueAndTeamSelectViewModel, then shows
 * a loading view, leaves for the live score screen, or shows the selection UI. The search text is
 * kept in local state and sent to model.search on every keystroke. The chip row, the item list,
 * the back handler and the continue action are built by helpers that all receive the same model
 * and state holders, so they read one shared source of state.
 */
package io.vole.sportz.presentation.initialfavoriteselection

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.MainButton
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.components.SimpleTopBarEvents
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.customTextSelectionColors
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.fonts
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.searchPlaceholderStyle
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.tabUnSelectedStyle
import io.vole.sportz.ui.theme.XSpace

/**
 * The Scaffold's content lambda ignores its PaddingValues argument, so the Box below fills the
 * whole Scaffold and lint's warning about the unused padding is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LeagueAndTeamSelectScreen(
    navController: NavController,
    model: LeagueAndTeamSelectViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    // The context is captured here because ModeOrCompleteAction is built outside a composable
    // scope and cannot read LocalContext itself.
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // The same LazyListState is given to the list in both modes, so switching mode does not create
    // a new scroll state.
    val lazyListState = rememberLazyListState()
    // The keyboard controller is passed into the list content builder together with both lists and
    // the model.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The view model's state object is remembered, not its value. Reading .value further down
    // happens on every composition.
    val dataState = remember {
        model.dataState
    }
    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED, so the UI stops collecting while the screen is in the background.
    val tempLeagues = model.tempLeagueListState.collectAsStateWithLifecycle()
    val mode = model.modeState.collectAsStateWithLifecycle()
    val tempTeams = model.tempTeamListState.collectAsStateWithLifecycle()
    val isCompleted = remember {
        model.isCompleted
    }
    // The search text lives only in this composable. The view model receives each new value
    // through search() but is not read back for it.
    val searchValue = remember {
        mutableStateOf("")
    }
    // With a constant key the effect runs once when the screen enters composition and does not run
    // again on recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(key1 = true) {
        onSelectedScreen.invoke()
    }
    Scaffold(
        scaffoldState = scaffoldState
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.mainBg())
        ) {
            // Completion is checked before the data state, so a completed selection leaves the
            // screen whatever state the data is in.
            if (isCompleted.value) {
                // remember with no keys runs its block only on the first composition of this
                // branch. Without it every recomposition would call navigate again. popUpTo the
                // graph id with inclusive = true clears the whole back stack, so Back cannot
                // return here.
                remember {
                    navController.navigate(Screen.LiveScoreScreen.route) {
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            } else {
                when (dataState.value) {
                    // An empty data state uses the same one-shot navigation, so the user goes
                    // straight to the live score screen with nothing to select.
                    DataState.Empty -> remember {
                        navController.navigate(Screen.LiveScoreScreen.route) {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }

                    // The loading view is centered inside a full-size Box because the outer Box
                    // has no alignment of its own.
                    DataState.Loading -> Box(modifier = Modifier.fillMaxSize()) {
                        LoadingView(
                            modifier = Modifier.align(
                                Alignment.Center
                            )
                        )
                    }

                    else -> {
                        Column {
                            // The top bar gets an empty title and a no-op next action. Only back
                            // is wired, through a handler built from the model, the NavController
                            // and the mode state.
                            SimpleTopBar(
                                title = "",
                                onClickBack = LeagueAndTeamTopBarEvents(model, navController, mode)::onClickBack,
                                onClickNext = {}
                            )
                            // This Column groups the header, the chips or heading, and the search
                            // field on the firstItemBg background, so they stand apart from the
                            // list below.
                            Column(
                                modifier = Modifier.background(
                                    MaterialTheme.colors.firstItemBg()
                                )
                            ) {
                                Spacer(modifier = Modifier.height(Space10))
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = XXSpace)
                                        .height(60.dp)
                                ) {
                                    // Both icons are centered in the same Box, so the 24dp
                                    // favorite icon sits on top of the 40dp gray circle.
                                    Box(modifier = Modifier) {
                                        Icon(
                                            modifier = Modifier
                                                .size(40.dp)
                                                .align(Alignment.Center),
                                            painter = painterResource(id = R.drawable.icon_gray_circle),
                                            contentDescription = null,
                                            tint = MaterialTheme.colors.primaryText()
                                        )
                                        // Color.Unspecified leaves the drawable's own colors
                                        // untinted, while the circle beneath is tinted with the
                                        // theme's primary text color.
                                        Icon(
                                            modifier = Modifier
                                                .size(24.dp)
                                                .align(Alignment.Center),
                                            painter = painterResource(id = R.drawable.icon_favorite_active),
                                            contentDescription = null,
                                            tint = Color.Unspecified
                                        )
                                    }
                                }
                                // Only selected teams decide which one is shown. With no selected
                                // team the mode's heading appears. With at least one, the chip row
                                // replaces it. For example, after selecting two teams the heading
                                // gives way to the row.
                                if (tempTeams.value.filter { it.isSelected }.isEmpty()) {
                                    // fillMaxSize followed by wrapContentHeight lets the text take
                                    // the available space and center its own height inside it.
                                    Text(
                                        modifier = Modifier
                                            .padding(bottom = 15.dp)
                                            .fillMaxSize()
                                            .wrapContentHeight(),
                                        text = when (mode.value) {
                                            LeagueAndTeamSelectViewModel.Mode.League -> stringResource(R.string.select_favorite_leagues)
                                            else -> stringResource(R.string.select_favorite_teams)
                                        },
                                        color = MaterialTheme.colors.primaryText(),
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.h1
                                    )
                                } else {
                                    // The 50dp start inset is used only by the chip row. The title
                                    // that replaces it fills the width and centers its text.
                                    // Leagues are added to the row before teams, so selected
                                    // leagues always appear first.
                                    LazyRow(
                                        modifier = Modifier
                                            .padding(
                                                start = 50.dp
                                            ),
                                        content = SelectedItemsRowContent(tempLeagues, model, tempTeams)
                                    )
                                }
                                // The spacers use the theme's spacing constants so this header
                                // matches the gaps used elsewhere in the app.
                                Spacer(modifier = Modifier.height(XSpace))
                                // clip and border use the same 8dp rounded shape so the outline
                                // follows the clipped corners. The padding before clip insets the
                                // whole field from the screen edge. The padding after border
                                // insets the icon and text inside the outline.
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = XXSpace)
                                        .fillMaxWidth()
                                        .height(40.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .border(1.dp, NavyBlue, RoundedCornerShape(8.dp))
                                        .padding(horizontal = XXSpace),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        modifier = Modifier.size(17.dp),
                                        painter = painterResource(id = R.drawable.icon_search),
                                        contentDescription = null,
                                        tint = MaterialTheme.colors.primaryText()
                                    )
                                    Box(
                                        modifier = Modifier
                                            .padding(
                                                start = XXSpace
                                            )
                                    ) {
                                        // The field's text style is built here from the theme
                                        // color, a 14sp size, normal weight and the app's font
                                        // family. BasicTextField applies no Material styling of
                                        // its own.
                                        val color = MaterialTheme.colors.primaryText()
                                        val fontSize = 14.sp
                                        val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                                        val fontFamily = fonts
                                        val textStyle = TextStyle(
                                            color = color,
                                            fontSize = fontSize,
                                            fontWeight = fontWeight,
                                            fontFamily = fontFamily
                                        )
                                        // The provider overrides the selection handle and
                                        // highlight colors only for the text field inside it.
                                        CompositionLocalProvider(
                                            LocalTextSelectionColors provides customTextSelectionColors
                                        ) {
                                            // onValueChange sends the new text to the view model
                                            // before storing it locally, so filtering starts on
                                            // each keystroke, including when the field is cleared
                                            // to an empty string.
                                            BasicTextField(value = searchValue.value,
                                                onValueChange = {
                                                    model.search(it)
                                                    searchValue.value = it
                                                },
                                                singleLine = true,
                                                textStyle = textStyle,
                                                cursorBrush = SolidColor(MaterialTheme.colors.primaryText()),
                                                decorationBox = { innerTextField ->
                                                    Row(
                                                        Modifier
                                                            .fillMaxWidth()
                                                            .fillMaxHeight(),
                                                        verticalAlignment = Alignment.CenterVertically,

                                                        ) {
                                                        // The placeholder is shown only while the local text
                                                        // is empty, and its wording follows the current
                                                        // mode.
                                                        if (searchValue.value.isEmpty()) {
                                                            Text(
                                                                text = when (mode.value) {
                                                                    LeagueAndTeamSelectViewModel.Mode.League -> stringResource(
                                                                        R.string.search_for_league_name
                                                                    )

                                                                    else -> stringResource(
                                                                        R.string.search_for_team_name
                                                                    )
                                                                },
                                                                style = searchPlaceholderStyle
                                                            )
                                                        }
                                                        // The placeholder and the inner text field are laid
                                                        // out side by side in the Row rather than stacked on
                                                        // each other.
                                                        innerTextField()
                                                    }
                                                })
                                        }
                                    }
                                }
                                Spacer(modifier = Modifier.height(XXSpace))
                            }
                            // This heading always shows for the current mode, separate from the
                            // centered header text that the chip row can replace.
                            Text(
                                modifier = Modifier.padding(horizontal = XXSpace),
                                text = when (mode.value) {
                                    LeagueAndTeamSelectViewModel.Mode.League -> stringResource(R.string.select_favorite_leagues)
                                    else -> stringResource(R.string.select_favorite_teams)
                                },
                                color = MaterialTheme.colors.primaryText(),
                                style = dialogTitle
                            )
                            // The secondary text color and the tab style make this subtitle
                            // quieter than the heading above it.
                            Text(
                                modifier = Modifier.padding(horizontal = XXSpace),
                                text = when (mode.value) {
                                    LeagueAndTeamSelectViewModel.Mode.League -> stringResource(R.string.can_follow_more_than_one_league)
                                    else -> stringResource(R.string.can_follow_more_than_one_team)
                                },
                                color = MaterialTheme.colors.secondaryText(),
                                style = tabUnSelectedStyle
                            )
                            Spacer(modifier = Modifier.height(Space12))
                            // weight(1f) gives the list whatever height the fixed elements above
                            // and the spacer below leave, so the list scrolls instead of pushing
                            // the button off screen.
                            LazyColumn(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = XXSpace, end = XXSpace),
                                state = lazyListState,
                                content = TeamOrLeagueListContent(mode, tempTeams, keyboardController, model, tempLeagues)
                            )
                            // This fixed gap keeps the end of the list clear of the MainButton,
                            // which is aligned to the bottom of the outer Box and drawn over this
                            // area.
                            Spacer(modifier = Modifier.height(60.dp))
                        }
                        // The button sits in the outer Box, not the Column, which lets it stay
                        // pinned to the bottom edge while the list scrolls.
                        MainButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            title = when (mode.value) {
                                // The title counts the selected items of the current mode only.
                                // For example, three selected teams in Team mode format
                                // continue_with_multi_teams with 3. The when has no else branch,
                                // so it covers both modes.
                                LeagueAndTeamSelectViewModel.Mode.Team -> stringResource(
                                    R.string.continue_with_multi_teams,
                                    tempTeams.value.filter { it.isSelected }.size
                                )

                                // In League mode the count comes from the league list instead, so
                                // selected teams do not change this number.
                                LeagueAndTeamSelectViewModel.Mode.League -> stringResource(
                                    R.string.continue_with_multi_leagues,
                                    tempLeagues.value.filter { it.isSelected }.size
                                )
                            },
                            isActive = true,
                            onClick = ModeOrCompleteAction(model, context, mode)
                        )
                    }
                }
            }

        }
    }

}

/**
 * Draws a 1dp full-width horizontal line in the theme's divider color. It is internal, so only
 * code in the same module can use it.
 */
@Composable
internal fun Divider() {
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colors.divider())
    )
}
