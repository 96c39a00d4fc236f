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
 * Holds the screen's state holders rather than their values; Content reads each value during
 * composition, so changes to the summary, favorite flag, season or tabs recompose the toolbar.
 */
internal class LeagueDetailToolbarContent(
    private val leagueSummary: MutableState<LeagueSummaryResponse?>,
    private val isFavorite: MutableState<Boolean>,
    private val navController: NavController,
    private val sheetState: ModalBottomSheetState,
    private val lazyListState: LazyListState,
    private val onClickUnFavorite: (String) -> Unit,
    private val viewModel: LeagueDetailViewModel,
    private val onClickFavorite: (String) -> Unit,
    private val selectedSeason: MutableState<String>,
    private val tabState: MutableState<ArrayList<Tab?>>,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    fun CollapsingToolbarScope.Content() {
        // pin() keeps this whole header in place while the toolbar collapses, so the season card
        // and tab row stay on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.mainBg())
                .parallax(1f)
                .pin()
        ) {
            // The name is empty until the summary loads. The favorite handler receives the state
            // holder itself, not a snapshot of its value.
            TopBarLogoWithFavorite(
                topBarModifier = Modifier.background(MaterialTheme.colors.mainBg()),
                navController = navController,
                name = leagueSummary.value?.displayName ?: "",
                backButtonColor = MaterialTheme.colors.logoText(),
                isFavorite = isFavorite.value,
                favoriteTypes = FavoriteType.league,
                topBarFavoriteClick = TopBarFavoriteClick(
                    leagueSummary = leagueSummary,
                    onClickUnFavorite = onClickUnFavorite,
                    viewModel = viewModel,
                    onClickFavorite = onClickFavorite,
                )
            )

            DividerThin(Modifier, MaterialTheme.colors.divider())

            // The title shows "-" while the summary is null. The user's selected season wins; when
            // it is empty, the first season name is used, or "" if the summary or its list is
            // missing.
            SeasonSelectionCard(
                modifier = Modifier
                    .background(MaterialTheme.colors.firstItemBg()),
                sheetState = sheetState,
                logoUrl = leagueSummary.value?.logo,
                title = leagueSummary.value?.displayName ?: "-",
                subTitle = leagueSummary.value?.country,
                season = selectedSeason.value.ifEmpty { leagueSummary.value?.seasonNames?.firstOrNull() ?: "" },
                seasonSelectionClick = {}
            )

            DividerThin(Modifier, MaterialTheme.colors.divider())

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(XXSpace)
                    .background(MaterialTheme.colors.secondaryBg())
            )

            // The same lazyListState drives this row and is also handed to TabRowContent, so both
            // act on one scroll position.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.secondaryBg()),
                state = lazyListState,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                content = TabRowContent(
                    tabState = tabState,
                    viewModel = viewModel,
                    coroutineScope = coroutineScope,
                    lazyListState = lazyListState
                )
            )
        }
    }
}
