/*
 * Renders one headline's detail view: the title, an optional row with the date and tags, a voice
 * note section, and the body text. The view model's shared voice note list is searched by
 * headlineId to find this headline's notes. The voice note section appears only when both the
 * caller's list and that lookup have entries. Tapping a tag opens a headline screen filtered by
 * that tag, and replaces an earlier tag-filtered headline screen on the back stack if there is
 * one. Play taps go back to the caller through onClickVoiceNotePlay.
 */
package io.vole.sportz.presentation.headlinedetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.presentation.headline.components.navigateToHeadlineScreen
import io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dateTextNormalStyle
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.transcriptTextNormalStyle

@Composable
fun HeadlineDetailItem(
    headlineId: String,
    headlineIcon: String?,
    headlineTitle: String,
    contentText: String? = null,
    headlineTagList: ArrayList<String>? = null,
    date: String?,
    voiceNotes: SnapshotStateList<VoiceNoteTab>? = null,
    navController: NavController,
    viewModel: HeadlineDetailViewModel = hiltViewModel(),
    onClickVoiceNotePlay: () -> Unit
) {

    // remember keeps the list reference from the first composition, so a later recomposition does
    // not read viewModel.allVoiceNoteList again, even if the view model replaces that property.
    val allVoiceNoteList = remember { viewModel.allVoiceNoteList }
    // find returns the first entry whose id equals headlineId, or null. With no match,
    // headlineVoiceNotes is null and the voice note section below is skipped.
    val voiceNoteItem = allVoiceNoteList.find {
        it.id == headlineId
    }
    val headlineVoiceNotes = voiceNoteItem?.voiceNotes


    Column {
        Row {
            Column(modifier = Modifier.fillMaxWidth()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = XXSpace)
                ) {

                    Column(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(bottom = 5.dp)
                    ) {
                        androidx.compose.material.Text(
                            text = headlineTitle,
                            color = MaterialTheme.colors.primaryText(),
                            style = io.vole.sportz.ui.theme.headlineTitle
                        )
                        // The date and tag row is drawn only when the date and the tag list are
                        // both non-empty. A date with no tags shows nothing under the title.
                        if (!date.isNullOrEmpty() && !headlineTagList.isNullOrEmpty()) {
                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(3.dp))
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = date,
                                    color = MaterialTheme.colors.primaryText(),
                                    style = dateTextNormalStyle
                                )
                                Spacer(Modifier.width(Space5))
                                Text(
                                    text = "|", color = MaterialTheme.colors.primaryText(),
                                    style = dateTextNormalStyle
                                )
                                Spacer(Modifier.width(Space5))
                                // The tags scroll sideways instead of wrapping, so a long tag list
                                // keeps the row to one line.
                                Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                                    for (i in headlineTagList) {
                                        // Blank tags are skipped along with their trailing spacer,
                                        // so no empty chip or extra gap appears.
                                        if (i.isNotEmpty()) {
                                            Text(
                                                text = i,
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(4.dp))
                                                    .background(
                                                        color = MaterialTheme.colors.tagBackground()
                                                    )
                                                    .padding(
                                                        horizontal = 6.dp,
                                                        vertical = 4.dp
                                                    )
                                                    .clickable {
                                                        // Reuse an existing tagged headline screen on the back stack if there is one
                                                        val headlineRouteEntry = navController.currentBackStack.value.firstOrNull { backStackEntry ->
                                                            val route = backStackEntry.destination.route
                                                            // A destination route alone does not mark a
                                                            // tag-filtered screen. The entry also needs a
                                                            // non-null headline_tag argument, which tells it
                                                            // apart from an untagged headline screen.
                                                            val tag = backStackEntry.arguments?.getString("headline_tag")
                                                            // Only routes starting with "headline_screen" that
                                                            // carry a tag qualify. firstOrNull picks the one
                                                            // nearest the root of the stack.
                                                            route != null && route.startsWith("headline_screen") && tag != null
                                                        }

                                                        // Take the stack [home, headline_screen with tag A,
                                                        // detail] and a tap on tag B. The tag A entry
                                                        // matches, so the B route is pushed while everything
                                                        // from that entry up is popped, leaving [home,
                                                        // headline_screen with tag B].
                                                        headlineRouteEntry?.let {
                                                            val route = Screen.HeadlineScreenWithTag.createRoute(i)
                                                            navController.navigate(route) {
                                                                // The `!!` cannot fail, because the predicate above
                                                                // accepted this entry only when its route was
                                                                // non-null. inclusive removes the matched entry as
                                                                // well, so the old tag screen is replaced rather
                                                                // than kept under the new one.
                                                                popUpTo(it.destination.route!!) {
                                                                    inclusive = true
                                                                }
                                                            }
                                                        } ?: {
                                                            // With no tagged headline screen on the stack, the
                                                            // shared helper handles plain navigation to the
                                                            // tag's screen.
                                                            navigateToHeadlineScreen(navController, i)
                                                        }.invoke()
                                                    },
                                                color = MaterialTheme.colors.primaryText(),
                                                style = dateTextNormalStyle
                                            )
                                            Spacer(Modifier.width(7.dp))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Spacer(Modifier.height(Space12))
            }

        }

        Column(modifier = Modifier.padding(horizontal = XXSpace)) {

            // Voice Note
            if (!voiceNotes.isNullOrEmpty() && headlineVoiceNotes != null) {
                // A matched item can still have an empty notes list, so emptiness is checked
                // separately from null.
                if (headlineVoiceNotes.isNotEmpty()) {
                    HeadlineDetailVoiceNoteItem(
                        headlineId = headlineId,
                        voiceNotes = voiceNotes.toList(),
                        voiceNoteList = headlineVoiceNotes,
                        onClickPlay = onClickVoiceNotePlay
                    )
                }
            }

            // Null and empty text both skip the body, so no blank Text takes up space.
            if (!contentText.isNullOrEmpty()) {
                Text(
                    text = contentText,
                    color = MaterialTheme.colors.primaryText(),
                    style = transcriptTextNormalStyle,
                )
            }

            Spacer(modifier = Modifier.height(XXSpace))
        }
        // The fixed 50 dp after the padded content adds extra space below the item, apart from the
        // XXSpace gap inside the column.
        Spacer(modifier = Modifier.height(50.dp))
    }
}
