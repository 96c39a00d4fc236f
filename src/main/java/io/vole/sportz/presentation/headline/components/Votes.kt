/*
 * Shows a headline's polls as a swipeable carousel, with an optional cover image above and
 * indicator dots below when there is more than one poll. Votes owns the pager state and a
 * coroutine scope, and shares them between the HorizontalPager and the dots, so tapping a dot
 * animates the pager. Each page is a SingleVotePage, which shows the question, an optional date
 * and tag row, and the choices: unanswered choices send their voteId and choiceId up through
 * onClickVoteItem, while answered ones show results. TagsView turns each tag into a chip that
 * opens a headline screen filtered by that tag.
 */
package io.vole.sportz.presentation.headline.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.Votes
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.replaceSlashesWithSpaces
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.tagBackground
import io.vole.sportz.extension.toDateString2
import io.vole.sportz.extension.voteSelectedDotsColor
import io.vole.sportz.extension.voteUnSelectedDotsColor
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dateTextNormalStyle
import io.vole.sportz.ui.theme.headlineTitle
import io.vole.sportz.ui.theme.secondaryTextNormalStyle
import io.vole.sportz.ui.theme.Space5
import kotlinx.coroutines.launch

/**
 * Renders nothing at all when votesList is null or empty, so callers need no separate check before
 * showing the poll section.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Votes(
    votesList: List<Votes>?, tags: ArrayList<String>?,
    headlineId: String?,
    coverPhoto: String?,
    navController: NavController,
    onClickVoteItem:(voteId: String, choiceId: String)-> Unit,
    tag: String? = null,
) {
    if (!votesList.isNullOrEmpty()) {

        // The count is read from the list on every recomposition, and the lambda returns it, so
        // the pager follows the list size if the list grows or shrinks.
        val pageCount = votesList.size
        val pagerState = rememberPagerState(pageCount = {
            pageCount
        });
        // Click handlers cannot call suspend functions, so the dots use this composition-bound
        // scope to run animateScrollToPage.
        val scope = rememberCoroutineScope();

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Cover photo
                if (!coverPhoto.isNullOrEmpty()) {
                    // An aspect ratio of 7.4 makes a wide, thin banner: a 370dp-wide screen gives
                    // a 50dp-tall image.
                    Image(
                        painter = rememberAsyncImagePainter(coverPhoto),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(7.4f)
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // With wrapContentHeight, the pager's height comes from the poll page being shown
                // rather than a fixed size.
                HorizontalPager(

                    state = pagerState,
                    modifier = Modifier
                        .wrapContentHeight()
                ) { page: Int ->
                    if (page in 0 until pageCount) {
                        if(votesList[page]!==null) {

                            val votes = votesList[page]
                                // The click lambda forwards voteId and choiceId unchanged, so
                                // every page reports to the same onClickVoteItem callback.
                                votes?.let { vote ->
                                SingleVotePage(navController, vote,tag,tags,{ voteId, choiceId ->
                                    onClickVoteItem(voteId, choiceId)
                                },headlineId)
                            }
                        }
                    }
                }

                // A single poll gets no indicator row, since there is nothing to page to.
                if (pageCount > 1) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        for (page in 0 until pageCount) {
                            // The box has no content, so its visible size comes only from the 2dp
                            // padding on each side, making a 4dp dot. Its colour is chosen by
                            // comparing the page with pagerState.currentPage, so the highlight
                            // moves as the user swipes.
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .background(
                                        color = if (pagerState.currentPage == page) MaterialTheme.colors.voteSelectedDotsColor(
                                        ) else MaterialTheme.colors.voteUnSelectedDotsColor(
                                        ), shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(2.dp).clickable {
                                        // animateScrollToPage suspends until the animation ends,
                                        // so it runs in a coroutine rather than in the click
                                        // handler itself.
                                        scope.launch {
                                            pagerState.animateScrollToPage(page);
                                        }
                                    },
                            )
                            // Spacers go only between dots, not after the last one: 3 pages give 3
                            // dots and 2 gaps.
                            if (page != pageCount - 1)
                                Spacer(modifier = Modifier.width(4.dp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(11.dp))

            }

        }
    }
}



/**
 * Lays out one poll. It chooses between the voting view and the results view from votes.answered.
 */
