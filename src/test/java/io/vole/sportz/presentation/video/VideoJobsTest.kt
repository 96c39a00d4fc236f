package io.vole.sportz.presentation.video

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.navigation.NavController
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.navController
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.awaitShown
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.clickIconAbove
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.route
import io.vole.sportz.presentation.scrollToAndClick
import io.vole.sportz.presentation.util.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video landing and player, the campaign sheet and the live video it opens, used from the started app. The
 * stand-in shows its campaign (a LiveVideo target) to devices whose id holds "campaign", as these tests' names do.
 */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    @get:Rule
    val app = StartedApp()

    private val server by lazy { StandInSession() }

    private fun info(iKey: String) = runBlocking { server.interactionUseCase.getIInfo(iKey) }!!

    private fun shown(text: String) = app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    @Test
    fun campaignButtonOpensTheLiveVideoWithCommentsAndFavourite() {
        app.awaitShown("Watch the match live", 30_000)
        app.click("Watch now")
        app.waitFor(app.string(R.string.watch_live))
        app.waitFor("Harbour FC v Vale Athletic live")
        app.await("the live mark") { app.compose.onAllNodesWithText(app.string(R.string.live)).fetchSemanticsNodes().isNotEmpty() }
        app.await("the campaign click") { info("campaign:cp-1").stats!!.click == 1 }
        app.await("the live video's view") { info("video:vd-4").stats!!.view!! >= 1 }

        app.click(app.string(R.string.add_comment))
        app.waitFor(app.string(R.string.no_comment_yet))
        app.compose.onNode(hasSetTextAction()).performTextInput("Great goal")
        app.compose.onNodeWithContentDescription(app.string(R.string.add_comment)).performClick()
        app.await("the comment") { info("video:vd-4").stats!!.comment == 1 }
        app.back()
        app.await("the comment in the preview") { shown("Great goal") == 1 && shown(app.string(R.string.no_comment_yet)) == 0 }
        app.await("its count") { app.compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }

        app.click(app.icons().maxBy { it.boundsInRoot.right })
        val favorites = FavoriteUseCase(server.service, server.splashUseCase)
        app.await("the match favourite") {
            runBlocking { favorites.getAllFavorites(FavoriteType.match) }.orEmpty().any { it.target?.id == "mt-105" }
        }
    }

    @Test
    fun campaignSheetClosedCountsAView() {
        app.awaitShown("Watch the match live", 30_000)
        val views = info("campaign:cp-1").stats!!.view!!
        app.clickIconAbove("Watch the match live")
        app.await("the campaign view") { info("campaign:cp-1").stats!!.view == views + 1 }
        app.await("the sheet closed") {
            runCatching { app.compose.onAllNodesWithText("Watch the match live").onFirst().assertIsNotDisplayed() }.isSuccess
        }
    }

    /**
     * Nothing in the program navigates to the video landing (README), so the test opens its route on the app's own
     * NavController. The landing names its inserts and the player's related insert; their videos load by the insert's id.
     */
    @Test
    fun videoLandingOpensAVideoAndItsRelatedVideo() {
        app.compose.runOnUiThread { app.navController().navigate(Screen.VideoScreen.route) }
        app.waitFor("Videos")
        app.click("Harbour FC v Ridge United highlights")

        app.waitFor(app.string(R.string.video_player))
        assertEquals(Screen.VideoPlayerScreen.route, route())
        app.waitFor("Related videos")
        // The video's information leads; the related insert leaves out the video it relates to.
        app.waitFor("Coast Rovers v Mesa City highlights")
        assertEquals(listOf("Harbour FC v Ridge United highlights", "Coast Rovers v Mesa City highlights"), titles())
        assertEquals("https://cdn.videohost.example/videos/vd-1/master.m3u8", playing())

        app.scrollToAndClick("Coast Rovers v Mesa City highlights")
        // The list keeps its place (the player stays above it); its top holds the video's information.
        app.await("the related video's information") {
            // While the player screen recomposes for the new video, its list may be briefly gone.
            runCatching { app.compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToIndex(0) }
            titles() == listOf("Coast Rovers v Mesa City highlights", "Harbour FC v Ridge United highlights")
        }
        assertEquals("https://cdn.videohost.example/videos/vd-2/master.m3u8", playing())
    }

    /**
     * A video with a YouTube id (a link opens it) plays in the YouTube player, not the ExoPlayer's view; a related HLS
     * video then takes the ExoPlayer's view in its place. Under Robolectric the YouTube player's web view never
     * reports ready, so the video it would load is not asserted.
     */
    @Test
    fun aYouTubeVideoShowsTheYouTubePlayerAndARelatedVideoTheExoPlayer() {
        app.openLink("video/vd-3")
        app.waitFor(app.string(R.string.video_player))
        app.waitFor("Coast Rovers v Mesa City press conference")
        app.waitFor("Related videos")
        assertEquals(1 to 0, playerViews().let { v -> v.count { it is YouTubePlayerView } to v.count { it is StyledPlayerView } })

        app.scrollToAndClick("Harbour FC v Ridge United highlights")
        app.await("the related video's stream") { playerViews().any { it is StyledPlayerView } }
        assertEquals("https://cdn.videohost.example/videos/vd-1/master.m3u8", playing())
        assertEquals(0, playerViews().count { it is YouTubePlayerView })
    }

    /** The player views on screen (ExoPlayer's and YouTube's). */
    private fun playerViews(): List<View> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        var shown: List<View> = emptyList()
        app.compose.runOnUiThread {
            shown = views(app.compose.activity.window.decorView).filter { it is StyledPlayerView || it is YouTubePlayerView }
        }
        return shown
    }

    /** The stream of the player in the player view on screen. */
    private fun playing(): String? {
        val shown = playerViews().filterIsInstance<StyledPlayerView>().single()
        var uri: String? = null
        app.compose.runOnUiThread { uri = shown.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
        return uri
    }

    private fun titles() = app.texts().filter { it.endsWith(" highlights") }.distinct()
}
