/*
 * Shows the favorites edit screen as a top bar, a divider and a body picked from the view model's
 * data state: a spinner while loading, a list when loaded, and an empty view otherwise. The top
 * bar's trailing action switches a local edit flag, and the list content reads that flag together
 * with the favorites and commentator states. FavoriteSection lays a list of favorites out in rows
 * of four and appends an add button after the last row. AddTeamOrLeague draws that button and
 * forwards taps to its callback.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.toDpByScreenSize
import io.vole.sportz.extension.toSpByScreenSize
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.favoriteedit.components.FavoriteItemView
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.ui.theme.tabUnSelectedStyle
import kotlin.math.ceil

@Composable
fun FavoriteEditScreen(
    navController: NavController,
    model: FavoriteEditViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Each state holder is read from the model once, on first composition, and the same object is
    // kept across recompositions, so later reads of its value go through that object.
    val favoritesState = remember { model.favoritesState }
    val commentatorState = remember { model.commentatorState }
    val dataState = remember { model.dataState }

    // Edit mode is held locally and starts off, so every new entry to the screen opens outside
    // edit mode.
    val isDeleteIconVisible = remember {
        mutableStateOf(false)
    }

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition; the data is prepared before the selection callback fires.
    LaunchedEffect(key1 = Unit) {
        model.prepareData()
        onSelectedScreen()
    }

    Scaffold(scaffoldState = scaffoldState) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.mainBg()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val topTitle = stringResource(id = R.string.my_favorites)
            // The label shows the action the next tap performs: edit while the delete icons are
            // hidden, finish while they are shown.
            val trailingText =
                if (isDeleteIconVisible.value) stringResource(id = R.string.finish) else stringResource(
                    id = R.string.edit
                )
            SimpleTopBar(
                title = topTitle,
                nextText = trailingText,
                onClickBack = PopBackStackAction(navController),
                onClickNext = ToggleDeleteIconAction(isDeleteIconVisible)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.divider()),
            )
            // Any state other than Loading or Success falls through to the empty view.
            when (dataState.value) {
                DataState.Loading -> {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        LoadingView(modifier = Modifier.align(Alignment.Center))
                    }
                }

                DataState.Success -> {
                    // The list content receives the edit flag holder itself rather than its value,
                    // so it can read the current value.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 16.toDpByScreenSize()),
                        content = FavoriteEditListContent(
                            favoritesState,
                            commentatorState,
                            isDeleteIconVisible,
                            model,
                            navController
                        )
                    )
                }

                else -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 150.toDpByScreenSize())
                    ) {
                        MatchDetailEmptyView(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}


/**
 * favorites are laid out in columnSize rows of up to four items, indexed row by row; for example 6
 * favorites with columnSize 2 fill row 0 with indices 0 to 3 and row 1 with 4 and 5.
 */
@Composable
fun FavoriteSection(
    favorites: List<FavoriteTarget>,
    columnSize: Int,
    favTitle: String,
    isDeleteIconVisible: Boolean,
    addTitle: String,
    onClickFavorite: (FavoriteTarget) -> Unit,
    onClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(16.toDpByScreenSize()))
    Text(
        text = favTitle,
        color = MaterialTheme.colors.primaryText(),
        fontSize = 15.toSpByScreenSize(),
        style = MaterialTheme.typography.h1,
        modifier = Modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(16.toDpByScreenSize()))

    // With columnSize 0 no rows are drawn, and the add button is not drawn either.
    for (section in 0 until columnSize) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.toDpByScreenSize()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier.height(8.toDpByScreenSize())
            )

            for (item in 0 until 4) {
                val modeIndex = 4 * section + item
                // Slots past the end of the list are skipped, so a short last row leaves its
                // remaining space empty.
                if (favorites.size > modeIndex) {
                    val mode: FavoriteTarget = favorites[modeIndex]
                    FavoriteItemView(
                        imageUrl = mode.photoUrl,
                        id = mode.id,
                        name = mode.name,
                        isDeleteIconVisible = isDeleteIconVisible,
                        modifier = Modifier,
                        onClick = remember(onClickFavorite, mode) {
                            { _: String ->
                                onClickFavorite.invoke(mode)
                            }
                        },
                    )
                }
            }

            // The add button goes only into the last row, after its items. If that row already
            // holds four items it becomes a fifth entry in the same row, for example with 8
            // favorites and columnSize 2.
            if (section == columnSize - 1) {
                AddTeamOrLeague(
                    titleTeamOrLeague = addTitle,
                    onClick = { onClick() }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.toDpByScreenSize()))
    }
}

/**
 * A null onClick still gives a clickable button, but taps do nothing.
 */
@Composable
fun AddTeamOrLeague(titleTeamOrLeague: String, onClick: (() -> Unit)?) {
    val interactionSource = remember { MutableInteractionSource() }

    // The clickable without indication makes the whole column, including the title text, react to
    // taps without a ripple.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(onClick) {
                    {
                        onClick?.invoke()
                    }
                }
            )
            .width(100.toDpByScreenSize()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This source shadows the outer one, so the icon area and the column track their
        // interactions separately.
        val interactionSource = remember { MutableInteractionSource() }

        // Taps on the icon area are handled by this inner clickable. Both handlers call the same
        // onClick, so a tap anywhere on the button triggers it once.
        Box(modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(onClick) {
                {
                    onClick?.invoke()
                }
            }
        )) {
            // The 60-unit outer circle sits behind a 50-unit circle tinted with the divider color,
            // with the 24-unit add icon centred on top, all drawn in this order.
            Icon(
                modifier = Modifier
                    .size(60.toDpByScreenSize())
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.icon_white_circle),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText()

            )

            Box(modifier = Modifier
                .size(50.toDpByScreenSize())
                .align(Alignment.Center)) {
                Icon(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.icon_circle_white),
                    contentDescription = null,
                    tint = MaterialTheme.colors.divider()
                )
                Icon(
                    modifier = Modifier
                        .size(24.toDpByScreenSize())
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.icon_add_team),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primaryText()
                )
            }

        }

        Spacer(modifier = Modifier.height(4.toDpByScreenSize()))

        // The title is kept to one line and cut with an ellipsis, because the column is fixed at
        // 100 units wide.
        Text(
            text = titleTeamOrLeague,
            color = MaterialTheme.colors.secondaryText(),
            fontSize = 14.toSpByScreenSize(),
            style = tabUnSelectedStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
