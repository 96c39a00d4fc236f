package io.vole.sportz.presentation.favoriteedit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.extension.mainBg
import io.vole.sportz.presentation.components.BackButton
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.MainButton
import io.vole.sportz.presentation.favoriteedit.components.FavoriteSearchBar
import io.vole.sportz.presentation.favoriteedit.components.SelectedFavoriteItem
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun LeagueSelectScreen(
    navController: NavController,
    model: LeagueSelectViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val dataState by model.dataState
    val leagues by model.tempLeagueListState.collectAsState()
    val searchValue = remember { mutableStateOf("") }

    LaunchedEffect(key1 = Unit) {
        onSelectedScreen()
    }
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
                            items(leagues.filter { league -> league.isSelected }) { league ->
                                SelectedFavoriteItem(
                                    id = league.leagueId,
                                    logo = league.leagueLogo,
                                    name = league.leagueName,
                                    onClickStatus = { id -> model.changeSelectStatus(id) }
                                )
                            }
                        }
                        Spacer(Modifier.height(XSpace))
                        FavoriteSearchBar(
                            searchValue = searchValue.value,
                            onValueChange = { phrase ->
                                searchValue.value = phrase
                                model.search(phrase)
                            },
                            hiddenText = stringResource(id = R.string.search_favorite_league)
                        )
                        Spacer(Modifier.height(XXSpace))
                        LazyColumn(modifier = Modifier.padding(horizontal = XXSpace)) {
                            items(leagues) { league ->
                                SelectItemRow(
                                    logo = league.leagueLogo,
                                    name = league.leagueName,
                                    isSelected = league.isSelected,
                                    onClick = { model.changeSelectStatus(league.leagueId) }
                                )
                            }
                            item { Spacer(Modifier.height(80.dp)) }
                        }
                    }
                    MainButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        title = stringResource(
                            id = R.string.continue_with_multi_leagues,
                            leagues.count { league -> league.isSelected }
                        ),
                        isActive = true,
                        onClick = {
                            model.complete()
                            navController.popBackStack()
                        }
                    )
                }

                else -> {}
            }
        }
    }
}
