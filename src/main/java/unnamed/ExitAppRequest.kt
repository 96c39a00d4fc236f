package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.vole.sportz.ui.theme.dialogItem

// Body text of the exit dialog
val ExitAppRequest: @Composable () -> Unit = {
    val string = stringResource(id = io.vole.sportz.R.string.exit_app_requestion)
    Text(string, modifier = Modifier, style = dialogItem)
}