@Composable
fun SingleVotePage(navController: NavController,votes: Votes, tag: String? = null,  tags: ArrayList<String>?
,onClickVoteItem:(voteId: String, choiceId: String)-> Unit,headlineId: String?) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = XXSpace),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A null question is shown as empty text rather than hiding the title slot.
            Text(
                text = votes.question
                    ?: "", color = MaterialTheme.colors.primaryText(),
                style = headlineTitle
            )

            // The date and tag row needs both a creation time and at least one tag. A poll with a
            // date but no tags shows no date either.
            if (votes.recordTime?.createdAt != null && !tags.isNullOrEmpty()
            ) {
                Spacer(modifier = Modifier.height(3.dp))

                Row(
                    modifier = Modifier, verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The creation time is formatted by toDateString2, and a "|" separator follows
                    // it before the tag chips.
                    Text(
                        text = votes.recordTime.createdAt.toDateString2(),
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
                    TagsView(tags,navController)
                }

            }

            Spacer(modifier = Modifier.height(15.dp))

            // Only an explicit false shows the choices as votable. A null answered flag falls
            // through to the results view.
            if (votes.answered == false) {
                UnAnsweredVotes(votes.choices, votes.id) { voteId, choiceId ->
                    onClickVoteItem(voteId, choiceId)
                }
            }  else {
                // The results view receives only the choices, with no click callback, so answered
                // polls cannot be voted on again.
                AnsweredVotes(votes.choices)
            }

            // The count line is hidden when the total is null or zero, so a poll with no votes
            // shows no "0" label.
            if (  votes.totalVotes!=null && votes.totalVotes > 0) {
                Text(
                    text = "${votes.totalVotes} ${stringResource(id = R.string.total_votes_text)}",
                    modifier = Modifier.padding(start = XXSpace),
                    color = MaterialTheme.colors.secondaryText(),
                    style = secondaryTextNormalStyle
                )
            }

        }

    }
}

/**
 * Draws each non-empty tag as a clickable chip. Tapping a chip navigates to the headline screen
 * filtered by that tag.
 */
@Composable
fun TagsView(list: ArrayList<String>?
,navController: NavController) {
    // Horizontal scrolling keeps a long tag list on one line instead of wrapping or clipping it.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        // A null list renders an empty row, and empty tag strings are skipped.
        list?.forEach { tag ->
            if (!tag.isNullOrEmpty()) {
                Text(text = tag,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(
                            color = MaterialTheme.colors.tagBackground()
                        )
                        .padding(horizontal = 6.dp, vertical = 4.dp)
                        .clickable {
                            // Slashes are swapped for spaces before the tag is put into a route
                            // string, so the tag cannot add extra path segments.
                            val currentTag = tag
                                .replaceSlashesWithSpaces()

                            // First back stack entry that is a headline screen opened with a tag
                            val headlineEntry = navController.currentBackStack.value.firstOrNull { backStackEntry ->
                                val destinationRoute = backStackEntry.destination.route
                                // Back stack entries without a headline_tag argument are ignored,
                                // so an untagged headline screen never counts as a match.
                                val headlineTag =
                                    backStackEntry.arguments?.getString("headline_tag")
                                // The route is matched by prefix, so any route that begins with
                                // "headline_screen" and carries a tag qualifies.
                                destinationRoute?.startsWith("headline_screen") == true && headlineTag != null
                            }
                            // When a tagged headline screen is already on the stack, the stack is
                            // popped up to and including that screen, and the new tag screen
                            // replaces it. For example, [home, headline(A), detail] becomes [home,
                            // headline(B)] when tag B is tapped.
                            if (headlineEntry != null) {
                                val route = headlineEntry.destination.route
                                navController.navigate(Screen.HeadlineScreenWithTag.createRoute(currentTag)) {
                                    popUpTo(route!!) {
                                        inclusive = true
                                    }
                                }
                            } else {
                                // With no tagged headline screen on the stack, the plain
                                // navigation helper pushes the tag screen normally.
                                navigateToHeadlineScreen(navController, currentTag)
                            }
                        }
                    ,

                    color = MaterialTheme.colors.primaryText(),
                    style = dateTextNormalStyle
                )
            }
            // This spacer is added after every entry, including the last tag and any skipped empty
            // ones, so the row ends with 7dp of trailing space.
            Spacer(modifier = Modifier.width(7.dp))
        }
    }
}
