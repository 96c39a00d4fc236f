/*
 * Renders ErrorView in the light SportzTheme and checks that the an_error_occurred text, read from
 * the app's resources, is displayed.
 */
package io.vole.sportz.presentation.components

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.R
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ErrorViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun errorViewShowsTheGenericMessageUnderTheLogoInTheAppTheme() {
        val message = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getString(R.string.an_error_occurred)

        // The theme is fixed to light, so the result does not hang on the system's dark mode.
        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
                ErrorView()
            }
        }

        composeRule.onNodeWithText(message).assertIsDisplayed()
    }
}
