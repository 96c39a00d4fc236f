package io.vole.sportz.presentation.momentfeed

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.clickTopLeftIcon
import io.vole.sportz.presentation.momentActions
import io.vole.sportz.presentation.momentCount
import io.vole.sportz.presentation.screenshot
import io.vole.sportz.presentation.swipeAsideAndDeleteComment
import io.vole.sportz.presentation.route
import io.vole.sportz.presentation.sendComment
import io.vole.sportz.presentation.swipeUpPage
import io.vole.sportz.presentation.withStandIn
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The Shortz tab and the moment player, used from the started app: views are counted, and a
 * moment's like, bookmark, share and comment reach the stand-in backend; the comment count follows
 * the comment sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ShortzJobsTest {

    @get:Rule
    val app = StartedApp()

    /** The server as the app's signed-in device sees it. */
    private val server by lazy { StandInSession() }

    private fun info(iKey: String) = runBlocking { server.interactionUseCase.getIInfo(iKey) }!!

    /** Opens the moment's comment sheet, deletes one's own comment showing [text] and closes the sheet. */
    private fun deleteComment(text: String) {
        app.click(app.momentActions()[1])
        app.waitFor(text)
        app.swipeAsideAndDeleteComment(text)
        app.await("the comment deleted") { app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
        app.back()
    }

    @Test
    fun shortzFeedCountsViewsAndTakesLikeBookmarkShareAndComment() {
        app.click(app.string(R.string.shortz))
        app.waitFor("Hale's opener")
        app.await("a view of the first moment") { info("moment:mo-1").stats!!.view!! >= 1 }

        app.click(app.momentActions()[0])
        app.await("the like") { info("moment:mo-1").isLiked == true }
        app.click(app.momentActions()[2])
        app.await("the bookmark") { info("moment:mo-1").isBookmarked == true }
        app.click(app.momentActions()[3])
        app.compose.activityRule.scenario.onActivity {
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(it).nextStartedActivity.action)
        }
        app.await("the share") { info("moment:mo-1").stats!!.forward == 1 }

        app.click(app.momentActions()[1])
        app.waitFor(app.string(R.string.no_comment_yet))
        app.sendComment("What a strike")
        assertEquals(1, info("moment:mo-1").stats!!.comment)
        app.back()
        app.await("the sent comment counted") { app.momentCount(1) == "1" }
        deleteComment("What a strike")
        app.await("the deleted comment counted") { app.momentCount(1).isEmpty() }

        app.click(app.string(R.string.matches))
        app.waitFor("Hale's opener")
        app.swipeUpPage()
        app.waitFor("Cruz from range")
        app.await("a view of the second moment") { info("moment:mo-2").stats!!.view!! >= 1 }
    }

    @Test
    fun savedShortsOpenThePlayerThatSwipesLikesAndOpensATag() {
        runBlocking {
            server.interactionUseCase.sendBookmark("moment:mo-1")
            server.interactionUseCase.sendBookmark("moment:mo-3")
        }
        app.clickTopLeftIcon()
        app.click(app.string(R.string.saved_videos))
        app.await("the saved-shorts grid") { route().startsWith("shorts_grid_view_screen") }
        app.waitFor("Hale's opener")
        app.waitFor("Save of the week")
        val first = app.texts().first { it == "Hale's opener" || it == "Save of the week" }
        val second = if (first == "Hale's opener") "Save of the week" else "Hale's opener"
        app.click(first)
        app.await("the moment player") { route().startsWith("moment_player_screen") }
        app.waitFor(first)

        app.swipeUpPage()
        app.waitFor(second)
        val secondKey = if (second == "Hale's opener") "moment:mo-1" else "moment:mo-3"
        app.click(app.momentActions()[0])
        app.await("the like") { info(secondKey).isLiked == true }
        // The count follows a comment sent and deleted on the sheet (which leaves the server as it was).
        val comments = app.momentCount(1)
        app.click(app.momentActions()[1])
        app.sendComment("Top save")
        app.back()
        app.await("the sent comment counted") { app.momentCount(1) == "${(comments.toIntOrNull() ?: 0) + 1}" }
        deleteComment("Top save")
        app.await("the deleted comment counted") { app.momentCount(1) == comments }

        app.click("#" + if (second == "Hale's opener") "goals" else "saves")
        app.await("the tag's moments") { route().startsWith("tag_moments_screen") }
    }

    /**
     * The feed's first page (four moments) carries an ad placeholder, which the app fills with the
     * server's video ad; swiping on past it loads the next page.
     */
    @Test
    fun shortzFeedShowsAnAdBetweenMomentsAndPagesOn() {
        app.click(app.string(R.string.shortz))
        app.waitFor("Hale's opener")
        app.swipeUpPage()
        app.waitFor("Cruz from range")
        app.swipeUpPage()
        app.waitFor("Boots for the last minute")
        app.click("Fieldline Boots")
        app.compose.activityRule.scenario.onActivity {
            assertEquals("https://app.example/offers/boots", shadowOf(it).nextStartedActivity.dataString)
        }

        app.swipeUpPage()
        app.waitFor("Save of the week")
        app.swipeUpPage()
        app.waitFor("Reed's volley")
        app.swipeUpPage()
        app.waitFor("Tarn's header")
    }

    /**
     * With the comment list's answer late, a comment sent at once stays listed once the answer comes,
     * and the previous moment's sheet never shows it.
     */
    @Test
    fun aLateCommentListKeepsTheCommentJustSentAndToItsOwnMoment() = withStandIn("standin.commentsDelay", "1500") {
        app.click(app.string(R.string.shortz))
        app.waitFor("Hale's opener")
        app.swipeUpPage()
        app.waitFor("Cruz from range")
        app.click(app.momentActions()[1])
        app.sendComment("Called it")
        val sent = System.currentTimeMillis()
        app.await("the late answers") { System.currentTimeMillis() - sent > 4_000 }
        assertTrue(app.texts().any { "Called it" in it })
        app.back()
        app.compose.onRoot().performTouchInput { swipeDown(startY = height * 0.2f, endY = height * 0.7f) }
        app.waitFor("Hale's opener")
        app.click(app.momentActions()[1])
        assertFalse(app.texts().any { "Called it" in it })
    }

    /** Before its video plays (the stand-in's segments hold no picture), a moment shows its first frame. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMomentShowsItsFirstFrameBeforeItsVideoPlays() {
        app.click(app.string(R.string.shortz))
        app.waitFor("Hale's opener")
        val frame = URL("https://cdn.videohost.example/moments/mo-1.jpg").openStream().use { BitmapFactory.decodeStream(it) }
        app.await("the first frame on screen") {
            app.screenshot().let { it.getPixel(it.width / 2, it.height / 2) } == frame.getPixel(frame.width / 2, frame.height / 2)
        }
    }
}
