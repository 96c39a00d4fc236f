package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.vole.sportz.ui.theme.dialogTitle

// Title text of the exit dialog
val ExitAppTitle:@Composable () -> Unit = {
    val string = stringResource(id = io.vole.sportz.R.string.exit_app_question)
    Text(string, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center
        , style = dialogTitle
    )
}
