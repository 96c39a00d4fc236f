package io.vole.sportz.presentation.teamdetail

import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.navController
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.search
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The team, player and league pages as a user reaches them from the live scores (search, or a
 * league's header): their tabs, following them, and what they open. The match page is drawn by
 * another part of the app; opening it is checked by the route MainActivity logs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class DetailJobsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun teamPageShowsItsTabsPicksASeasonFollowsAndOpensPlayerLeagueAndMatch() {
        app.search("Harbour", "Harbour FC")
        app.waitFor("Northland")
        app.waitFor("LAST MATCHES")

        app.compose.onAllNodesWithText("2026/2027").onFirst().performClick()
        val tabs = teamModel().tabState.value
        app.click("2025/2026")
        // The season's tabs replace the old ones 500 ms after they load, keeping the tab chosen before.
        app.compose.waitUntil(10_000) { idle(); teamModel().tabState.value !== tabs }
        // The sheet closes 200 ms after the pick; while it is open its scrim covers the page.
        app.compose.waitUntil(10_000) { idle(); clickables().none { it.boundsInRoot.height > 1000 } }
        app.compose.waitUntil(10_000) { idle(); app.compose.onAllNodesWithText("2025/2026").fetchSemanticsNodes().size == 2 }

        clickFollow()
        app.compose.waitUntil(10_000) { "tm-harbour" in favorites(FavoriteType.team) }
        clickFollow()
        app.compose.waitUntil(10_000) { "tm-harbour" !in favorites(FavoriteType.team) }

        app.click("Fixture")
        app.waitFor("Ridge United")
        app.click("Stats")
        app.waitFor("GOALS")
        app.click("Standing")
        app.waitFor("Pts")
        app.click("Northern League")
        awaitRoute("league_detail_screen/{league_id}")
        app.back()
        app.click("Squad")
        app.click("Tom Berg")
        app.waitFor("#1 Tom Berg")
        app.back()
        app.click("Season")
        app.waitFor("LAST MATCHES")
        app.compose.onAllNodesWithText("RID").onFirst().performClick()
        awaitRoute("match_detail_screen/{match_id}")
    }

    @Test
    fun playerPageShowsOverviewAndStatsFollowsAndOpensTeamAndNextMatch() {
        app.search("Cole", "Rui Cole")
        app.waitFor("#9 Rui Cole")
        app.waitFor("2026/2027")
        app.waitFor("Striker")
        app.waitFor("NEXT MATCH")

        clickFollow()
        app.compose.waitUntil(10_000) { "pl-ridge-9" in favorites(FavoriteType.player) }
        clickFollow()
        app.compose.waitUntil(10_000) { "pl-ridge-9" !in favorites(FavoriteType.player) }

        app.click("Stats")
        app.waitFor("Goals")
        app.compose.onAllNodesWithText("Overview").onFirst().performClick()
        app.waitFor("NEXT MATCH")
        // The next match's home team (the page's header names the team too).
        app.compose.onAllNodes(hasClickAction().and(hasText("Ridge United"))).onFirst().performClick()
        awaitRoute("team_detail_screen/{team_id}")
        app.back()
        app.waitFor("NEXT MATCH")
        // The next match's score column (not yet played: "VS") opens the match.
        app.compose.onNode(hasClickAction().and(hasText("VS"))).performClick()
        awaitRoute("match_detail_screen/{match_id}")
    }

    @Test
    fun leaguePageShowsStagesAndRoundsStarsAMatchFollowsAndOpensTeamPlayerAndMatch() {
        app.click("Southern Cup")
        app.waitFor("Southland")
        app.waitFor("Final")
        app.click("Regular Season")
        app.click("Round 1")
        app.waitFor("2 - 1")
        app.click("Final")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("Round 1").fetchSemanticsNodes().isEmpty() }
        app.click("Regular Season")
        app.click("Round 1")
        app.waitFor("2 - 1")

        clickStarBeside("Mesa City")
        app.compose.waitUntil(10_000) { "mt-201" in favorites(FavoriteType.match) }

        clickFollow()
        app.compose.waitUntil(10_000) { "lg-south" in favorites(FavoriteType.league) }
        clickFollow()
        app.compose.waitUntil(10_000) { "lg-south" !in favorites(FavoriteType.league) }

        app.click("Standing")
        app.click("COA")
        awaitRoute("team_detail_screen/{team_id}")
        app.back()
        app.click("Stats")
        app.click("Dani Cruz")
        app.waitFor("#9 Dani Cruz")
        app.back()
        app.click("Fixture")
        app.click("Mesa City")
        awaitRoute("match_detail_screen/{match_id}")
    }

    private fun awaitRoute(route: String) = app.compose.waitUntil(10_000) {
        ShadowLog.getLogsForTag("MainActivity").lastOrNull()?.msg == "route $route"
    }

    private fun clickables(): List<SemanticsNode> = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()

    /** The star at the top bar's end (the back button is at its start). */
    private fun clickFollow() {
        val nodes = clickables()
        val icons = nodes.filter { it.boundsInRoot.width in 1f..100f }
        val top = icons.minOf { it.boundsInRoot.top }
        val star = icons.filter { it.boundsInRoot.top - top < 10 }.maxBy { it.boundsInRoot.right }
        app.compose.onAllNodes(hasClickAction())[nodes.indexOf(star)].performClick()
        app.compose.waitForIdle()
    }

    /** The star at the end of the match row that shows the text. */
    private fun clickStarBeside(text: String) {
        val row: Rect = app.compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot
        val nodes = clickables()
        val star = nodes.filter { it.boundsInRoot.top <= row.center.y && it.boundsInRoot.bottom >= row.center.y }
            .maxBy { it.boundsInRoot.left }
        app.compose.onAllNodes(hasClickAction())[nodes.indexOf(star)].performClick()
        app.compose.waitForIdle()
    }

    /** The ids of the app's favourites of a type, as the backend holds them for this device. */
    private fun favorites(type: FavoriteType): List<String> = StandInSession().let { session ->
        runBlocking { FavoriteUseCase(session.service, session.splashUseCase).getAllFavorites(type) }
            .orEmpty().mapNotNull { it.target?.id }
    }

    /** The team page's view model, as its screen holds it on the back stack. */
    private fun teamModel() = ViewModelProvider(app.navController().currentBackStackEntry!!)[TeamDetailViewModel::class.java]

    /** Moves the main-thread clock on, so the sheet's close delay passes. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}
