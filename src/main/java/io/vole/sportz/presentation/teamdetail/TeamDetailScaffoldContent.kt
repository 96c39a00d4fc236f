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
 * `ModalBottomSheetState` belongs to the experimental Material API, hence the opt-in.
 */
@OptIn(
    ExperimentalMaterialApi::class
)
@Composable
fun CollapsingToolbarScope.TeamDetailToolbarTitle(
    tabState: MutableState<java.util.ArrayList<Tab>>,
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
    // `pin()` keeps this header fixed inside the collapsing toolbar while it collapses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.secondaryBg())
            .parallax(1f)
            .pin()
    ) {
        // The callback gets the current favorite flag and toggles it: `true` means the team is
        // already a favorite, so it is removed; otherwise it is added.
        TopBarLogoWithFavorite(
            Modifier.background(MaterialTheme.colors.mainBg()),
            navController,
            teamId,
            MaterialTheme.colors.logoText(),
            isFavorite.value,
            FavoriteType.team,
            { favorite ->
                if (favorite) onClickUnFavorite(teamId) else onClickFavorite(teamId)
            }
        )
        DividerThin(
            Modifier,
            MaterialTheme.colors.divider()
        )
        // The trailing empty lambda gives the card no click action of its own here.
        SeasonSelectionCard(
            Modifier.background(MaterialTheme.colors.firstItemBg()),
            sheetState,
            teamSummary.value?.logo,
            teamSummary.value?.displayName ?: "-",
            teamSummary.value?.country,
            // Falls back to the first season of the team until one has been picked
            selectedSeason.value.ifEmpty {
                // With no summary loaded yet or an empty season list, the card gets an empty
                // season name.
                teamSummary.value?.seasonNames?.getOrNull(0) ?: ""
            },
            {}
        )
        DividerThin(
            Modifier,
            MaterialTheme.colors.divider()
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(XXSpace)
                .background(MaterialTheme.colors.secondaryBg())
        )

        // The tab row is left out entirely while the tab list is empty, so the header then ends at
        // the spacer.
        tabState.value.takeIf { it.isNotEmpty() }?.let {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = lazyListState,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(tabState.value) { tab ->
                    Tab(
                        modifier = Modifier
                            .background(
                                when (tab.isSelected) {
                                    // The selected tab uses `secondaryBg`, the same color as the
                                    // header column, so it merges with the area above it.
                                    true -> MaterialTheme.colors.secondaryBg()
                                    else -> MaterialTheme.colors.primaryBg()
                                }
                            ),
                        selected = tab.isSelected,
                        text = {
                            Column {
                                Spacer(
                                    modifier = Modifier
                                        .height(4.dp)
                                )
                                Text(
                                    text = tab.title ?: "-",
                                    color = when (tab.isSelected) {
                                        true -> Color1
                                        else -> Color9
                                    },
                                    maxLines = 2,
                                    lineHeight = with(LocalDensity.current) {
                                        // `XHSpace` is converted with the current density so the
                                        // line height tracks that spacing value. With `maxLines` 2
                                        // the text takes at most two such lines before
                                        // ellipsizing.
                                        XHSpace.toSp()
                                    },
                                    overflow = TextOverflow.Ellipsis,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            }
                        },
                        onClick = {
                            viewModel.setSelectedTab(tabState.value, tab.id)
                            coroutineScope.launch {
                                // Scrolls the tapped tab to the start of the row. The index is
                                // looked up in whatever list `tabState` holds when the coroutine
                                // runs, which is after `setSelectedTab` has been called.
                                lazyListState.scrollToItem(tabState.value.indexOf(tab))
                            }
                        })
                }
            }
        }
    }
}
