package io.vole.sportz.presentation.livescore

import androidx.annotation.StringRes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.awaitShown
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.countOf
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.sendComment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The live-score jobs from the started app: a day's matches by league and other days from the
 * strip and the date dialog; the filter; live updates from the socket; search; starring a match.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class LiveScoreJobsTest {

    @get:Rule
    val app = StartedApp()

    private fun gone(text: String) = app.compose.waitUntil(20_000) {
        app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()
    }

    /** Clicks the first clickable node that follows [node] among its siblings (an icon beside a text). */
    private fun clickNextTo(node: SemanticsNode) {
        val siblings = node.parent!!.children
        val target = siblings.drop(siblings.indexOfFirst { it.id == node.id } + 1)
            .first { SemanticsActions.OnClick in it.config }
        app.compose.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id }).performClick()
        app.compose.waitForIdle()
    }

    private fun filter(@StringRes option: Int) {
        app.click(app.string(R.string.filter))
        app.waitFor(app.string(R.string.apply))
        clickNextTo(app.compose.onNodeWithText(app.string(option)).fetchSemanticsNode())
        app.click(app.string(R.string.apply))
    }

    /** The star at the end of the row that shows [team]. */
    private fun star(team: String) {
        app.compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(team, substring = true))).onFirst().performClick()
        app.compose.waitForIdle()
    }

    private fun order(vararg texts: String): List<Int> = app.texts().let { shown -> texts.map { t -> shown.indexOfFirst { it.contains(t) } } }

    @Test
    fun daysMatchesByLeagueThenOtherDaysFromStripAndDateDialog() {
        app.waitFor("Ridge United", 30_000)
        val today = order("Northern League", "Harbour FC", "Ridge United", "Southern Cup", "Mesa City", "Pines Wanderers")
        assertTrue("by league: $today", today.all { it >= 0 } && today == today.sorted())

        app.click(app.string(R.string.tomorrow))
        app.waitFor("Coast Rovers")
        gone("Ridge United")

        // The calendar icon beside the search field opens the date dialog, which opens on today.
        clickNextTo(app.compose.onNode(hasSetTextAction()).fetchSemanticsNode())
        app.waitFor(app.string(R.string.select))
        app.compose.onNode(hasScrollAction() and hasAnyChild(hasText("17"))).performTouchInput {
            swipeDown(startY = centerY, endY = centerY + height / 3f, durationMillis = 600)
        }
        app.compose.waitForIdle()
        app.click(app.string(R.string.select))
        // Yesterday: Ridge United v Vale Athletic, Forge Town v Harbour FC.
        app.waitFor("Forge Town")
        app.waitFor("Vale Athletic")
        gone("Coast Rovers")
    }

    @Test
    fun filterShowsLiveMatchesLeaguesAndKickOffOrder() {
        app.waitFor("Ridge United", 30_000)
        filter(R.string.live)
        gone("Ridge United")
        app.waitFor("Harbour FC")
        app.waitFor("Vale Athletic")

        filter(R.string.league)
        gone("Harbour FC")
        app.waitFor("Northern League")
        app.waitFor("Southern Cup")

        filter(R.string.time)
        app.waitFor("Pines Wanderers")
        // 00:30 Mesa City v Delta Sporting, the live match, 21:00 Ridge United v Forge Town, 22:00 Pines Wanderers v Coast Rovers.
        val shown = order("Mesa City", "Harbour FC", "Ridge United", "Pines Wanderers")
        assertEquals(shown.sorted(), shown)
    }

    @Test
    fun liveEventMovesTheShownMinute() {
        app.waitFor("Harbour FC", 30_000)
        val minute = Regex("^\\d+'$")
        val before = app.texts().first { it.matches(minute) }
        // The stand-in pushes LIVE_MATCH_V2 with a heartbeat each time the live match's minute passes.
        app.compose.waitUntil(75_000) { app.texts().any { it.matches(minute) && it != before } }
        val after = app.texts().first { it.matches(minute) }
        assertTrue("$before -> $after", after.removeSuffix("'").toInt() > before.removeSuffix("'").toInt())
    }

    @Test
    fun searchFromTheBarOpensThePlayer() {
        app.waitFor("Ridge United", 30_000)
        app.compose.onNode(hasSetTextAction()).performTextInput("Xyz")
        app.waitFor(app.string(R.string.no_search))
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Hale")
        app.waitFor("Max Hale")
        app.click("Max Hale")
        app.compose.waitUntil(20_000) {
            ShadowLog.getLogsForTag("MainActivity").any { it.msg == "route player_detail_screen/{player_id}" }
        }
        app.waitFor("Max Hale")
    }

    @Test
    fun starThenUnstarAMatch() {
        app.waitFor("Ridge United", 30_000)
        star("Ridge United")
        filter(R.string.favorites)
        app.waitFor(app.string(R.string.my_favorite_matches))
        app.waitFor("Ridge United")
        gone("Harbour FC")

        star("Ridge United")
        gone("Ridge United")
        app.waitFor(app.string(R.string.my_favorite_matches))
    }

    /** On a phone's width: at the host's default 320 dp the note's row squeezes its comment icon to nothing. */
    @Test
    @Config(qualifiers = "+w411dp")
    fun aVoiceNotesCommentSheetOpensFromTheVoiceNotesViewAndMovesItsCount() {
        app.waitFor("Ridge United", 30_000)
        filter(R.string.voice_notes)
        app.waitFor("Nora Vale")
        val comments = commentCount()
        app.compose.onAllNodesWithContentDescription("Comment").onFirst().performClick()
        app.awaitShown(app.string(R.string.add_comment))
        app.sendComment("Called it")
        app.back()
        app.await("the sent comment counted") { commentCount() == comments + 1 }
    }

    /** The count under the first voice note's comment icon. */
    private fun commentCount(): Int = app.countOf("Comment").toIntOrNull() ?: 0

    /** Taps the tab's banner (a tappable image across the screen at [ratio] width to height) and gives the link it opened. */
    private fun tapBanner(ratio: Float): String? {
        val width = app.compose.onRoot().fetchSemanticsNode().boundsInRoot.width
        lateinit var banner: SemanticsNode
        app.await("the banner shown") {
            app.icons().firstOrNull { it.boundsInRoot.width > width * 0.8f && it.boundsInRoot.width / it.boundsInRoot.height in ratio - 0.3f..ratio + 0.3f }
                ?.also { banner = it } != null
        }
        app.click(banner)
        var opened: String? = null
        app.compose.activityRule.scenario.onActivity { opened = shadowOf(it).nextStartedActivity?.dataString }
        return opened
    }

    @Test
    fun theTopBannerShowsAndOpensItsLink() {
        app.waitFor("Ridge United", 30_000)
        assertEquals("https://app.example/match/mt-105", tapBanner(6.4f))
    }

    /** A device named for it gets the ad kind of top banner, whose items the app loads from the banner's link. */
    @Test
    fun adTopBannerShowsItsItemsEachOpeningItsLink() {
        app.waitFor("Ridge United", 30_000)
        assertEquals("https://app.example/offers/kits", tapBanner(2.68f))
    }
}
