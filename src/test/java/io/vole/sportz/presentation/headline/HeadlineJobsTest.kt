package io.vole.sportz.presentation.headline

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The headline jobs in the started app against the stand-in: browse the pages of headlines, dated
 * as the server gives them, and open a tag.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineJobsTest {

    @get:Rule
    val app = StartedApp()

    private fun nodes(text: String) =
        app.compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes()

    @Test
    fun browsesHeadlinePagesDatedAsTheServerGivesThemAndOpensATag() {
        app.click(app.string(R.string.headline))
        app.waitFor("Harbour top the table after derby win")
        // The stand-in dates hl-1 yesterday (UTC midnight); the list shows that day.
        val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        app.waitFor(SimpleDateFormat("dd.MM.yyyy").format(Date(yesterday)))
        assertFalse(app.texts().any { it.endsWith(".1970") })

        // Page 1 holds three headlines; the fourth comes with page 2 once the end of the list shows.
        repeat(8) {
            if (nodes("Derby highlights").isEmpty()) {
                app.compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
                app.compose.waitForIdle()
            }
        }
        app.waitFor("Derby highlights")

        app.click("southern-cup")
        app.waitFor("Mesa City plan a bigger stadium")
        app.waitFor("A good signing?")
        assertEquals(emptyList<Any>(), nodes("Harbour top the table after derby win"))
    }
}
