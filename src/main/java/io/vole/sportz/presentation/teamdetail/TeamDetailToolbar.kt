/*
 * Builds the fixed header of a team's detail screen inside a collapsing toolbar: a top bar with
 * the logo and a favorite toggle, a season card, dividers, a spacer, and a row of tabs. All data
 * comes from MutableState holders passed in by the caller, so reading their values here makes the
 * header recompose when the caller changes them. The caller keeps ownership of the tab list, team
 * summary, selected season and scroll state. The favorite action and tab content are built by
 * FavoriteToggleAction and TabItemsBuilder.
 */
package io.vole.sportz.presentation.teamdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamSummaryResponse
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.logoText
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryBg
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.presentation.components.SeasonSelectionCard
import io.vole.sportz.presentation.components.TopBarLogoWithFavorite
import io.vole.sportz.ui.theme.Color1
import io.vole.sportz.ui.theme.Color9
import io.vole.sportz.ui.theme.XHSpace
import io.vole.sportz.ui.theme.XXSpace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.onebone.toolbar.CollapsingToolbarScope

/**
 * ModalBottomSheetState belongs to Material's experimental API, so this opt-in is needed for the
 * sheetState parameter to compile without a warning or error.
 */
@OptIn(
    ExperimentalMaterialApi::class
)
/**
 * As an extension on CollapsingToolbarScope, it can only be called inside a collapsing toolbar,
 * which supplies the parallax and pin modifiers used below.
 */
@Composable
fun CollapsingToolbarScope.TeamDetailToolbar(
    tabState: MutableState<java.util.ArrayList<Tab>?>,
    viewModel: TeamDetailViewModel,
    sheetState: ModalBottomSheetState,
    isFavorite: MutableState<Boolean>,
    navController: NavController,
    teamId: String,
    onClickUnFavorite: (String) -> Unit,
    onClickFavorite: (String) -> Unit,
    teamSummary: MutableState<TeamSummaryResponse?>,
    selectedSeason: MutableState<String>,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState
) {
    // parallax and pin come from the toolbar scope and tie this column to the toolbar's collapse
    // behaviour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.secondaryBg())
            .parallax(1f)
            .pin()
    ) {
        // The favorite icon shows isFavorite.value as it is now. Tapping it runs an action built
        // from the team summary, both callbacks, the team id and the view model.
        TopBarLogoWithFavorite(
            Modifier.background(MaterialTheme.colors.mainBg()),
            navController,
            teamId,
            MaterialTheme.colors.logoText(),
            isFavorite.value,
            FavoriteType.team,
            FavoriteToggleAction(teamSummary, onClickUnFavorite, teamId, viewModel, onClickFavorite)
        )
        // Separates the top bar from the season card.
        DividerThin(
            Modifier,
            MaterialTheme.colors.divider()
        )
        // The trailing NoOpAction gives the card no click action of its own here.
        SeasonSelectionCard(
            Modifier.background(MaterialTheme.colors.firstItemBg()),
            sheetState,
            teamSummary.value?.logo,
            teamSummary.value?.displayName ?: "-",
            teamSummary.value?.country,
            // Falls back to the first season of the team until one has been picked
            selectedSeason.value.ifEmpty {
                // getOrNull avoids an exception on an empty list. With seasonNames ["A", "B"] and
                // no season picked, "A" is shown. If the summary is null or has no seasons, an
                // empty string is shown.
                teamSummary.value?.seasonNames?.getOrNull(0) ?: ""
            },
            NoOpAction
        )
        DividerThin(
            Modifier,
            MaterialTheme.colors.divider()
        )
        // Adds a gap of XXSpace, in the header's own background colour, between the season card
        // and the tabs.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(XXSpace)
                .background(MaterialTheme.colors.secondaryBg())
        )

        // The tab row is composed only when the tab list is non-null and not empty. Otherwise the
        // header ends at the spacer. Because lazyListState is passed in, the row's scroll position
        // is kept by the caller and shared with TabItemsBuilder.
        tabState.value?.takeIf { it.isNotEmpty() }?.let {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = lazyListState,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = TabItemsBuilder(tabState, viewModel, coroutineScope, lazyListState)
            )
        }
    }
}
