/*
 * Renders a fixed two-row, three-column grid of player attributes from a list of typed property
 * items, with thin dividers between the cells. PlayerBaseInfoView looks up each of six type keys
 * in the list and passes the matched value, or an empty string, to PlayerBaseInfoItemView. That
 * view shows a bold localized label above the value. Because the item view is a RowScope extension
 * that takes weight 1, the three cells in each row share its width equally, and 1dp divider boxes
 * sit between them.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.model.PlayerPropertyItem
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.addCommentHintStyle
import io.vole.sportz.ui.theme.bottomBarItemDefaultStyle

/**
 * A null list, or a list with no item of a given type, leaves that cell's value blank instead of
 * hiding the cell, so all six cells always appear. If several items share a type, find returns the
 * first match in list order.
 */
@Composable
fun PlayerBaseInfoView(list: ArrayList<PlayerPropertyItem>?) {
    // Clip is applied before background so the background is painted inside the rounded corners;
    // swapping the two would draw square corners behind the rounded clip.
    Column(
        Modifier
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colors.firstItemBg())
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(100.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Type keys are matched by exact, case-sensitive string equality, so an item typed
            // "Age" would not match "age" and this cell would show an empty value.
            PlayerBaseInfoItemView(title = stringResource(id = R.string.age), list?.find {
                it.type == "age"
            }?.value ?: "")
            // A 1dp-wide box that fills the row height draws a vertical divider; it has no weight,
            // so the weighted cells split whatever width remains after it.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(
                        MaterialTheme.colors.divider()
                    )
            )
            PlayerBaseInfoItemView(title = stringResource(id = R.string.country), list?.find {
                it.type == "country"
            }?.value ?: "")
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(
                        MaterialTheme.colors.divider()
                    )
            )
            PlayerBaseInfoItemView(title = stringResource(id = R.string.position), list?.find {
                it.type == "position"
            }?.value ?: "")
        }
        // A full-width 1dp box draws the horizontal line separating the two rows.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    MaterialTheme.colors.divider()
                )
        )
        Row(
            Modifier
                .fillMaxWidth()
                .height(100.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The lookup key is camelCase "shirtNumber", while the label comes from the
            // shirt_number resource, so the two spellings differ.
            PlayerBaseInfoItemView(title = stringResource(id = R.string.shirt_number), list?.find {
                it.type == "shirtNumber"
            }?.value ?: "")
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(
                        MaterialTheme.colors.divider()
                    )
            )
            PlayerBaseInfoItemView(title = stringResource(id = R.string.height), list?.find {
                it.type == "height"
            }?.value ?: "")
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(
                        MaterialTheme.colors.divider()
                    )
            )
            PlayerBaseInfoItemView(title = stringResource(id = R.string.weight), list?.find {
                it.type == "weight"
            }?.value ?: "")
        }
    }
}

/**
 * Declared on RowScope so that Modifier.weight is available, which means it can only be called
 * inside a Row.
 */
@Composable
fun RowScope.PlayerBaseInfoItemView(title: String, info: String) {
    // Weight 1f gives each cell an equal share of the width left after the fixed-width dividers;
    // for example, a 301dp row minus two 1dp dividers gives each cell about 99.67dp.
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            title,
            color = MaterialTheme.colors.secondaryText(),
            fontWeight = FontWeight.Bold,
            style = addCommentHintStyle
        )
        // The gap between label and value uses XSpace, the same value as the grid's horizontal
        // padding.
        Spacer(modifier = Modifier.height(XSpace))
        Text(
            info,
            color = MaterialTheme.colors.primaryText(),
            style = bottomBarItemDefaultStyle
        )
    }
}
