/*
 * Builds the collapsing header of the player detail screen: a top bar with a favorite toggle, a
 * season selection card with team logo, shirt number and name, and an optional tab row. All shown
 * data comes from MutableState holders owned by the caller, so reading their values here makes the
 * header recompose when the caller updates them. Clicks are not handled inline. The favorite
 * toggle goes to FavoriteTargetHandler and the card tap goes to NavigateToTeamHandler, both built
 * from the same state and callbacks.
 */
package io.vole.sportz.presentation.playerdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.PlayerSummaryResponse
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
 * LongMethod is suppressed for static analysis, and the opt-in covers the experimental Material
 * ModalBottomSheetState. As a CollapsingToolbarScope extension, this function can use the scope's
 * parallax and pin modifiers.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollapsingToolbarScope.playerDetailToolbar(
    isFavorite: MutableState<Boolean>,
    navController: NavController,
    id: String,
    playerSummary: MutableState<PlayerSummaryResponse?>,
    sheetState: ModalBottomSheetState,
    tabState: MutableState<ArrayList<Tab>?>,
    lazyListState: LazyListState,
    onClickUnFavorite: (String) -> Unit,
    viewModel: PlayerDetailViewModel,
    onClickFavorite: (String) -> Unit,
    selectedSeason: MutableState<String>,
    coroutineScope: CoroutineScope,
) {
    // The whole header takes the scope's parallax and pin modifiers, so the collapsing toolbar
    // controls where it sits during scrolling.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.secondaryBg())
                .parallax(1f)
                .pin(),
    ) {
        // Reading isFavorite.value here makes the icon follow the state. The click is routed
        // through FavoriteTargetHandler, which gets both favorite callbacks, the summary state,
        // the id and the view model.
        TopBarLogoWithFavorite(
            modifier = Modifier.background(MaterialTheme.colors.mainBg()),
            navController = navController,
            id = id,
            logo = MaterialTheme.colors.logoText(),
            isFavorite = isFavorite.value,
            favoriteType = FavoriteType.team,
            onFavoriteClick = FavoriteTargetHandler(playerSummary, onClickUnFavorite, id, viewModel, onClickFavorite),
        )

        // A null summary or a null shirt number gives an empty number rather than null.
        val number = playerSummary.value?.shirtNumber ?: ""
        // Example: shirt number 10 with a non-empty name gives "#10 " followed by the name, and no
        // number gives "# " plus the name. A null or empty name, or a null summary, gives "-"
        // whatever the number is.
        val numberAndName =
            if (!playerSummary.value?.name.isNullOrEmpty()) {
                "#$number ${playerSummary.value?.name}"
            } else {
                "-"
            }
        DividerThin(modifier = Modifier, dividerColor = MaterialTheme.colors.divider())
        // The card tap goes to NavigateToTeamHandler with the summary state and the NavController.
        // The sheetState is passed through unchanged.
        SeasonSelectionCard(
            modifier = Modifier.background(MaterialTheme.colors.firstItemBg()),
            sheetState = sheetState,
            playerSummary.value?.teamLogo,
            numberAndName,
            playerSummary.value?.teamName,
            selectedSeason.value.ifEmpty {
                // An empty selectedSeason falls back to the summary's first season name, or to an
                // empty string when there is no summary or no seasons. A non-empty selectedSeason
                // is shown as it is.
                playerSummary.value?.seasonNames?.firstOrNull().orEmpty()
            },
            onClick = NavigateToTeamHandler(playerSummary, navController),
        )
        DividerThin(modifier = Modifier, dividerColor = MaterialTheme.colors.divider())
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(XXSpace)
                    .background(MaterialTheme.colors.secondaryBg()),
        )
        // Tab Row
        if (!tabState.value.isNullOrEmpty()) {
            // The row is built only when tabs exist. lazyListState is also passed to
            // TabItemsContent, so tab actions can move this same row.
            LazyRow(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                state = lazyListState,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // TabItemsContent returns a function, which is invoked here with this LazyRow's
                // list scope to emit the tab items.
                TabItemsContent(tabState, viewModel, coroutineScope, lazyListState)(this)
            }
        }
    }
}
