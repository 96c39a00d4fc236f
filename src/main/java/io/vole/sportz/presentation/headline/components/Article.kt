/*
 * Renders one headline as a feed card in Jetpack Compose: an optional cover image, the title, a
 * row with the date and tag chips, a preview of the text cut to four lines, and a "see all" link.
 * The cover, the title and the link each navigate to the detail screen for headline._id. They use
 * the tagged detail route when a non-empty tag was passed in and the plain route otherwise. Tag
 * chips instead open a tag-filtered headline screen and reuse an existing tagged screen in the
 * back stack when one is there. The date row and the preview appear only when both a creation time
 * and a non-empty tag list are present.
 */
package io.vole.sportz.presentation.headline.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.replaceSlashesWithSpaces
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dateTextNormalStyle
import io.vole.sportz.ui.theme.headlineTitle
import io.vole.sportz.ui.theme.listenAllStyle
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.transcriptTextNormalStyle

/**
 * The tag parameter decides which detail route the card opens: a null or empty tag gives
 * Screen.HeadlineDetailScreen, and anything else gives Screen.HeadlineDetailScreenWithTag with the
 * tag passed through replaceSlashesWithSpaces. The navController must be able to resolve the
 * routes built by Screen.
 */
@Composable
fun Article(headline: HeadlineResponse, tag: String? = null, navController: NavController) {
    Column {
        // Fixed 18-unit gap above every card, so cards stacked in a list are separated even when
        // there is no cover image.
        Spacer(Modifier.height(Space18))

        Row {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The whole cover block, including its trailing Spacer, is skipped when coverPhoto
                // is null, so the title moves up with no empty gap.
                headline.coverPhoto?.let {
                    // Remembered so the same source survives recomposition; passing it with a null
                    // indication makes the tap work without a ripple over the image.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable(interactionSource, null) {
                            // isNullOrEmpty smart-casts the captured tag to a non-null String,
                            // which is what lets replaceSlashesWithSpaces be called on it; the
                            // same branch is repeated for the title and the link.
                            if (!tag.isNullOrEmpty()) {
                                val formattedTag = tag.replaceSlashesWithSpaces()
                                navController.navigate(
                                    Screen.HeadlineDetailScreenWithTag.createRoute(
                                        headline._id,
                                        formattedTag
                                    )
                                )
                            } else {
                                navController.navigate(
                                    Screen.HeadlineDetailScreen.createRoute(
                                        headline._id
                                    )
                                )
                            }
                        }) {
                        // Coil loads the image asynchronously from the coverPhoto value; Icon with
                        // tint Unspecified draws the painter in its own colors. aspectRatio(2.9f)
                        // derives the height from the width, so a 348dp-wide card gets a
                        // 120dp-tall image.
                        val imagePainter = rememberAsyncImagePainter(it)
                        Icon(
                            painter = imagePainter,
                            contentDescription = null,
                            tint = Color.Unspecified,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(2.9f)
                        )
                    }
                    Spacer(Modifier.height(Space12))
                }

                // Everything under the image is inset by XXSpace on both sides, while the image
                // itself stays edge to edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = XXSpace,
                        ),
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(bottom = 20.dp),
                    ) {
                        // Each clickable gets its own remembered source; each remember call holds
                        // a separate slot, so this one does not share state with the cover's.
                        val interactionSource = remember { MutableInteractionSource() }
                        // A null title shows an empty string but keeps the click handler, so the
                        // area still navigates if it has any size.
                        Text(
                            headline.title ?: "",
                            modifier = Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    if (!tag.isNullOrEmpty()) {
                                        val formattedTag = tag.replaceSlashesWithSpaces()
                                        navController.navigate(
                                            Screen.HeadlineDetailScreenWithTag.createRoute(
                                                headline._id,
                                                formattedTag
                                            )
                                        )
                                    } else {
                                        navController.navigate(
                                            Screen.HeadlineDetailScreen.createRoute(
                                                headline._id
                                            )
                                        )
                                    }
                                },
                            color = MaterialTheme.colors.primaryText(),
                            style = headlineTitle,
                        )
                        // Both this check and the tag check below must pass; a headline with a
                        // creation time but no tags shows neither the date nor the text preview.
                        if (headline.recordTime?.createdAt != null) {
                            val tags = headline.tags
                            if (tags != null && tags.isNotEmpty() == true) {
                                Spacer(modifier = Modifier.height(3.dp))
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The null check above is what the !! relies on; toDateString2
                                    // formats the creation time for display.
                                    Text(
                                        headline.recordTime!!.createdAt.toDateString2(),
                                        color = MaterialTheme.colors.primaryText(),
                                        style = dateTextNormalStyle,
                                    )
                                    Spacer(Modifier.width(Space5))
                                    Text(
                                        text = "|",
                                        color = MaterialTheme.colors.primaryText(),
                                        style = dateTextNormalStyle,
                                    )
                                    Spacer(Modifier.width(Space5))
                                    // Scrolls horizontally so a long tag list stays on one line
                                    // instead of wrapping; rememberScrollState keeps the scroll
                                    // position across recomposition.
                                    Row(Modifier.horizontalScroll(rememberScrollState())) {
                                        // This loop variable shadows the function's tag parameter,
                                        // so inside the loop tag is the chip's own text and not
                                        // the card's tag context.
                                        for (tag in tags) {
                                            // Null or empty entries get no chip, but the 7dp
                                            // Spacer after this block is still added for them.
                                            if (!tag.isNullOrEmpty()) {
                                                // Order matters: clip before background gives the
                                                // chip rounded corners, and padding after background
                                                // puts the 6dp by 4dp inset inside the colored area.
                                                // Because clickable comes after padding, only the
                                                // inner text area reacts to taps, and it uses the
                                                // default ripple, unlike the card's other tap
                                                // targets.
                                                val modifier = Modifier
                                                    .run {
                                                        clip(RoundedCornerShape(4.dp))
                                                            .background(
                                                                color = MaterialTheme.colors.tagBackground(),
                                                            )
                                                    }
                                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                                                    .clickable {
                                                        // Look for a tag-based headline screen already in the back stack
                                                        val taggedEntry =
                                                            navController.currentBackStack.value.firstOrNull {
                                                                // Scans a snapshot of the back stack taken at tap
                                                                // time, starting from the root, and takes the first
                                                                // entry whose route starts with "headline_screen"
                                                                // and that carries a "headline_tag" argument.
                                                                it.destination.route?.startsWith("headline_screen") == true &&
                                                                        it.arguments?.getString("headline_tag") != null
                                                            }

                                                        // When such an entry exists, the new tag screen is
                                                        // pushed while that entry and everything above it
                                                        // are popped, so it replaces the old tag screen;
                                                        // when none exists, navigateToHeadlineScreen handles
                                                        // it. The chip text is passed as is, without
                                                        // replaceSlashesWithSpaces.
                                                        taggedEntry?.let { entry ->
                                                            val route = entry.destination.route
                                                            // Replace that tag screen with the new tag
                                                            navController.navigate(
                                                                Screen.HeadlineScreenWithTag.createRoute(
                                                                    tag
                                                                )
                                                            ) {
                                                                // route cannot be null here, because the startsWith
                                                                // check above only returned true for a non-null
                                                                // route. inclusive removes the matched entry itself
                                                                // as well.
                                                                popUpTo(route!!) {
                                                                    inclusive = true
                                                                }
                                                            }
                                                        } ?: navigateToHeadlineScreen(
                                                            navController,
                                                            tag
                                                        )
                                                    }
                                                Text(
                                                    text = tag,
                                                    modifier = modifier,
                                                    color = MaterialTheme.colors.primaryText(),
                                                    style = dateTextNormalStyle,
                                                )
                                            }
                                            Spacer(Modifier.width(7.dp))
                                        }
                                    }
                                }
                                Spacer(Modifier.height(Space12))
                                // A null text draws nothing; otherwise the Material 3 Text is
                                // written with its full name because the file imports the Material
                                // Text, and it cuts the preview to four lines with an ellipsis.
                                when (headline.text) {
                                    null -> {}
                                    else -> Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                    ) {
                                        androidx.compose.material3.Text(
                                            headline.text!!,
                                            color = MaterialTheme.colors.primaryText(),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 4,
                                            style = transcriptTextNormalStyle,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(Space12))
        }

        // The "see all" link sits outside the Row, inset by the same XXSpace as the title block.
        Column(
            Modifier.padding(
                horizontal = XXSpace,
            )
        ) {
            // Another remembered source without an indication; tapping the link runs the same
            // tag-dependent detail navigation as the cover and the title.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        if (!tag.isNullOrEmpty()) {
                            val formattedTag = tag.replaceSlashesWithSpaces()
                            navController.navigate(
                                Screen.HeadlineDetailScreenWithTag.createRoute(
                                    headline._id,
                                    formattedTag
                                )
                            )
                        } else {
                            navController.navigate(
                                Screen.HeadlineDetailScreen.createRoute(
                                    headline._id
                                )
                            )
                        }
                    },
            ) {
                // The label comes from the R.string.see_all_columns string resource, so it follows
                // the device locale.
                androidx.compose.material3.Text(
                    text = stringResource(R.string.see_all_columns),
                    color = MaterialTheme.colors.primaryText(),
                    style = listenAllStyle,
                )
            }
            // The closing XXSpace gap ends the card before the next item.
            Spacer(Modifier.height(XXSpace))
        }
    }
}
