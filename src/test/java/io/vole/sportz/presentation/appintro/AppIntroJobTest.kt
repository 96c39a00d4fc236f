/*
 * Launches MainActivity for a first open on a device whose ANDROID_ID holds "intro" and waits for
 * the onboarding route. It then swipes to the pager's last image, taps Close and waits for the
 * live-score text. Progress comes from MainActivity's log lines and from the compose tree. await()
 * moves the main looper 50 ms per poll, so the app's timed delays elapse. The backend start and
 * the ANDROID_ID must both come before launch.
 */
package io.vole.sportz.presentation.appintro

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A first open whose profile carries an onboarding intro (the stand-in gives one to devices whose id holds "intro"). */
@RunWith(RobolectricTestRunner::class)
class AppIntroJobTest {

    /**
     * An empty rule hosts no activity of its own; it attaches to the one ActivityScenario launches
     * below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every route logged so far, in order; a line without the prefix is kept whole.
     */
    private fun routes() = ShadowLog.getLogsForTag("MainActivity").map { it.msg.removePrefix("route ") }

    /** Waits with the main-thread clock moving on (the first open's splash waits 1500 ms). */
    private fun await(what: String, done: () -> Boolean) = try {
        // Each wait may take up to 60 s.
        compose.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()
        }
    } catch (e: ComposeTimeoutException) {
        // The failure lists the routes seen, which shows where navigation stopped.
        throw AssertionError("not $what; routes ${routes()}", e)
    }

    @Test
    fun firstOpenShowsTheIntroPagerWhoseCloseOpensTheFirstScreen() {
        StandInBackend.start()
        // Set before launch, so the first open already sees this id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "intro-device")
        // use closes the scenario when the block ends, even when an assertion fails.
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java)).use {
            // With no route logged yet, lastOrNull gives null and the wait goes on.
            await("the intro pager shown") { routes().lastOrNull() == Screen.OnBoardingScreen.route }
            // The close button stands on the last of the two images.
            compose.onRoot().performTouchInput { swipeLeft() }
            // The check counts nodes instead of asserting, so a miss keeps polling instead of
            // throwing.
            await("the intro's close button") { compose.onAllNodesWithContentDescription("Close").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Close").onFirst().performClick()
            await("the first screen") {
                compose.onAllNodesWithText(context.getString(R.string.live_score)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
