/*
 * Keeps three composable lambdas as properties of one object, each built once and then reused: a
 * close icon and a white save label for the change-name view, and a grey refresh icon for the
 * error view.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import io.vole.sportz.R
import io.vole.sportz.extension.commentCloseColor

/**
 * The save label has a RowScope receiver, so it fits only row-scoped content slots, such as a
 * button's content.
 */
internal object ComposableSingletons {
    // Close icon of the change-name view
    val lambda1: @Composable () -> Unit = {
       Icon(
           imageVector = Icons.Default.Close,
           contentDescription = "Close", tint = MaterialTheme.colors.commentCloseColor())
    }
    // Save button label of the change-name view
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save), color = Color.White,
            style = MaterialTheme.typography.h2)
    }
    // Retry icon of the error view
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Refresh,
            contentDescription = null, tint = Color.Gray)
    }
}
