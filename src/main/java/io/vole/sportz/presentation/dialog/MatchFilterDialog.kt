/*
 * Shows a filter panel inside a modal bottom sheet where the user picks one live-match sort or
 * match-type option, which is handed back only when Apply is pressed. MatchFilterDialog keeps a
 * draft LiveMatchSortType seeded from the caller's sortType. Each FilterItem row shows whether the
 * draft equals its option, and on tap it runs a toggle that either selects that option or drops
 * back to Standard. Apply hides the given sheetState in the given coroutine scope and then passes
 * the draft to onClick, so the caller gets the choice after the sheet has hidden. FilterTitleItem
 * and Divider only draw section headings and separator lines.
 */
package io.vole.sportz.presentation.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.enums.LiveMatchSortType
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.presentation.components.MainButton
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogText
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.Space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller must pass the ModalBottomSheetState that hosts this content and a scope that stays
 * active while the sheet closes. The modifier parameter is applied only to the small handle bar,
 * not to the dialog's outer Box.
 */
@Composable
fun MatchFilterDialog(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    sortType: LiveMatchSortType,
    onClick: (LiveMatchSortType) -> Unit
) {
    // The draft choice lives only in this dialog and is applied on Apply. It is remembered without
    // a key, so a new sortType passed in while the dialog stays composed does not reset it.
    // Holding a single value keeps the options mutually exclusive, and Standard leaves all of
    // them unchecked.
    var state = remember { mutableStateOf(sortType) }

    // The unbounded wrapContentHeight lets the column measure at its full natural height even when
    // the sheet's incoming max height is smaller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .background(MaterialTheme.colors.mainBg())
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Handle bar of 100 by 5 dp at the top of the sheet, and the only element that takes
            // the caller's modifier.
            Box(
                modifier = modifier
                    .width(100.dp)
                    .height(5.dp)
                    .background(MaterialTheme.colors.secondaryText())
            )
            Spacer(modifier = Modifier.height(XXSpace))
            Text(
                text = stringResource(R.string.filter),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle
            )
            Spacer(modifier = Modifier.height(XSpace))
            FilterTitleItem(titleId = R.string.matches)
            Divider()
            // Tapping the active option again falls back to the standard sort
            val leagueChecked = state.value == LiveMatchSortType.League
            // Traced example: with the draft at Time, tapping League sets League and clears Time's
            // check, and a second tap on League sets Standard, so no row is checked.
            FilterItem(
                iconId = R.drawable.icon_sort_league,
                titleId = R.string.league,
                isSelected = leagueChecked,
                onClick = {
                    if (state.value != LiveMatchSortType.League) {
                        state.value = LiveMatchSortType.League
                    } else {
                        state.value = LiveMatchSortType.Standard
                    }
                }
            )
            Divider()
            val timeChecked = state.value == LiveMatchSortType.Time
            // Same toggle as League: select Time, or fall back to Standard if Time is already the
            // draft.
            FilterItem(
                iconId = R.drawable.icon_sort_time,
                titleId = R.string.time,
                isSelected = timeChecked,
                onClick = {
                    if (state.value != LiveMatchSortType.Time) {
                        state.value = LiveMatchSortType.Time
                    } else {
                        state.value = LiveMatchSortType.Standard
                    }
                }
            )
            Divider()
            Spacer(modifier = Modifier.height(XXSpace))
            // This second group holds Live, Favorites and Voice notes, but it still writes to the same single
            // state. Checking one of them clears League or Time.
            FilterTitleItem(titleId = R.string.match_types)
            Divider()
            val liveChecked = state.value == LiveMatchSortType.Live
            // From the same draft, a Live selection replaces whatever League, Time, Favorite or
            // VoiceNote value was held.
            FilterItem(
                iconId = R.drawable.icon_sort_live,
                titleId = R.string.live,
                isSelected = liveChecked,
                onClick = {
                    if (state.value != LiveMatchSortType.Live) {
                        state.value = LiveMatchSortType.Live
                    } else {
                        state.value = LiveMatchSortType.Standard
                    }
                }
            )
            Divider()
            val favoritesChecked = state.value == LiveMatchSortType.Favorite
            // Favorite follows the same select-or-reset toggle as the rows above.
            FilterItem(
                iconId = R.drawable.icon_favorite_add,
                titleId = R.string.favorites,
                isSelected = favoritesChecked,
                onClick = {
                    if (state.value != LiveMatchSortType.Favorite) {
                        state.value = LiveMatchSortType.Favorite
                    } else {
                        state.value = LiveMatchSortType.Standard
                    }
                }
            )
            Divider()
            val voiceNotesChecked = state.value == LiveMatchSortType.VoiceNote
            // VoiceNote is the last option, and its toggle also resets to Standard on a second
            // tap.
            FilterItem(
                iconId = R.drawable.voice_not_play_icon,
                titleId = R.string.voice_notes,
                isSelected = voiceNotesChecked,
                onClick = {
                    if (state.value != LiveMatchSortType.VoiceNote) {
                        state.value = LiveMatchSortType.VoiceNote
                    } else {
                        state.value = LiveMatchSortType.Standard
                    }
                }
            )
            Spacer(modifier = Modifier.height(XXSpace))
            // isActive is fixed to true, so Apply can be pressed even when the draft still equals
            // the original sortType or is Standard.
            MainButton(
                modifier = Modifier.padding(horizontal = XXSpace),
                title = stringResource(R.string.apply),
                isActive = true
            ) {
                // onClick runs only after hide returns, so if this coroutine is cancelled during
                // the hide animation the choice is not delivered.
                coroutine.launch {
                    sheetState.hide()
                    onClick.invoke(state.value)
                }
            }
            Spacer(modifier = Modifier.height(XXSpace))
        }
    }
}

/**
 * Section heading row, 30 dp tall and full width, with the same horizontal inset as the option
 * rows so the labels line up.
 */
@Composable
private fun FilterTitleItem(
    @StringRes titleId: Int
) {
    Text(
        text = stringResource(titleId),
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth()
            .padding(horizontal = XXXSpace),
        color = MaterialTheme.colors.primaryText(),
        style = dialogItem
    )
}

/**
 * Stateless option row: whether it is selected comes from the caller, and a tap only reports back
 * through onClick, which always receives true from this row.
 */
@Composable
private fun FilterItem(
    @DrawableRes iconId: Int,
    @StringRes titleId: Int,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The row has no fillMaxWidth, so the weighted Spacer only fills whatever width the parent's
    // constraints give the row.
    Row(
        modifier = Modifier
            .height(35.dp)
            .padding(horizontal = XXXSpace),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative option icon, sized 20 dp and given no content description.
        Image(painter = painterResource(id = iconId), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(Space))
        Text(text = stringResource(titleId), color = MaterialTheme.colors.primaryText(), style = dialogText)
        // The weighted Spacer pushes the check image to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))
        // Remembered so that each row keeps one interaction source across recompositions. It is
        // paired with indication = null below, so a tap shows no ripple.
        val source = remember {
            MutableInteractionSource()
        }
        // Only this check image is clickable, not the icon or the label. It swaps between the
        // selected and unselected drawables based on isSelected.
        Image(
            painter = painterResource(id = if (isSelected) R.drawable.icon_selected else R.drawable.icon_unselected),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable(interactionSource = source, indication = null) {
                    onClick.invoke(true)
                }
        )
    }
}

/**
 * Full-width 1 dp separator line drawn in the theme's divider color, used between the headings and
 * the option rows.
 */
@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colors.divider())
    )
}
