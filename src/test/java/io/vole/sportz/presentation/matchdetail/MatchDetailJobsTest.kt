package io.vole.sportz.presentation.matchdetail

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.awaitShown
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.swipeAsideAndDeleteComment
import io.vole.sportz.presentation.withStandIn
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The match-detail jobs, driven through the started app against the stand-in backend.
 */
@RunWith(AndroidJUnit4::class)
class MatchDetailJobsTest {
    @get:Rule
    val app = StartedApp()

    @Test
    fun aMatchOpensFromItsRowWithHeaderAndTheServersTabs() {
        app.click("Ridge United")
        app.waitFor("Forge Town")
        listOf("Match details", "Line-ups", "Comparison", "Statistics", "Standing", "Betting", "Comments").forEach { app.waitFor(it) }
        // The match details tab: its facts.
        app.waitFor("Ridge Ground")
        app.click("Standing")
        app.waitFor("Northern League")
    }

    @Test
    fun aVoteIsTakenAndShowsTheResults() {
        app.click("Ridge United")
        app.waitFor("Who will win?")
        app.click("Draw")
        app.waitFor("%100")
    }

    @Test
    fun theTechnicalIssueMessageShowsWhenTheServerSendsIt() = withStandIn("standin.technicalIssue", "Live scores are delayed") {
        app.click("Ridge United")
        app.waitFor("Live scores are delayed")
    }

    @Test
    fun theTopBannerShowsWhenTheServerSendsOne() = withStandIn("standin.topBanner", "https://cdn.media.example/banners/top.png") {
        app.click("Ridge United")
        app.waitFor("Match details")
        // The banner: a tappable image across the screen, 6.4 times as wide as high, above the tabs.
        val width = app.compose.onRoot().fetchSemanticsNode().boundsInRoot.width
        app.await("the top banner shown") {
            val tabs = app.compose.onAllNodesWithText("Match details").onFirst().fetchSemanticsNode().boundsInRoot
            app.icons().any {
                it.boundsInRoot.width > width * 0.8f && it.boundsInRoot.bottom <= tabs.top &&
                    it.boundsInRoot.width / it.boundsInRoot.height in 6f..6.8f
            }
        }
    }

    @Test
    fun aCupMatchShowsTheKnockoutBracket() {
        // Pines Wanderers v Coast Rovers today; the cup's final is Coast Rovers v Delta Sporting.
        app.click("Pines Wanderers")
        // The tab row scrolls sideways to the tab.
        tapInView("Knockout")
        app.waitFor("Delta Sporting")
    }

    @Test
    fun aTapOnAPlayerOnThePitchShowsHisStatsInThisMatch() {
        app.click("Mesa City")
        app.click("Line-ups")
        app.waitFor("Alex Roca")
        // Eleven a side fill the formation's places: none shows "null".
        assertFalse(app.texts().contains("null"))
        tapInView("Alex Roca")
        app.awaitShown("Minutes played")
    }

    @Test
    fun aMatchsCommentsShowAndOnesOwnIsWrittenLikedAndDeleted() {
        app.click("Ridge United")
        tapInView("Comments")
        app.waitFor("Ridge to win this one")
        app.compose.onNode(hasSetTextAction()).performTextInput("What a goal")
        app.compose.onNode(hasSetTextAction()).performImeAction()
        app.waitFor("What a goal")
        // The newest comment comes first: one's own.
        app.compose.onAllNodesWithContentDescription("Like").onFirst().performClick()
        app.await("the like counted") {
            app.compose.onAllNodes(hasContentDescription("Like") and hasText("1")).fetchSemanticsNodes().isNotEmpty()
        }
        app.swipeAsideAndDeleteComment("What a goal")
        app.await("the comment deleted") { app.compose.onAllNodesWithText("What a goal", substring = true).fetchSemanticsNodes().isEmpty() }
        app.waitFor("Ridge to win this one")
    }

    /** Scrolls the node showing [text] into view, as a finger moves its list or tab row, then taps it. */
    private fun tapInView(text: String) {
        app.waitFor(text)
        app.compose.onAllNodesWithText(text, substring = true).onFirst().performScrollTo().performClick()
        app.compose.waitForIdle()
    }
}
