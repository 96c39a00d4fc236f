package io.vole.sportz.presentation.headline

import android.Manifest
import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.commentatorDevice
import io.vole.sportz.presentation.idleFor
import io.vole.sportz.presentation.recordVoiceNote
import io.vole.sportz.presentation.tap
import io.vole.sportz.domain.model.MiniPlayerTypes
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The headline jobs in the started app against the stand-in: browse pages and tags, read each
 * kind of headline, vote in a poll, play voice notes with the mini player, and (as a commentator)
 * record and post a voice note.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineJobsTest {

    @get:Rule(order = 0)
    val commentatorDevice = commentatorDevice()

    @get:Rule(order = 1)
    val app = StartedApp()

    private fun nodes(text: String) =
        app.compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()

    private fun bounds(text: String): Rect = nodes(text).first().boundsInRoot

    private fun clickables() = app.compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()

    /**
     * The clickable node nearest to the left of [text] on its line (a voice note's play button); of
     * the play buttons in one column, the one nearest the line.
     */
    private fun clickableLeftOf(text: String): SemanticsNode {
        val of = bounds(text)
        return clickables()
            .filter { it.boundsInRoot.right <= of.left && it.boundsInRoot.bottom > of.top - 40 && it.boundsInRoot.top < of.bottom }
            .maxWith(compareBy({ it.boundsInRoot.right }, { -abs(it.boundsInRoot.center.y - of.center.y) }))
    }

    /** The nodes showing [text] within the screen (a lazy list also holds rows out of sight). */
    private fun shown(text: String): List<SemanticsNode> {
        val screen = app.compose.onRoot().fetchSemanticsNode().boundsInRoot
        return nodes(text).filter { it.boundsInRoot.top >= screen.top && it.boundsInRoot.bottom <= screen.bottom }
    }

    /** Scrolls the list until [text] shows, and taps it. */
    private fun scrollToAndTap(text: String) {
        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))
        app.compose.waitForIdle()
        app.tap(shown(text).first())
    }

    @Test
    fun browsesHeadlinePagesDatedAsTheServerGivesThemAndOpensATag() {
        app.click(app.string(R.string.headline))
        app.waitFor("Harbour top the table after derby win")
        // The stand-in dates hl-1 yesterday (UTC midnight); the list shows that day.
        val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        app.waitFor(SimpleDateFormat("dd.MM.yyyy").format(Date(yesterday)))
        assertFalse(app.texts().any { it.endsWith(".1970") })

        // Page 1 holds three headlines; the fourth comes with page 2 once the end of the list shows.
        repeat(8) {
            if (nodes("Derby highlights").isEmpty()) {
                app.compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
                app.compose.waitForIdle()
            }
        }
        app.waitFor("Derby highlights")

        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToIndex(0)
        scrollToAndTap("southern-cup")
        app.waitFor("Mesa City plan a bigger stadium")
        app.waitFor("A good signing?")
        assertEquals(emptyList<Any>(), nodes("Harbour top the table after derby win"))
    }

    @Test
    fun readsEachKindOfHeadlineAndRefreshesTheVoiceNotes() {
        app.openLink("headline/hl-3")
        app.waitFor("Mesa Stadium will add a new stand before next season.")
        app.openLink("headline/hl-2")
        app.waitFor("A good signing?")
        app.openLink("headline/hl-4")
        app.waitFor("Derby highlights")
        app.openLink("headline/hl-1")
        app.waitFor("Olli Stone")

        app.compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        app.waitFor("Olli Stone")
        assertEquals(1, nodes("Olli Stone").size)
        assertEquals(1, nodes("Nora Vale").size)
    }

    @Test
    fun votesInAHeadlinePollAndSeesTheResults() {
        app.click(app.string(R.string.headline))
        app.waitFor("Harbour top the table after derby win")
        scrollToAndTap("Not sure")
        app.waitFor("Not sure - %100")
        app.waitFor("Yes - %0")
    }

    @Test
    fun playsVoiceNotesWithTheMiniPlayersNextAndPreviousAndListensToAllInTheDetail() {
        app.click(app.string(R.string.headline))
        app.waitFor("Nora Vale")
        app.tap(clickableLeftOf("Nora Vale"))
        // The mini player (speed "1x") plays Nora Vale's note; its previous and next, the rightmost
        // controls on its tab above, step through the headline's notes.
        app.waitFor("1x")
        val speed = bounds("1x")
        val controls = clickables()
            .filter { it.boundsInRoot.bottom <= speed.top && it.boundsInRoot.bottom > speed.top - 120 }
            .sortedBy { it.boundsInRoot.left }.takeLast(2)
        assertEquals("Nora Vale", playing())
        app.tap(controls[1])
        assertEquals("Olli Stone", playing())
        app.tap(controls[0])
        assertEquals("Nora Vale", playing())

        // The mini player now takes the bottom of the screen, over the list's end.
        scrollToAndTap(app.string(R.string.listen_all_voice_notes))
        app.waitFor(app.string(R.string.headline).uppercase())
        app.waitFor("Olli Stone")
        // The detail's own play control hands its note to the mini player too; the note sits at the
        // detail's end, under the mini player.
        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Olli Stone"))
        app.compose.waitForIdle()
        app.tap(clickableLeftOf("Olli Stone"))
        app.waitFor("1x")
        assertEquals("Olli Stone", playing())
        assertEquals(MiniPlayerTypes.HeadlineDetail, app.compose.activity.viewModel.miniPlayerPlaylistType.value)
    }

    /** The commentator of the voice note the mini player holds. */
    private fun playing(): String? = app.compose.activity.viewModel.let { model ->
        model.selectedIndex.value?.let { model.miniplayerVoiceNoteList.getOrNull(it) }?.commentator?.displayName
    }

    @Test
    fun commentatorRecordsAndPostsAVoiceNoteOnAHeadline() {
        val context = app.context as Application
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.openLink("headline/hl-1")
        app.waitFor("Olli Stone")
        val notesBefore = nodes("-").size

        // The recorder's button (70 dp) sits 30 dp above the bottom end of the headline's content.
        val content = app.compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().first().boundsInRoot
        val density = context.resources.displayMetrics.density
        val button = Offset(content.right - 35 * density, content.bottom - 65 * density)
        app.recordVoiceNote(button)

        // Send is the last control of the recorder's bar.
        val bar = bounds(app.string(R.string.play_voice))
        app.tap(clickables().filter { it.boundsInRoot.center.y in (bar.top - 40)..(bar.bottom + 40) }.maxBy { it.boundsInRoot.left })
        app.click(app.string(R.string.ok))

        app.compose.waitUntil(20_000) { nodes("-").size == notesBefore + 1 }
    }
}
