/*
 * Shows the body of a modal bottom sheet where the user picks a dark or light screen mode. Tapping
 * either option first reports the choice through onClick as a Boolean: false for dark, true for
 * light. It then starts hiding the sheet in the coroutine scope the caller passes in. The caller
 * owns both sheetState and that scope.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.vole.sportz.R
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogTitle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The modifier parameter is not applied to the root box. It is applied to the handle bar and to
 * both option rows, so anything the caller passes, such as padding, is repeated on each of those
 * three.
 */
@Composable
fun ScreenModeDialog(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    onClick: (isLightTheme: Boolean) -> Unit
) {
    // wrapContentHeight(unbounded = true) lets the content measure its full height even when the
    // incoming maximum height is smaller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .background(MaterialTheme.colors.mainBg())
            .padding(horizontal = XXSpace),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 100 by 5 dp bar drawn in the secondary text color, used as a visual handle. No
            // drag gesture is attached to it here.
            Box(
                modifier = modifier
                    .width(100.dp)
                    .height(5.dp)
                    .background(MaterialTheme.colors.secondaryText())
            )
            Spacer(modifier = Modifier.height(XXSpace))
            Text(
                text = stringResource(R.string.screen_mode),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle
            )
            // A 35 dp gap separates the title from the two options.
            Spacer(modifier = Modifier.height(35.dp))
            // Full width and a fixed 40 dp height make the whole row the tap target. The
            // remembered interaction source with a null indication means tapping shows no ripple.
            Text(
                text = stringResource(R.string.dark),
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onClick(false)
                            coroutine.launch {
                                // hide() suspends, so it runs in a launched coroutine. The
                                // callback has already returned by the time the sheet starts
                                // closing.
                                sheetState.hide()
                            }
                        }
                    ),
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = dialogItem
            )
            Spacer(modifier = Modifier.height(XXSpace))
            // Mirrors the dark row but passes true.
            Text(
                text = stringResource(R.string.light),
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onClick(true)
                            coroutine.launch {
                                sheetState.hide()
                            }
                        }
                    ),
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = dialogItem
            )
            // Leaves 10 dp of space below the last option.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
