package unnamed

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.MainActivity
import io.vole.sportz.R
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ExitAppDialogTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun backAsksFirstThenCancelStaysAndExitFinishesTheActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { SportzTheme(isDarkTheme = false) { ExitAppDialog() } }

        composeRule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.onNodeWithText(activity.getString(R.string.exit_app_question)).assertIsDisplayed()
        composeRule.onNodeWithText(activity.getString(R.string.exit_app_requestion)).assertIsDisplayed()
        composeRule.onNodeWithText(activity.getString(R.string.cancel)).performClick()
        composeRule.onNodeWithText(activity.getString(R.string.exit_app_question)).assertDoesNotExist()
        assertFalse(activity.isFinishing)

        composeRule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.onNodeWithText(activity.getString(R.string.exit_app)).performClick()
        composeRule.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
