/*
 * Renders VoiceRecorderView alone, full-screen, with RECORD_AUDIO granted through Robolectric,
 * then presses and releases the record button without any time in between. A take that short must
 * show the voice-note warning and must never reach sendAudioNote, which here only stores the file
 * it receives.
 */
package io.vole.sportz.presentation.matchdetail.components

import android.Manifest
import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.R
import io.vole.sportz.ui.theme.SportzTheme
import java.io.File
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class VoiceRecorderViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun aTakeUnderTenSecondsIsDroppedWithTheWarning() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before setContent, so the permission is already in place when the view is
        // composed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Stays null unless sendAudioNote is called.
        var sent: File? = null
        composeRule.setContent {
            SportzTheme(isDarkTheme = true) {
                // Filling the screen puts the view's bottom-end corner at the root's bottomRight,
                // where the touch is aimed.
                Box(Modifier.fillMaxSize()) {
                    VoiceRecorderView(sendAudioNote = { sent = it })
                }
            }
        }

        // The record button (70 dp, bottom end) is held and let go at once.
        composeRule.onRoot().performTouchInput {
            // 35 dp is half of the 70 dp button, so this is its centre, measured back from the
            // bottom-right corner.
            val button = bottomRight - Offset(35.dp.toPx(), 35.dp.toPx())
            down(button)
            // Release comes straight after press with no clock advance, so the take lasts about
            // zero seconds, well under ten.
            up()
        }

        // The warning is looked up by its string resource, so the check does not depend on the
        // locale's wording.
        composeRule.onNodeWithText(app.getString(R.string.voice_note_error_warning)).assertExists()
        assertNull(sent)
    }
}
