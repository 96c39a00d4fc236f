/*
 * Draws a titled legend for promotion and relegation entries, nothing at all when the list is null
 * or empty. Each entry gets one row with an optional tinted dot and an optional label. The
 * caller's modifier is applied only to the outer column, and the title and rows use fresh
 * modifiers.
 */
package io.vole.sportz.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.PromotionRelegation
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.addCommentStyle
import io.vole.sportz.ui.theme.itemTitle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.XSpace

@Composable
fun PromotionRelegationInfo(
    modifier: Modifier,
    list: ArrayList<PromotionRelegation?>?
) {
    // isNullOrEmpty carries a contract, so inside this branch list is smart-cast to non-null and
    // the later forEach needs no safe call.
    if (!list.isNullOrEmpty()) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = XSpace, top = XXSpace),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is read with stringResource during composition, so it follows the current
            // locale and configuration.
            val title = stringResource(id = R.string.promotion_relegation_info_title)
            Text(
                text = title,
                modifier = Modifier.padding(start = Space, bottom = Space),
                color = MaterialTheme.colors.primaryText(),
                style = itemTitle
            )
            // Null entries are not filtered out, so a null element still produces an empty Row
            // that keeps its bottom padding of Space. Rows keep the list's order.
            list.forEach {
                Row(
                    modifier = Modifier.padding(bottom = Space),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The white circle is tinted with the entry's color. That color must be a
                    // string Color.parseColor accepts, such as "#RRGGBB", or the call throws; an
                    // entry without one gets no dot. The dot has no content description because
                    // the label beside it carries the meaning.
                    if (it?.color != null) {
                        Icon(
                            painterResource(id = R.drawable.icon_circle_white),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = Color(android.graphics.Color.parseColor(it.color))
                        )
                    }
                    // The label appears only when displayName is non-null. An entry with a color
                    // but no name shows a lone dot. Without a color, the XSpace start padding
                    // indents the label from the row's start instead of from the dot.
                    it?.displayName?.let { displayName ->
                        Text(
                            text = displayName,
                            modifier = Modifier.padding(start = XSpace),
                            color = MaterialTheme.colors.primaryText(),
                            style = addCommentStyle
                        )
                    }
                }
            }
        }
    }
}
