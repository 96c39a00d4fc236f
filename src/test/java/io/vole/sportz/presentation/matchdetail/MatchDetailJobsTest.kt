package io.vole.sportz.presentation.matchdetail

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import org.junit.Assert.assertEquals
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
    fun aTapOnAPlayerOnThePitchShowsHisStatsInThisMatch() {
        app.click("Mesa City")
        app.click("Line-ups")
        app.click("Alex Roca")
        app.waitFor("Minutes played")
    }

    @Test
    fun aVoteIsTakenOnceAndASecondIsRefused() {
        app.click("Ridge United")
        app.waitFor("Who will win?")
        app.click("Draw")
        app.waitFor("100")
        val shown = app.texts()
        app.compose.onAllNodesWithText("Ridge United").onFirst().performClick()
        app.compose.waitForIdle()
        Thread.sleep(1_000)
        app.compose.waitForIdle()
        assertEquals(shown, app.texts())
    }

    @Test
    fun aCommentIsWrittenLikedAndDeleted() {
        app.click("Ridge United")
        app.click("Comments")
        app.waitFor(app.string(R.string.no_comment_yet))
        app.compose.onAllNodesWithText(app.string(R.string.add_comment)).onFirst().performTextInput("What a goal")
        app.compose.onAllNodesWithText(app.string(R.string.add_comment)).onFirst().performImeAction()
        app.waitFor("What a goal")
        app.compose.onAllNodesWithContentDescription("Like").onFirst().performClick()
        app.waitFor("1")
        app.compose.onAllNodesWithText("What a goal").onFirst().performTouchInput { swipeLeft() }
        app.compose.onAllNodesWithContentDescription("Delete").onFirst().performClick()
        app.waitFor(app.string(R.string.no_comment_yet))
    }

    @Test
    fun aCommentatorsVoiceNotePlaysPausesIsLikedAndHisFollowIsSet() {
        app.openLink("match/mt-105")
        app.waitFor("Nora Vale")
        val play = hasClickAction() and hasAnySibling(hasAnyDescendant(hasText(app.string(R.string.listen_to_voice))))
        app.compose.onAllNodes(play, useUnmergedTree = true).onFirst().performClick()
        app.waitFor(app.string(R.string.listening_to_voice))
        // The play is counted.
        app.waitFor("1")
        Thread.sleep(800)
        app.compose.onAllNodes(hasClickAction() and hasAnySibling(hasAnyDescendant(hasText(app.string(R.string.listening_to_voice)))),
            useUnmergedTree = true).onFirst().performClick()
        app.waitFor(app.string(R.string.listen_to_voice))
        app.compose.onAllNodesWithContentDescription("Like").onFirst().performClick()
        app.compose.waitUntil(10_000) { app.texts().count { it == "1" } >= 2 }

        app.compose.onAllNodesWithText("Nora Vale").onFirst().performTouchInput { longClick() }
        app.click(app.string(R.string.follow))
        app.compose.onAllNodesWithText("Nora Vale").onFirst().performTouchInput { longClick() }
        app.waitFor(app.string(R.string.un_follow))
    }

    @Test
    fun theTechnicalIssueMessageAndTopBannerShowWhenTheServerSendsThem() {
        System.setProperty("standin.technicalIssue", "Live scores are delayed")
        try {
            app.click("Ridge United")
            app.waitFor("Live scores are delayed")
        } finally {
            System.clearProperty("standin.technicalIssue")
        }
    }
}
