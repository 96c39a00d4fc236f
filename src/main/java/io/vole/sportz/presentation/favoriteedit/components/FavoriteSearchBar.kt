/*
 * Draws a single-line search field with a leading search icon inside a rounded, bordered row. The
 * caller owns the text: each keystroke goes out through onValueChange and only shows once the
 * caller passes it back as searchValue. While that value is empty, a hint is drawn under the
 * field.
 */
package io.vole.sportz.presentation.favoriteedit.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.vole.sportz.R
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.customTextSelectionColors
import io.vole.sportz.ui.theme.fonts
import io.vole.sportz.ui.theme.standingOtherStatisticsStyle

/**
 * hiddenText is the hint, shown only while searchValue is empty.
 */
@Composable
fun FavoriteSearchBar(
	searchValue: String,
	onValueChange: (String) -> Unit,
	hiddenText: String
) {
	// Modifier order matters here: the first horizontal padding is a margin outside the border,
	// the clip and border take the 8.dp rounded shape, and the last padding insets the icon and
	// text inside the border.
	Row(
		modifier = Modifier
			.padding(horizontal = XXSpace)
			.fillMaxWidth()
			.height(40.dp)
			.clip(RoundedCornerShape(8.dp))
			.border(
				width = 1.dp,
				color = MaterialTheme.colors.divider(),
				shape = RoundedCornerShape(8.dp)
			)
			.padding(horizontal = XXSpace),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start
	) {
		// Purely decorative, so it has no content description.
		Icon(
			painter = painterResource(id = R.drawable.icon_search),
			contentDescription = null,
			modifier = Modifier.size(17.dp),
			tint = MaterialTheme.colors.primaryText()
		)

		// The start padding here and the text field's own start padding add up, so the gap from
		// icon to text is twice XXSpace.
		Box(
			modifier = Modifier.padding(start = XXSpace),
			contentAlignment = Alignment.TopStart
		) {
			val customTextStyle = TextStyle(
				color = MaterialTheme.colors.primaryText(),
				fontSize = 14.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = fonts
			)

			// Applies customTextSelectionColors to the selection handles and highlight inside the
			// text field only.
			CompositionLocalProvider(
				LocalTextSelectionColors provides customTextSelectionColors,
			) {
				// singleLine keeps input on one line within the fixed 40.dp row height.
				BasicTextField(
					value = searchValue,
					onValueChange = onValueChange,
					modifier = Modifier
						.padding(start = XXSpace)
						.fillMaxWidth(),
					textStyle = customTextStyle,
					singleLine = true,
					cursorBrush = SolidColor(MaterialTheme.colors.primaryText()),
					decorationBox = { innerTextField ->

						// Hint text while nothing has been typed
						if (searchValue.isEmpty()) {
							// Drawn before innerTextField, so the cursor and typed text appear on
							// top of the hint.
							Text(
								text = hiddenText,
								modifier = Modifier.align(Alignment.CenterStart),
								color = MaterialTheme.colors.primaryText(),
								style = standingOtherStatisticsStyle
							)
						}

						innerTextField()
					}
				)

			}
		}
	}
}
