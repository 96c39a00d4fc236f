/*
 * Renders a 50dp-high, full-width top bar with a back button, a title and an export icon at the
 * far end. Back and export taps are forwarded to the given ExportableTopBarEvents listener, so the
 * caller owns all navigation and export behaviour.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R

@Composable
fun ExportableTopBar(
	modifier: Modifier = Modifier,
	title: String,
	listener: ExportableTopBarEvents,
) {
	Row(
		modifier = modifier
			.fillMaxWidth()
			.height(50.dp)
			.padding(start = 3.dp, end = 10.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		BackButton(modifier = Modifier) { listener.onClickBack() }
		Text(
			style = MaterialTheme.typography.h1,
			text = title,
		)
		// A weight of 1 makes the spacer absorb all leftover width, which pushes the export box to
		// the end of the row.
		Spacer(Modifier.weight(1f))
		// The whole 50dp box is the tap target. Setting indication to null suppresses the ripple,
		// and the remembered interaction source survives recomposition.
		Box(modifier = Modifier
			.size(50.dp)
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = null
			) { listener.onClickExport() }) {
			// The 25dp icon is drawn at the box's right edge. Tint Unspecified keeps the
			// drawable's own colours.
			Icon(
				painter = painterResource(id = R.drawable.icon_export),
				contentDescription = null,
				modifier = Modifier
					.size(25.dp)
					.padding(4.dp)
					.align(Alignment.CenterEnd),
				tint = Color.Unspecified
			)
		}
	}
}
