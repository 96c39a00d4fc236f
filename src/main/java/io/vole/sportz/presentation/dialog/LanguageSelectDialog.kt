/*
 * Renders the content of a modal bottom sheet for choosing the app language. It shows a small
 * handle bar, a title and two tappable rows, one for Turkish and one for English. Tapping a row
 * first passes a language code, "tr" or "en", to onClick. It then starts a coroutine in the given
 * scope that hides the sheet.
 */
package io.vole.sportz.presentation.dialog

import android.content.Context
import android.content.res.Configuration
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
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
 * The caller owns sheetState and the coroutine scope. Because hide() is a suspending call, the
 * scope must still be active when a row is tapped.
 */
@Composable
fun LanguageSelectDialog(
    context : Context,
    configuration: Configuration,
    modifier : Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    coroutine: CoroutineScope,
    onClick: (String) -> Unit) {


    // The outer box spans the full width and wraps its content height, painting mainBg behind
    // everything with XXSpace padding on both sides.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally, false)
            .wrapContentHeight(Alignment.CenterVertically, true)
            .background(MaterialTheme.colors.mainBg())
            .padding(horizontal = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This handle bar is 100dp by 5dp. It starts from the caller's modifier rather than
            // Modifier, so anything passed in also applies here and to both language rows.
            Box(
                modifier
                    .width(100.dp)
                    .height(5.dp)
                    .background(MaterialTheme.colors.secondaryText())
            )
            Spacer(modifier = Modifier.height(XXSpace))
            Text(
                text = stringResource(R.string.language),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,
            )
            Spacer(modifier = Modifier.height(35.dp))
            // remember keeps one interaction source per row across recompositions. Because
            // indication is null, tapping the row shows no ripple.
            val turkishSource = remember { MutableInteractionSource() }
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = turkishSource,
                        indication = null
                    ) {
                        // onClick runs synchronously before the hide coroutine is launched, so the
                        // caller receives the code even if the hide animation is later cancelled.
                        onClick("tr")
                        coroutine.launch { sheetState.hide() }
                    },
                text = "Türkçe",
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = dialogItem
            )
            Spacer(modifier = Modifier.height(XXSpace))
            val englishSource = remember { MutableInteractionSource() }
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = englishSource,
                        indication = null
                    ) {
                        // This mirrors the Turkish row: the caller gets "en" first, then the sheet
                        // is hidden in the same scope.
                        onClick("en")
                        coroutine.launch { sheetState.hide() }
                    },
                text = "English",
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = dialogItem
            )
            // This leaves a 10dp gap below the last row so it does not sit flush against the
            // bottom edge of the sheet.
            Spacer(modifier = Modifier.height(10.dp))


        }
    }
}
