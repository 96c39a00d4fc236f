/*
 * Shows one team's header for the team detail screen in a 104dp-tall, full-width column centred on
 * the horizontal axis. The logo is loaded asynchronously from the logo value through Coil, the
 * name comes next, and a row of result dots is built from the characters of lastSix. The caller's
 * modifier comes first, and the fixed height and width are added after it.
 */
package io.vole.sportz.presentation.teamdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.matchdetail.components.LastMatchDot
import io.vole.sportz.ui.theme.XSpace

@Composable
fun TeamInfo(
    modifier: Modifier = Modifier,
    id: String,
    logo: String,
    name: String,
    lastSix: String
) {
    Column(
        modifier = modifier.height(104.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With contentDescription set to null, accessibility services skip the logo.
        Image(
            painter = rememberAsyncImagePainter(model = logo, contentScale = ContentScale.FillWidth),
            contentDescription = null,
            modifier = Modifier.size(35.dp)
        )
        Spacer(modifier = Modifier.height(XSpace))
        // The 40dp box reserves room for up to two lines of the name, so short and long names
        // leave the dot row at the same height.
        Box(modifier = Modifier.height(40.dp), contentAlignment = Alignment.Center) {
            Text(
                text = name,
                color = MaterialTheme.colors.primaryText(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.h2,
            )
        }
        Spacer(modifier = Modifier.height(XSpace))
        Row(modifier = Modifier.width(75.dp).height(13.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            // Only the five most recent results are shown as dots
            lastSix.takeLast(5).forEach {
                // Each Char becomes one dot, so "abcdef" yields "bcdef" and its first character is
                // dropped. Shorter strings give fewer dots, and an empty string gives none.
                LastMatchDot(it)
            }
        }
    }
}
