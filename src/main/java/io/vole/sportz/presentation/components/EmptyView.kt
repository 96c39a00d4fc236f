/*
 * Shows the localized no-match text in the theme's overline style, sized to its content.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.vole.sportz.R

@Composable
fun EmptyView(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so wrapContentSize is added after whatever the caller
    // sets.
    Text(
        modifier = modifier
            .wrapContentSize(),
        text = stringResource(R.string.no_match),
        style = MaterialTheme.typography.overline,
    )
}
