package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.Yellow

// Content of the exit dialog's cancel button
val CancelLabel: @Composable RowScope.() -> Unit = {
    val string = stringResource(id = io.vole.sportz.R.string.cancel)
    Text(string, color = Yellow, style = dialogItem)
}
