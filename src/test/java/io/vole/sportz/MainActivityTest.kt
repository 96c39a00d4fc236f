package io.vole.sportz

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.standin.StandInBackend
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app as a user starts it: MainActivity runs the splash against the stand-in backend and opens
 * the live-score screen with today's matches.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun startsOnLiveScoresWithTodaysMatches() {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A device has its own ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "main-test-device")
        ActivityScenario.launch(MainActivity::class.java).use {
            composeRule.waitUntil(30_000) {
                composeRule.onAllNodesWithText("Ridge United").fetchSemanticsNodes().isNotEmpty()
            }
            composeRule.waitUntil(5_000) {
                composeRule.onAllNodesWithText("Forge Town").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
