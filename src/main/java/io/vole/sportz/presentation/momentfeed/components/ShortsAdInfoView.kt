/*
 * Draws a moment's bottom-left text block inside a full-size box, so the column hugs the lower
 * left corner over whatever lies behind it. Only the description is always present: the ad block
 * appears for a non-null AdInfo, and the chip row appears only when at least one tag has both a
 * name and a slug. Each optional section is followed by an 8 dp gap. Taps pass straight out
 * through the callbacks with the ad's link and click urls or a tag's name and slug; nothing is
 * stored here.
 */
package io.vole.sportz.presentation.momentfeed.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.AdInfo
import io.vole.sportz.domain.model.vod.TitleTags
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.White
import io.vole.sportz.ui.theme.momentScreenText
import io.vole.sportz.ui.theme.momentScreenTitle

/**
 * A moment's text at the bottom left: its ad (header and description, a tap opens its link) when it
 * has one, its title tags as chips, then its description.
 */
@Composable
fun ShortsAdInfoView(
    description: String?,
    alTitle: AdInfo?,
    titleTags: List<TitleTags>?,
    isAdEligible: Boolean?,
    currentPage: Int,
    onClickAd: (link: String?, clickUrl: List<String>?) -> Unit,
    onClickBet: (String, String) -> Unit,
    onClickTitleTag: (tagName: String, tagSlug: String) -> Unit
) {
    // The box fills the page and aligns its child to the bottom start, so the column below sits in
    // the lower left corner whatever its height.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        // The 90 dp end padding keeps the text out of the right side of the page, and the 40 dp
        // bottom padding lifts it off the lower edge.
        Column(
            modifier = Modifier.padding(start = Space12, end = 90.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            if (alTitle != null) {
                // The header and description form one tap target, and the ad's link and click url
                // list are handed over as they are, nulls included.
                Column(modifier = Modifier.clickable { onClickAd(alTitle.ctaLink, alTitle.clickUrl) }) {
                    // A null header or description becomes an empty string rather than skipping
                    // the Text, so both rows keep their place.
                    Text(text = alTitle.header ?: "", style = momentScreenTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(text = alTitle.description ?: "", style = momentScreenText, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Tags missing a name or a slug are dropped first, and the whole row, with its
            // trailing gap, is skipped when none remain. For example, one tag named "a" with slug
            // "a" and one tag with a null name give the single chip "#a".
            titleTags?.filter { it.name != null && it.slug != null }?.takeIf { it.isNotEmpty() }?.let { tags ->
                Row {
                    // The !! on name and slug in the click handler hold because the filter above
                    // kept only tags with both set. Padding comes after clickable, so the whole
                    // rounded chip is the tap area. The Row neither wraps nor scrolls, so chips
                    // that don't fit the width are not shown in full.
                    tags.forEach { tag ->
                        Text(
                            text = "#${tag.name}",
                            style = momentScreenText.copy(color = White),
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .background(White.copy(alpha = 0.2f))
                                .clickable { onClickTitleTag(tag.name!!, tag.slug!!) }
                                .padding(horizontal = 8.dp, vertical = 2.dp)
                        )
                        // A 6 dp gap follows every chip, the last one included.
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The description is always drawn, as an empty line when null, and is capped at three
            // lines with an ellipsis.
            Text(text = description ?: "", style = momentScreenText, maxLines = 3, overflow = TextOverflow.Ellipsis)
        }
    }
}
