package io.vole.sportz

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.clickTopLeftIcon
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.momentActions
import io.vole.sportz.presentation.momentCount
import io.vole.sportz.presentation.playControl
import io.vole.sportz.presentation.search
import io.vole.sportz.presentation.sendComment
import io.vole.sportz.presentation.tap
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The app as a user starts it: MainActivity runs the splash against the stand-in backend and opens
 * the live-score screen with today's matches; the bottom bar switches to headlines.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun startsOnLiveScoresWithTodaysMatchesThenSwitchesTab() {
        app.waitFor("Ridge United", 30_000)
        app.waitFor("Forge Town")
        app.click(app.string(R.string.headline))
        app.waitFor("Harbour top the table after derby win")
    }

    /**
     * The app-wide view models (SharedViewModel, MainViewModel) live as long as the activity: after
     * the match detail, a team page and the profile are left, the Shortz comment sheet and the mini player still work.
     */
    @Test
    fun appWideViewModelsKeepWorkingAfterScreensThatAskedForThemAreLeft() {
        app.click("Harbour FC")
        app.waitFor("Nora Vale")
        app.back()
        app.search("Harbour", "Harbour FC")
        app.waitFor("LAST MATCHES")
        app.back()
        app.clickTopLeftIcon()
        app.waitFor(app.string(R.string.all_favorites))
        app.back()

        app.click(app.string(R.string.shortz))
        app.waitFor("Hale's opener")
        app.click(app.momentActions()[1])
        app.sendComment("nice goal")
        app.back()
        app.await("the sent comment counted") { app.momentCount(1) == "1" }

        // Nora Vale's headline note (vn-1), played from the list (one play), then paused and played again
        // from the mini player's control, left of its close control beside the speed "1x".
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(42_000, 0) }
        app.click(app.string(R.string.headline))
        app.waitFor("Nora Vale")
        app.tap(app.playControl("Nora Vale"))
        app.waitFor("1x")
        val speed = app.compose.onAllNodesWithText("1x").onFirst().fetchSemanticsNode().boundsInRoot
        repeat(2) { app.tap(app.icons().filter { it.boundsInRoot.center.y in speed.top..speed.bottom }.minBy { it.boundsInRoot.left }) }
        val server = StandInSession()
        app.await("the mini player's play reaching the server") {
            runBlocking { server.interactionUseCase.getIInfo("voiceNote:vn-1") }!!.stats!!.click >= 2
        }
    }
}
