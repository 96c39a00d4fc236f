package io.vole.sportz.presentation.matchdetail

import android.Manifest
import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.back
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.domain.model.User
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.commentatorDevice
import io.vole.sportz.presentation.countOf
import io.vole.sportz.presentation.idleFor
import io.vole.sportz.presentation.recordVoiceNote
import io.vole.sportz.presentation.tap
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.awaitShown
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.playControl
import io.vole.sportz.presentation.util.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The match screen's commentators' voice notes (play, pause, like, the play count, follow and
 * mute, a commentator's own note), driven through the started app against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MatchVoiceNotesJobsTest {

    @get:Rule(order = 0)
    val commentatorDevice = commentatorDevice()

    @get:Rule(order = 1)
    val app = StartedApp()

    /** The live match today (mt-105) holds Nora Vale's voice note. */
    private fun openMatchWithVoiceNote() {
        app.click("Harbour FC")
        app.waitFor("Nora Vale")
    }

    /** The count under a note's like heart. */
    private fun likeCount(): String = app.countOf("Like")

    /** The count under a note's eye (its plays). */
    private fun playCount(): String {
        val eye = app.compose.onAllNodesWithContentDescription("View", useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot
        return app.compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top >= eye.bottom - 2 && it.boundsInRoot.center.x in eye.left..eye.right }
            .minBy { it.boundsInRoot.top }.config[SemanticsProperties.Text].joinToString()
    }

    @Test
    fun playsPausesAndLikesACommentatorsVoiceNoteAndCountsItsPlay() {
        openMatchWithVoiceNote()
        // Her note lasts 35 seconds.
        app.waitFor("00:35")
        val plays = playCount().toInt()
        val likes = likeCount().toInt()

        app.tap(app.playControl("Nora Vale"))
        app.waitFor(app.string(R.string.listening_to_voice))
        assertEquals((plays + 1).toString(), playCount())

        // The control takes a second tap after a short while.
        app.compose.mainClock.advanceTimeBy(800)
        app.tap(app.playControl("Nora Vale"))
        app.waitFor(app.string(R.string.listen_to_voice))
        assertTrue(app.compose.onAllNodesWithText(app.string(R.string.listening_to_voice)).fetchSemanticsNodes().isEmpty())

        app.compose.onAllNodesWithContentDescription("Like").onFirst().performClick()
        app.await("the like counted") { likeCount() == (likes + 1).toString() }

        // The server counted both: the match opened again shows them.
        app.back()
        openMatchWithVoiceNote()
        app.await("the counts kept") {
            runCatching { playCount() == (plays + 1).toString() && likeCount() == (likes + 1).toString() }.getOrDefault(false)
        }
    }

    /** Holding a voice note opens its commentator's follow and mute choices. */
    private fun holdVoiceNoteOf(commentator: String) {
        val name = app.compose.onAllNodesWithText(commentator).onFirst().fetchSemanticsNode().boundsInRoot
        app.compose.onRoot().performTouchInput { longClick(name.center) }
        app.awaitShown(app.string(R.string.commentator_interactions))
    }

    @Test
    fun mutesAndThenFollowsACommentatorFromHisVoiceNote() {
        openMatchWithVoiceNote()
        holdVoiceNoteOf("Nora Vale")
        app.click(app.string(R.string.mute))
        app.idleFor(1000)

        // Muted: Follow is offered, Mute no more.
        holdVoiceNoteOf("Nora Vale")
        assertTrue(app.compose.onAllNodesWithText(app.string(R.string.mute)).fetchSemanticsNodes().isEmpty())
        app.click(app.string(R.string.follow))
        app.idleFor(1000)

        // The server keeps the follow: the match opened again offers Unfollow.
        app.back()
        openMatchWithVoiceNote()
        holdVoiceNoteOf("Nora Vale")
        app.waitFor(app.string(R.string.un_follow))
    }

    @Test
    fun commentatorRecordsAndSendsAVoiceNoteOnAMatch() {
        val context = app.context as Application
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openMatchWithVoiceNote()
        val notesBefore = app.compose.onAllNodesWithContentDescription("Like").fetchSemanticsNodes().size

        // The recorder's button (70 dp) sits 30 dp above the screen's bottom end, above the 60 dp bottom bar.
        val root = app.compose.onRoot().fetchSemanticsNode().boundsInRoot
        val density = context.resources.displayMetrics.density
        val button = Offset(root.right - 35 * density, root.bottom - (60 + 30 + 35) * density)
        app.recordVoiceNote(button)

        // Send is the last control of the recorder's bar.
        val bar = app.compose.onAllNodesWithText(app.string(R.string.play_voice)).onFirst().fetchSemanticsNode().boundsInRoot
        app.tap(app.icons().filter { it.boundsInRoot.center.y in (bar.top - 40)..(bar.bottom + 40) }.maxBy { it.boundsInRoot.left })
        app.click(app.string(R.string.ok))

        app.await("the sent voice note listed") {
            app.compose.onAllNodesWithContentDescription("Like").fetchSemanticsNodes().size == notesBefore + 1
        }
        // The note shows the user's name and its recording's length.
        val session = StandInSession()
        app.waitFor((runBlocking { session.userUseCase.getUserProfile() } as Response.Success<User>).data!!.username!!)
        app.waitFor("00:11")
        // Each note of the match is placed by its seconds from kick-off, which was today.
        val notes = runBlocking { LiveScoreUseCase(session.otherService, session.service, session.splashUseCase, MatchSummaryMapperImpl()).getVoiceNotes(1) }
            ?.results.orEmpty().flatMap { it.matches }.first { it.opta_id == "mt-105" }.voiceNotes.orEmpty()
        assertTrue(notes.map { it.recordedSeconds }.toString(), notes.all { it.recordedSeconds!! in 0f..86_400f })
    }
}
