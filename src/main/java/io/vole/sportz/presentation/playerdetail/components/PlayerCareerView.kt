/*
 * Renders a player's career section: a header row with a title and three stat icons, then a
 * rounded card with one row per career entry. PlayerCareerView first turns the loosely typed items
 * list into PlayerCareerItem objects by passing each map back through Gson. Only when that yields
 * at least one result does it lay out TeamCareerHeaderInfo above a column of TeamCareerInfo rows.
 * Each row gets its position, so backgrounds alternate, and passes the entry's id to the caller's
 * onClick. Header icon boxes and row stat cells share a fixed 35dp width, so they line up as
 * columns.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.R
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.PlayerCareerItem
import io.vole.sportz.domain.model.PlayerOverviewItems
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.matchDetailScoreText
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.statsTabText
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.ui.theme.lightSubText
import io.vole.sportz.ui.theme.matchDetailTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.teamSquadSubTextStyle
import io.vole.sportz.ui.theme.teamSquadTextStyle
import io.vole.sportz.ui.theme.XSpace

/**
 * Emits nothing when items is null, its items list is null, or the conversion gives an empty list;
 * the conversion runs again on each recomposition of this function.
 */
@Composable
fun PlayerCareerView(
    modifier: Modifier,
    items: PlayerOverviewItems?,
    onClick: (String) -> Unit
) {
    // Items arrive as raw Gson maps; convert each one into a PlayerCareerItem
    val results: ArrayList<PlayerCareerItem?>? = if (items?.items != null) {
        // The factory is registered so any enum-typed fields of PlayerCareerItem are decoded
        // through EnumTypeAdapterFactory rather than Gson's default enum handling.
        val gson = GsonBuilder().registerTypeAdapterFactory(EnumTypeAdapterFactory()).create()
        val list = ArrayList<PlayerCareerItem?>()
        // Each entry must be a LinkedTreeMap, the shape Gson gives to untyped JSON objects, or the
        // cast below throws ClassCastException.
        for (entry in items.items as ArrayList<*>) {
            // The map is written back to a JSON string and parsed as PlayerCareerItem, so its keys
            // must match that class's serialized field names; keys that match no field are
            // ignored.
            list.add(
                gson.fromJson(
                    gson.toJsonTree(entry as LinkedTreeMap<*, *>).toString(),
                    PlayerCareerItem::class.java
                )
            )
        }
        list
    } else null

    if (!results.isNullOrEmpty()) {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // items cannot be null once results is non-empty, so the fallback only covers a null
            // displayName.
            TeamCareerHeaderInfo(
                title = items?.displayName ?: ""
            )

            Spacer(
                modifier = Modifier.height(Space)
            )
            // Padding comes before clip so the inset sits outside the rounded shape, and clip
            // comes before background so both the card colour and the rows' own backgrounds get
            // rounded corners.
            Column(
                modifier = Modifier
                    .padding(horizontal = XSpace)
                    .clip(RoundedCornerShape(XSpace))
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.firstItemBg())
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // i counts every position in results, null ones included. If entry 1 is null and
                // draws no row, entries 0 and 2 still take the same isEven branch and get the same
                // background.
                results.forEachIndexed { i, item ->
                    if (item != null) {
                        TeamCareerInfo(Modifier, item, onClick, i)
                    }
                }
            }
        }
    }
}

@Composable
private fun TeamCareerInfo(
    modifier: Modifier,
    item: PlayerCareerItem,
    onClick: (String) -> Unit,
    index: Int
) {
    // Background is applied before the vertical padding, so the row colour also fills the padded
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (index.isEven()) MaterialTheme.colors.firstItemBg() else MaterialTheme.colors.secondItemBg())
            .padding(vertical = XSpace)
            .clickable {
                // Rows whose id is null or empty ignore taps, so the non-null assertion is reached
                // only after that check.
                if (!item.id.isNullOrEmpty()) {
                    onClick(item.id!!)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier.width(XSpace)
        )
        // Coil loads the logo asynchronously into a fixed 25dp square, so rows keep the same
        // height whether or not the image has arrived.
        Image(
            painter = rememberAsyncImagePainter(
                model = item.logo,
                contentScale = ContentScale.FillWidth
            ),
            contentDescription = null,
            modifier = Modifier
                .size(25.dp)
        )

        Spacer(
            modifier = Modifier.width(XSpace)
        )
        // weight(1f) gives this column all width left after the logo, spacers and the three 35dp
        // cells, so a long team name is ellipsized instead of pushing the stats out of line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With startYear "2019" and no endYear this gives "2019 - " plus the localized
            // currently string. With endYear "2021" it gives "2019 - 2021". An empty endYear
            // counts the same as a missing one.
            val years = when {
                item.endYear.isNullOrEmpty() -> item.startYear + " - " + stringResource(R.string.currently)
                else -> item.startYear + " - " + item.endYear
            }
            Text(
                text = item.team ?: "",
                color = MaterialTheme.colors.matchDetailScoreText(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                textAlign = TextAlign.Start,
                style = teamSquadTextStyle
            )

            Spacer(
                modifier = Modifier.height(Space)
            )

            Text(
                text = years,
                color = MaterialTheme.colors.statsTabText(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Start,
                style = lightSubText
            )
        }

        // The three cells follow the order appearances, goals, assists to match the jersey, goal
        // and assist icons in the header; a null count is shown as "0", the same as a recorded
        // zero.
        Text(
            text = item.appearances?.toString() ?: "0",
            modifier = Modifier.width(35.dp),
            color = MaterialTheme.colors.statsTabText(),
            textAlign = TextAlign.Center,
            style = teamSquadSubTextStyle
        )

        Text(
            text = item.goals?.toString() ?: "0",
            modifier = Modifier.width(35.dp),
            color = MaterialTheme.colors.statsTabText(),
            textAlign = TextAlign.Center,
            style = teamSquadSubTextStyle
        )


        Text(
            text = item.assists?.toString() ?: "0",
            modifier = Modifier.width(35.dp),
            color = MaterialTheme.colors.statsTabText(),
            textAlign = TextAlign.Center,
            style = teamSquadSubTextStyle
        )
    }
}


/**
 * Draws the section title on the left and one tinted icon per stat column on the right, using the
 * same horizontal padding as the card below so the icons sit over the row cells.
 */
@Composable
private fun TeamCareerHeaderInfo(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = XSpace),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(
            modifier = Modifier.width(XSpace)
        )

        // Uppercasing uses the current locale, so the casing rules follow the device language.
        Text(
            text = title.toUpperCase(Locale.current),
            modifier = Modifier.wrapContentWidth(),
            color = MaterialTheme.colors.primaryText(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            textAlign = TextAlign.Start,
            style = matchDetailTitleStyle
        )

        Spacer(
            modifier = Modifier.width(Space)
        )

        // This empty, weighted Text takes up the leftover width, pushing the icon boxes to the
        // row's end so they line up with the stat cells.
        Text(
            text = "",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.subtitleText(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            textAlign = TextAlign.Start,
            style = teamSquadTextStyle
        )

        // The icon order must stay in step with the appearances, goals and assists cells in
        // TeamCareerInfo.
        val iconList =
            listOf(
                R.drawable.icon_jersey2,
                R.drawable.icon_goal,
                R.drawable.icon_assist
            )

        for (icon in iconList) {
            // Each box is 35dp wide with its icon centered, the same width as a stat cell. The
            // icons are tinted with the score text colour so they follow the theme.
            Box(
                modifier = Modifier.width(35.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(icon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        MaterialTheme.colors.matchDetailScoreText()
                    )
                )
            }
        }
    }
}
