/*
 * Shows one text from a ConstantMessage inside a full-width rounded card, choosing the English or
 * Turkish entry by the selected language code.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.dialogItem2
import io.vole.sportz.ui.theme.Space12

@Composable
fun TechnicalIssueDialog(constantMessage: ConstantMessage, selectedLanguage: String) {

    // The comparison ignores case, so "en" or "En" counts as English; any other code, including an
    // empty one, falls back to the "TR" entry.
    val messageLanguage = selectedLanguage.uppercase() == "EN"

    // values must be non-null or this throws, and a missing key gives null here.
    val message = if (messageLanguage)
        constantMessage.values!!["EN"]
    else
        constantMessage.values!!["TR"]

    // wrapContentHeight(unbounded = true) lets the card grow taller than its parent allows, so
    // long messages are not cut off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.componentBg())
            .padding(horizontal = Space12, vertical = Space12),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Throws if the chosen language key was absent from values.
        Text(
            text = message!!,
            color = MaterialTheme.colors.primaryText(),
            style = dialogItem2,
        )
    }
}
