package io.vole.sportz.presentation.matchdetail

import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.StartedApp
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
    fun theTechnicalIssueMessageShowsWhenTheServerSendsIt() {
        System.setProperty("standin.technicalIssue", "Live scores are delayed")
        try {
            app.click("Ridge United")
            app.waitFor("Live scores are delayed")
        } finally {
            System.clearProperty("standin.technicalIssue")
        }
    }
}
