/*
 * Renders a heading line in the theme's primary text colour and the shared section title style.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.sectionTitleStyle

/**
 * A section title on its own padded line.
 */
@Composable
fun SectionHeader(text: String) {
    // The text spans the full width, inset by Space12 at the sides and XSpace above and below.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Space12, vertical = XSpace),
        text = text,
        color = MaterialTheme.colors.primaryText(),
        style = sectionTitleStyle
    )
}
