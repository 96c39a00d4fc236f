/*
 * Shows an exit confirmation in place of the default back action: a back press only raises a flag,
 * and the flag shows a two-button dialog. A remembered boolean is the only state; the back handler
 * sets it to true, and every dialog path sets it back to false. Confirming closes the host
 * activity's task stack through finishAffinity, while cancelling or dismissing only hides the
 * dialog.
 */
package io.vole.sportz.presentation.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.ActivityCompat
import io.vole.sportz.MainActivity
import io.vole.sportz.ui.theme.ItemBgGray
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.Yellow
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogTitle

/**
 * Must be composed inside MainActivity, because the confirm click casts the local context to that
 * type and would throw a ClassCastException for any other context.
 */
@Composable
fun ExitAppDialog() {

    // Read during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // Starts false, so nothing is shown until the first back press; remember keeps the flag across
    // recompositions but not across activity recreation.
    val showDialog = remember { mutableStateOf(false) }

    // Back press asks for confirmation instead of leaving right away
    BackHandler(onBack = {
        showDialog.value = true
    })

    // When the flag is false the dialog is not composed at all, so its buttons and callbacks exist
    // only while it is visible.
    if (showDialog.value) {
        // With the dialog open, a back press or an outside tap goes to onDismissRequest and only
        // hides it, so a second back press never exits the app by itself. Only the confirm button
        // calls finishAffinity, which finishes this activity and the activities below it in the
        // task that share its affinity.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                Button(
                    modifier = Modifier,
                    shape = RoundedCornerShape(XSpace),
                    border = BorderStroke(1.dp, Yellow),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ItemBgGray,
                        contentColor = Yellow
                    ),
                    content = {
                        val string = stringResource(id = io.vole.sportz.R.string.exit_app)
                        Text(string,color = Yellow, style = dialogItem)
                    },
                    onClick = {
                        showDialog.value = false
                        val activity = context as MainActivity
                        ActivityCompat.finishAffinity(activity)
                    }
                )
            },
            dismissButton = {
                Button(
                    modifier = Modifier,
                    shape = RoundedCornerShape(XSpace),
                    border = BorderStroke(1.dp, Yellow),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ItemBgGray,
                        contentColor = Yellow
                    ),
                    content = {
                        val string = stringResource(id = io.vole.sportz.R.string.cancel)
                        Text(string, color = Yellow, style = dialogItem)
                    },
                    onClick = {
                        showDialog.value = false
                    }
                )
            },
            title = {
                val string = stringResource(id = io.vole.sportz.R.string.exit_app_question)
                Text(string, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center
                    , style = dialogTitle
                )
            },
            text = {
                val string = stringResource(id = io.vole.sportz.R.string.exit_app_requestion)
                Text(string, modifier = Modifier, style = dialogItem)
            },
            modifier = Modifier,
            shape = RoundedCornerShape(XSpace),
            backgroundColor = ItemBgGray,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        )
    }

}
