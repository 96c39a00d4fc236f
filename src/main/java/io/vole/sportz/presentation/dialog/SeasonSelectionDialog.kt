/*
 * Shows a season picker inside a modal bottom sheet as a lazy list. The list starts with a header
 * row that has a centered title and a cancel action, then shows one centered entry per season with
 * thin dividers between entries. Cancel and picking a season both close the sheet by launching
 * sheetState.hide() on the caller's coroutine scope. A pick first reports the season through
 * onClick and then waits briefly before hiding. Nothing renders when the list is null or empty.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.vole.sportz.R
import io.vole.sportz.presentation.components.DividerThin
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogTitle
import io.vole.sportz.ui.theme.DirtyWhite
import io.vole.sportz.ui.theme.Gray4
import io.vole.sportz.ui.theme.ItemBgGray
import io.vole.sportz.ui.theme.Yellow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns sheetState and coroutine. The modifier parameter is applied only to each
 * season's Text, not to the list or the header.
 */
@Composable
fun SeasonSelectionDialog(
    list: ArrayList<String>?,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    onClick: (season: String) -> Unit,
) {
    // A null or empty list emits no content at all, so the header and its cancel action are not
    // shown either.
    if (!list.isNullOrEmpty()) {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .background(ItemBgGray), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = XXSpace, vertical = XSpace)

                ) {
                    Text(
                        text = stringResource(R.string.select_season),
                        modifier = Modifier.align(Alignment.Center),
                        color = DirtyWhite,
                        style = dialogTitle
                    )

                    // Cancel sits at the end of the same Box that centers the title. It only hides
                    // the sheet and never calls onClick.
                    Text(text = stringResource(R.string.cancel),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // hide() is a suspend function, so it has to run inside a
                                // coroutine launched from the click handler.
                                coroutine.launch {
                                    sheetState.hide()
                                }
                            },
                        color = DirtyWhite,
                        style = bottomBarItemDefaultStyle
                    )
                }
                Spacer(Modifier.height(XSpace))
            }
            itemsIndexed(list ?: emptyList()) { index, season ->
            season?.let {
                    // remember keeps one interaction source per item across recompositions.
                    // Because indication is null, tapping an entry shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }

                    Text(text = season,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = XSpace)
                        .clickable(interactionSource = interactionSource, indication = null, onClick = {
                            onClick(season)
                            // Short pause so the selection is visible before the sheet closes
                            coroutine.launch {
                                // onClick has already run synchronously before this launch, so the
                                // caller receives the season even if the scope is cancelled during
                                // the delay and the sheet stays open.
                                delay(200)
                                sheetState.hide()
                            }
                        }),
                    color = Yellow,
                    textAlign = TextAlign.Center,
                    style = dialogItem
                )
                Spacer(Modifier.height(XSpace))
                // A divider follows every entry except the last. For seasons [A, B, C], lastIndex
                // is 2, so dividers appear after A and B only.
                if (list == null || index != list.lastIndex) DividerThin(Modifier, Gray4)

            }
        }

            item {
            }

        }

    }


}
