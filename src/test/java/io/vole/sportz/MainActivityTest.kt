package io.vole.sportz

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
