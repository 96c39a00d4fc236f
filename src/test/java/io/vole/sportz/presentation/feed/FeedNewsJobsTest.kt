package io.vole.sportz.presentation.feed

import android.content.Intent
import android.graphics.BitmapFactory
import android.webkit.WebView
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.navController
import io.vole.sportz.presentation.screenshot
import io.vole.sportz.presentation.util.Screen
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The home feed and news in the started app against the stand-in. Nothing in the app navigates to
 * feed_screen, news_screen or news_detail_screen, so the tests open those routes on the app's own
 * NavController, as a link to them would.
 */
@RunWith(RobolectricTestRunner::class)
class FeedNewsJobsTest {

    @get:Rule
    val app = StartedApp()

    private fun open(route: String) {
        app.compose.runOnUiThread { app.navController().navigate(route) }
        app.compose.waitForIdle()
    }

    private fun route(): String? {
        var route: String? = null
        app.compose.runOnUiThread { route = app.navController().currentDestination?.route }
        return route
    }

    private fun count(text: String) =
        app.compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().size

    @Test
    fun feedShowsTheServersRowsOnceAfterARefreshAndOpensNewsAMatchAndAVideo() {
        open(Screen.FeedScreen.route)
        app.waitFor("Ridge United extend coach's contract")
        app.waitFor(app.string(R.string.who_wins))
        val rows = app.texts()

        app.compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown() }
        app.waitFor(app.string(R.string.who_wins))
        assertEquals(1, count(app.string(R.string.who_wins)))
        assertEquals(rows.count { it == "Ridge United extend coach's contract" }, count("Ridge United extend coach's contract"))

        app.click("Ridge United extend coach's contract")
        assertEquals(Screen.SportzWebViewScreen.route, route())
        val web = webView()
        assertEquals("https://app.example/news/nw-1", shadowOf(web).lastLoadedUrl)

        app.compose.runOnUiThread { app.navController().popBackStack() }
        app.waitFor(app.string(R.string.who_wins))

        // The live-score row opens its match.
        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("HAR"))
        app.compose.onAllNodesWithText("HAR").onFirst().performClick()
        app.compose.waitForIdle()
        assertEquals(Screen.MatchDetailScreen.route, route())
        assertEquals("mt-105", argument("match_id"))
        app.compose.runOnUiThread { app.navController().popBackStack() }
        app.waitFor(app.string(R.string.who_wins))

        // The video row opens its video in the player.
        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Harbour FC v Ridge United highlights"))
        app.compose.onAllNodesWithText("Harbour FC v Ridge United highlights").onFirst().performClick()
        app.compose.waitForIdle()
        assertEquals(Screen.VideoPlayerScreen.route, route())
        assertEquals("vd-1", argument("video_id"))
    }

    /** The video row shows its video's 16:9 picture, whose path is on the media host, in place of the grey box. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedVideoRowShowsItsPicture() {
        open(Screen.FeedScreen.route)
        app.waitFor(app.string(R.string.who_wins))
        app.compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(app.string(R.string.watch_later)))
        val picture = URL("https://cdn.media.example/videos/vd-1.jpg").openStream().use { BitmapFactory.decodeStream(it) }
        val centre = picture.getPixel(picture.width / 2, picture.height / 2)
        app.await("the video's picture") {
            // The row, merged with its title, starts with the full-width 16:9 picture.
            val row = app.compose.onAllNodesWithText("Harbour FC v Ridge United highlights").onFirst().fetchSemanticsNode().boundsInRoot
            val screen = app.screenshot()
            screen.getPixel(screen.width / 2, (row.top + screen.width * 9 / 32f).toInt()) == centre
        }
    }

    private fun argument(name: String): String? {
        var value: String? = null
        app.compose.runOnUiThread { value = app.navController().currentBackStackEntry?.arguments?.getString(name) }
        return value
    }

    @Test
    fun aVoteInAFeedPredictionShowsTheResults() {
        open(Screen.FeedScreen.route)
        app.waitFor(app.string(R.string.who_wins))
        app.click("Draw")
        // Answered, the row shows the results (all for a draw) and offers no second vote; the
        // server's 409 for one is FeedViewModelTest's.
        app.waitFor("%100")
    }

    @Test
    fun newsOpensAnArticleInTheWebViewAndADetailThatIsShared() {
        open(Screen.NewsScreen.route)
        app.waitFor(app.string(R.string.news_title))
        app.waitFor("Ridge United extend coach's contract")
        // Posted at the start of the day before yesterday.
        app.waitFor("2 " + app.string(R.string.day))
        app.click("Ridge United extend coach's contract")
        assertEquals(Screen.SportzWebViewScreen.route, route())
        val web = webView()
        assertEquals("https://app.example/news/nw-1", shadowOf(web).lastLoadedUrl)

        open(Screen.NewsDetailScreen.createRoute("nw-2"))
        app.waitFor("Mesa City stadium to grow")
        // The top bar's export, right of its back button.
        val export = app.compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 200 }.maxBy { it.boundsInRoot.left }
        app.compose.onRoot().performTouchInput { click(export.boundsInRoot.center) }
        val chooser = shadowOf(app.compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.example/news/nw-2", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The app's one WebView (the in-app web view screen). */
    private fun webView(): WebView {
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(app.compose.activity.window.decorView).filterIsInstance<WebView>().single()
    }
}
