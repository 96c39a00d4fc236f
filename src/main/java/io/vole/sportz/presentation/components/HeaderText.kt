/*
 * Shows a nullable display name as a single upper-cased title line inside a full-width row padded
 * with theme spacing.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.matchDetailTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12

@Composable
fun HeaderText(
	modifier: Modifier,
	displayName: String?
) {
	// The row gets its bottom and horizontal padding from the theme spacing values, which narrows
	// the space left for the text.
	Row(modifier = Modifier
		.fillMaxWidth()
		.wrapContentHeight()
		.padding(bottom = Space)
		.padding(horizontal = Space12),
		verticalAlignment = Alignment.CenterVertically) {
		Text(
			text = displayName?.toUpperCase(Locale.current) ?: "",
			color = MaterialTheme.colors.primaryText(),
			style = matchDetailTitleStyle
		)
	}
}
