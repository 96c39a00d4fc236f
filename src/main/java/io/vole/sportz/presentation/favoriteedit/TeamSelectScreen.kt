/*
 * Builds the team picker, and the generic picker behind both the team and league screens. Each
 * screen reads its view model's load state and working list, then gives FavoritePicker getters for
 * id, logo, name and pick flag, so the picker never touches the item type itself. A tap on a list
 * row and a tap on a picked chip both send the item's id to the same toggle action. Typing keeps
 * the search text locally and forwards each phrase to the view model. The continue button calls
 * complete and then pops back. The picker draws a spinner while loading, the full layout on
 * success, and nothing for any other state.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.BackButton
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.MainButton
import io.vole.sportz.presentation.favoriteedit.components.FavoriteSearchBar
import io.vole.sportz.presentation.favoriteedit.components.SelectedFavoriteItem
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun TeamSelectScreen(
    navController: NavController,
    model: TeamSelectViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val dataState by model.dataState
    val teams by model.tempTeamListState.collectAsState()

    // Unit key: the selected-screen callback runs once per entry into composition.
    LaunchedEffect(key1 = Unit) {
        onSelectedScreen()
    }
    // Teams are told apart by optaId, and that same id is what changeSelectStatus receives when a
    // row or chip is tapped.
    FavoritePicker(
        navController = navController,
        dataState = dataState,
        items = teams,
        id = { team -> team.optaId },
        logo = { team -> team.logo },
        name = { team -> team.name },
        isSelected = { team -> team.isSelected },
        searchHint = R.string.search_favorite_team,
        continueTitle = R.string.continue_with_multi_teams,
        onSearch = model::search,
        onClickStatus = model::changeSelectStatus,
        onComplete = model::complete
    )
}

/**
 * The team and league pickers: the picked items on top, the search bar, the list with a tick on
 * each picked item, and the continue button, which saves the picks and goes back.
 */
@Composable
internal fun <T> FavoritePicker(
    navController: NavController,
    dataState: DataState,
    items: List<T>,
    id: (T) -> String,
    logo: (T) -> String?,
    name: (T) -> String?,
    isSelected: (T) -> Boolean,
    @StringRes searchHint: Int,
    @StringRes continueTitle: Int,
    onSearch: (String) -> Unit,
    onClickStatus: (String) -> Unit,
    onComplete: () -> Unit
) {
    // The search text is held here, not in the view model, so it starts empty each time the picker
    // enters composition; remember only keeps it across recompositions.
    val searchValue = remember { mutableStateOf("") }

    Scaffold {
        Box(modifier = Modifier.padding(it), contentAlignment = Alignment.TopStart) {
            when (dataState) {
                DataState.Loading -> LoadingStateView()

                DataState.Success -> {
                    Column(modifier = Modifier.background(MaterialTheme.colors.mainBg())) {
                        BackButton(
                            Modifier.padding(start = 10.dp, top = 6.dp),
                            onClick = { navController.popBackStack() }
                        )
                        Spacer(Modifier.height(Space10))
                        LazyRow(modifier = Modifier.padding(horizontal = XXSpace)) {
                            // The strip is a filtered view of the same list, so one toggle both
                            // moves an item in or out of the strip and flips its tick below.
                            // Example: with five items of which two are picked, the strip shows
                            // those two.
                            items(items.filter(isSelected)) { item ->
                                SelectedFavoriteItem(
                                    id = id(item),
                                    logo = logo(item),
                                    name = name(item),
                                    onClickStatus = onClickStatus
                                )
                            }
                        }
                        Spacer(Modifier.height(XSpace))
                        // Each keystroke stores the phrase for the field to show and passes it to
                        // onSearch; the rows below are whatever list the view model then exposes.
                        FavoriteSearchBar(
                            searchValue = searchValue.value,
                            onValueChange = { phrase ->
                                searchValue.value = phrase
                                onSearch(phrase)
                            },
                            hiddenText = stringResource(id = searchHint)
                        )
                        Spacer(Modifier.height(XXSpace))
                        LazyColumn(modifier = Modifier.padding(horizontal = XXSpace)) {
                            items(items) { item ->
                                SelectItemRow(
                                    logo = logo(item),
                                    name = name(item),
                                    isSelected = isSelected(item),
                                    onClick = { onClickStatus(id(item)) }
                                )
                            }
                            // An 80 dp blank tail lets the last row scroll clear of the continue
                            // button, which is drawn over the list's bottom edge.
                            item { Spacer(Modifier.height(80.dp)) }
                        }
                    }
                    // Placed after the Column in the same Box, so it is drawn on top of the list
                    // and pinned to the bottom centre.
                    MainButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        title = stringResource(id = continueTitle, items.count(isSelected)),
                        isActive = true,
                        onClick = {
                            onComplete()
                            navController.popBackStack()
                        }
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * One row of the team and league pickers: logo, name and a tick when selected.
 */
@Composable
fun SelectItemRow(logo: String?, name: String?, isSelected: Boolean, onClick: () -> Unit) {
    // The whole 60 dp row is the tap target, not just the tick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is loaded from its URL by Coil; an unspecified tint keeps the image's own
        // colours instead of tinting it with the content colour.
        Icon(
            painter = rememberAsyncImagePainter(logo),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        // The name takes the width between logo and tick and stays on one line; a null name shows
        // as blank.
        Text(
            text = name ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = XSpace),
            color = MaterialTheme.colors.primaryText(),
            maxLines = 1
        )
        // Only picked rows get the tick; unpicked rows leave that space empty.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.icon_selected),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
    }
}
