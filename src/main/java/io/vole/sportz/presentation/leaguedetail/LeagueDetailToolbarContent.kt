/*
 * Builds the pinned header of the league detail screen's collapsing toolbar: a logo bar with a
 * favorite toggle, a season card for the league and a horizontal row of tabs. Every value shown is
 * read from the state holders passed in, so the header redraws as the summary, favorite flag,
 * selected season or tabs change. Favorite clicks go through a LeagueFavoriteToggle built from the
 * summary holder, the view model and both callbacks. The tab row's items come from TabsContent,
 * which gets the same tab state, view model, coroutine scope and list state.
 */
package io.vole.sportz.presentation.leaguedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.components.SeasonSelectionCard
import io.vole.sportz.presentation.components.TopBarLogoWithFavorite
import io.vole.sportz.ui.theme.XXSpace

import kotlinx.coroutines.CoroutineScope

import me.onebone.toolbar.CollapsingToolbarScope

/**
 * Takes the screen's state holders rather than their values; it reads each value during
 * composition, so changes to the summary, favorite flag, season or tabs recompose the toolbar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollapsingToolbarScope.LeagueDetailToolbarContent(
    leagueSummary: MutableState<LeagueSummaryResponse?>,
    isFavorite: MutableState<Boolean>,
    navController: NavController,
    sheetState: ModalBottomSheetState,
    lazyListState: LazyListState,
    onClickUnFavorite: (String) -> Unit,
    viewModel: LeagueDetailViewModel,
    onClickFavorite: (String) -> Unit,
    selectedSeason: MutableState<String>,
    tabState: MutableState<ArrayList<Tab>>,
    coroutineScope: CoroutineScope,
) {
    // pin() keeps this column fixed at the top as the toolbar collapses, so the logo bar, season
    // card and tabs stay visible instead of scrolling away.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.mainBg())
            .parallax(1f)
            .pin()
    ) {
        // Until the summary loads, the id falls back to an empty string. LeagueFavoriteToggle gets
        // the leagueSummary holder itself rather than the value it holds right now.
        TopBarLogoWithFavorite(
            modifier = Modifier.background(MaterialTheme.colors.mainBg()),
            navController = navController,
            id = leagueSummary.value?.displayName ?: "",
            logo = MaterialTheme.colors.logoText(),
            isFavorite = isFavorite.value,
            favoriteType = FavoriteType.league,
            onFavoriteClick = LeagueFavoriteToggle(
                leagueSummary = leagueSummary,
                onClickUnFavorite = onClickUnFavorite,
                viewModel = viewModel,
                onClickFavorite = onClickFavorite,
            )
        )

        DividerThin(Modifier, MaterialTheme.colors.divider())

        // The season shows selectedSeason when it is not empty, else the first entry of
        // seasonNames, else "". With selectedSeason "" and seasonNames ["A", "B"], it shows "A".
        // The name falls back to "-" and the subtext to null while no summary is loaded. The click
        // action is EmptyAction, and the sheet state is passed through unchanged.
        SeasonSelectionCard(
            modifier = Modifier
                .background(MaterialTheme.colors.firstItemBg()),
            sheetState = sheetState,
            logo = leagueSummary.value?.logo,
            name = leagueSummary.value?.displayName ?: "-",
            subText = leagueSummary.value?.country,
            season = selectedSeason.value.ifEmpty { leagueSummary.value?.seasonNames?.firstOrNull() ?: "" },
            onClick = EmptyAction
        )

        DividerThin(Modifier, MaterialTheme.colors.divider())

        // This gap uses secondaryBg, the same colour as the tab row below it, so it reads as top
        // padding for the tabs rather than a separate band.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(XXSpace)
                .background(MaterialTheme.colors.secondaryBg())
        )

        // The same lazyListState drives this row and is also handed to TabsContent, so both
        // act on one scroll position.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.secondaryBg()),
            state = lazyListState,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            content = TabsContent(
                tabState = tabState,
                viewModel = viewModel,
                coroutineScope = coroutineScope,
                lazyListState = lazyListState
            )
        )
    }
}
