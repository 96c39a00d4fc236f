/*
 * Renders one headline card in a Compose list: an optional cover image, the title, a date with
 * scrollable tag chips, a voice-note block and a "listen all" link. Tapping the image, the title
 * or the listen link opens this headline's detail screen. The card's tag is put into that route
 * when one was passed in. Tapping a tag chip opens the tagged headline list instead, and replaces
 * a tagged list already on the back stack if one exists. Voice-note data is found by matching view
 * model entries to the headline's id and is passed to HeadlineVoiceNoteItem along with the
 * headline's own notes.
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.replaceSlashesWithSpaces
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.presentation.headline.HeadlineViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dateTextNormalStyle
import io.vole.sportz.ui.theme.headlineTitle
import io.vole.sportz.ui.theme.listenAllStyle
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.Space5

/**
 * The viewModel defaults to hiltViewModel(), so the card shares the view model from the current
 * ViewModelStoreOwner and only reads allVoiceNoteList from it. onClickVoiceNotePlay is only
 * forwarded to the voice-note row and is not called anywhere else in this card.
 */
@Composable
fun HeadlineItem(
    headline: HeadlineResponse,
    tag: String? = null,
    navController: NavController,
    viewModel: HeadlineViewModel = hiltViewModel(),
    onClickVoiceNotePlay: () -> Unit
) {
    // remember has no keys, so this holds the list reference read on first composition for the
    // item's lifetime. A different list assigned to the view model property later would not be
    // seen here.
    val allVoiceNoteList = remember { viewModel.allVoiceNoteList }
    // find returns the first entry whose id equals headline._id, or null when none matches.
    val voiceNote =
        allVoiceNoteList.find { voiceNoteEntity -> voiceNoteEntity.id == headline._id }
    // This is null either when no entry matched or when the matched entry has no voiceNotes.
    val voiceNotes = voiceNote?.voiceNotes

    Column {
        Spacer(modifier = Modifier.height(Space18))

        Row {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // image
                if (headline.coverPhoto != null) {
                    // The interaction source is kept across recompositions. With indication = null
                    // the click shows no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable(
                                indication = null,
                                interactionSource = interactionSource
                            ) {
                                // A null or empty tag opens the plain detail route. Otherwise the
                                // tag goes through replaceSlashesWithSpaces before being added to
                                // the tagged detail route. The title and the listen link repeat
                                // this same branch.
                                if (!tag.isNullOrEmpty()) {
                                    val text = tag.replaceSlashesWithSpaces()
                                    navController.navigate(
                                        Screen.HeadlineDetailScreenWithTag.createRoute(
                                            headline._id, text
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
                        // Coil loads coverPhoto asynchronously, and the painter updates the Icon
                        // once the image arrives.
                        val headlinePainter = rememberAsyncImagePainter(
                            headline.coverPhoto
                        )
                        // Icon is used as an image holder. tint = Color.Unspecified stops Icon
                        // from applying its content colour, so the photo's own colours are drawn.
                        // aspectRatio(2.9f) makes height = width / 2.9, so a 360dp wide card gives
                        // an image about 124dp tall.
                        Icon(
                            painter = headlinePainter,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(2.9f),
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.height(Space12))
                }

                // title
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = XXSpace)
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(bottom = 20.dp)
                    ) {
                        // A null title becomes an empty Text, which is still clickable.
                        val title = headline.title.orEmpty()
                        val interactionSource = remember { MutableInteractionSource() }
                        Text(text = title, modifier = Modifier.clickable(
                            interactionSource = interactionSource, indication = null
                        ) {
                            if (!tag.isNullOrEmpty()) {
                                val text = tag.replaceSlashesWithSpaces()
                                navController.navigate(
                                    Screen.HeadlineDetailScreenWithTag.createRoute(
                                        headline._id, text
                                    )
                                )
                            } else {
                                navController.navigate(
                                    Screen.HeadlineDetailScreen.createRoute(
                                        headline._id
                                    )
                                )
                            }
                        }, color = MaterialTheme.colors.primaryText(), style = headlineTitle)

                        // These two ifs are nested without braces. The date and tag row appears
                        // only when recordTime is non-null and tags is non-empty, so a headline
                        // with a date but no tags shows no date.
                        if (headline.recordTime != null)
                            if (!headline.tags.isNullOrEmpty()) {
                                Spacer(modifier = Modifier.height(3.dp))

                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // recordTime was checked non-null by the outer if. createdAt
                                    // is formatted with toDateString2.
                                    Text(
                                        text = headline.recordTime!!.createdAt.toDateString2(),
                                        color = MaterialTheme.colors.primaryText(),
                                        style = dateTextNormalStyle
                                    )

                                    Spacer(modifier = Modifier.width(Space5))

                                    Text(
                                        text = "|",
                                        color = MaterialTheme.colors.primaryText(),
                                        style = dateTextNormalStyle
                                    )

                                    Spacer(modifier = Modifier.width(Space5))

                                    // Horizontal scrolling lets a long list of tags extend past
                                    // the card width instead of wrapping.
                                    Row(
                                        modifier = Modifier.horizontalScroll(rememberScrollState())
                                    ) {
                                        headline.tags?.forEach {
                                            // Null or empty tag strings get no chip, but the
                                            // spacer below is still emitted for them.
                                            if (!it.isNullOrEmpty()) {
                                                // clip comes before background so the background is
                                                // drawn with rounded corners. The padding sits
                                                // inside the coloured area.
                                                Text(
                                                    text = it,
                                                    modifier = Modifier
                                                        .clip(RoundedCornerShape(4.dp))
                                                        .background(MaterialTheme.colors.tagBackground())
                                                        .padding(horizontal = 6.dp, vertical = 4.dp)
                                                        .clickable {
                                                            // The back stack is searched for entries whose route
                                                            // pattern starts with "headline_screen" and that
                                                            // carry a "headline_tag" string argument, meaning a
                                                            // tagged headline list.
                                                            val text = it.replaceSlashesWithSpaces()
                                                            // reuse an existing tagged headline screen if one is on the back stack
                                                            val entries =
                                                                navController.currentBackStack.value
                                                                    .filter { backStackEntry ->
                                                                        backStackEntry.destination.route?.startsWith(
                                                                            "headline_screen"
                                                                        ) == true && backStackEntry.arguments?.getString(
                                                                            "headline_tag"
                                                                        ) != null
                                                                    }
                                                            // When a tagged list exists, the new tagged list is
                                                            // pushed and popUpTo with inclusive = true removes
                                                            // the matching entry and everything above it. For
                                                            // example, the stack [home, tagged list A, detail]
                                                            // becomes [home, tagged list B] after tapping tag B.
                                                            if (entries.isNotEmpty()) {
                                                                val entry = entries.first()
                                                                // This is the destination's route pattern, not the
                                                                // tag value, and popUpTo matches on it.
                                                                val id =
                                                                    entry.destination.route
                                                                navController.navigate(
                                                                    Screen.HeadlineScreenWithTag.createRoute(
                                                                        text
                                                                    )
                                                                ) {
                                                                    popUpTo(id!!) {
                                                                        inclusive = true
                                                                    }
                                                                }
                                                            } else {
                                                                // No tagged list is on the stack, so a new one is
                                                                // simply pushed and back returns to this screen.
                                                                navigateToHeadlineScreen(
                                                                    navController,
                                                                    text
                                                                )
                                                            }
                                                        },
                                                    color = MaterialTheme.colors.primaryText(),
                                                    style = dateTextNormalStyle
                                                )
                                            }
                                            // The 7dp gap follows every tag entry, including
                                            // skipped ones.
                                            Spacer(modifier = Modifier.width(7.dp))
                                        }
                                    }
                                }
                            }
                    }
                }
            }
            Spacer(modifier = Modifier.height(Space12))
        }

        // voice note headline
        Column(
            modifier = Modifier.padding(horizontal = XXSpace)
        ) {
            // The voice-note row is shown only when the headline has voice notes. voiceNotes!!
            // then requires the view model list to hold an entry with this headline's id whose
            // voiceNotes is non-null; otherwise a NullPointerException is thrown during
            // composition.
            if (!headline.voiceNotes.isNullOrEmpty()) {
                HeadlineVoiceNoteItem(
                    headline._id, headline.voiceNotes!!, voiceNotes!!
                ) {
                    onClickVoiceNotePlay()
                }
            }

            // The listen link is shown for every headline, even without voice notes, and opens the
            // same detail route as the title.
            ListenAllVoiceNotes {
                if (!tag.isNullOrEmpty()) {
                    val text = tag.replaceSlashesWithSpaces()
                    navController.navigate(
                        Screen.HeadlineDetailScreenWithTag.createRoute(
                            headline._id, text
                        )
                    )
                } else {
                    navController.navigate(
                        Screen.HeadlineDetailScreen.createRoute(
                            headline._id
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(XXSpace))
        }
    }
}

/**
 * This pushes a tagged headline list without popping anything, so the previous screen stays below
 * it.
 */
fun navigateToHeadlineScreen(navController: NavController, tag: String) {
    navController.navigate(Screen.HeadlineScreenWithTag.createRoute(tag.replaceSlashesWithSpaces()))
}


/**
 * Draws a full-width clickable row, with no ripple, labelled from the listen_all_voice_notes
 * string resource. All navigation is left to the onClickDetail callback.
 */
@Composable
fun ListenAllVoiceNotes(
    onClickDetail: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable(indication = null, interactionSource = interactionSource) {
            onClickDetail()
        }
    ) {
        // A material3 Text is used here with a colour taken from the material (2) theme, through
        // primaryText.
        androidx.compose.material3.Text(
            text = stringResource(id = R.string.listen_all_voice_notes),
            color = MaterialTheme.colors.primaryText(),
            style = listenAllStyle
        )
    }
}
