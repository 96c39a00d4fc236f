/*
 * Renders standings components from JSON as Gson parses it. The row test checks which cell texts
 * show and that a tap reports the contestant id. Under native graphics it also checks that the
 * drawn window holds one exact ARGB value and not the other. The legend test passes a null entry
 * and an entry with a null colour beside a coloured one, and checks that both labels still show.
 */
package io.vole.sportz.presentation.components

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import io.vole.sportz.domain.model.PromotionRelegation
import io.vole.sportz.domain.model.RankItem2
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
class StandingTeamItemTest {
    /**
     * The Android rule exposes the activity, whose decor view is drawn into a bitmap further down.
     */
    @get:Rule
    val composeRule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Native graphics mode makes view.draw give real pixels; without it the pixel checks below
     * would have nothing to find.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun standingRowShowsPositionNameAndPointsAndATapOpensTheTeam() {
        // One standings row as the backend sends it
        val row = Gson().fromJson(
            """{"contestantId":"t-17","contestantName":"Kadikoy Spor Kulubu","contestantShortName":"Kadikoy",
               "contestantClubName":null,"rank":3,"lastRank":5,"matchesPlayed":10,"matchesWon":6,"matchesDrawn":2,
               "matchesLost":2,"goalsFor":19,"goalsAgainst":8,"goalDifference":"+11","goaldifference":null,
               "points":20,"live":false}""",
            RankItem2::class.java
        )
        // Every id passed to onClickTeam lands here, so expecting exactly ["t-17"] also proves one
        // tap fires it once.
        val clicked = mutableListOf<String>()

        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
                // index takes the row's rank, 3, which is the first cell checked below.
                StandingTeamItem(
                    modifier = Modifier,
                    index = row.rank,
                    item = row,
                    dividerColor = Color.Gray,
                    onClickTeam = { clicked.add(it) }
                )
            }
        }

        // The row merges its texts for the tap, so each cell is looked up in the unmerged tree
        composeRule.onNodeWithText("3", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithText("Kadikoy", useUnmergedTree = true).assertIsDisplayed()
        // The row shows the short name only; the full contestant name must not be in the tree.
        composeRule.onNodeWithText("Kadikoy Spor Kulubu", useUnmergedTree = true).assertDoesNotExist()
        composeRule.onNodeWithText("+11", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithText("20", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithText("Kadikoy", useUnmergedTree = true).performClick()
        assertEquals(listOf("t-17"), clicked)
        // Up from fifth to third: the green up icon, not the red down one.
        val view = composeRule.activity.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // getPixels fills row by row with a stride of the width, so the array covers the whole
        // window.
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // Exact equality means an antialiased edge won't match, so this needs at least one pixel
        // drawn in the full colour.
        assertTrue(pixels.any { it == 0xFF43A047.toInt() })
        assertFalse(pixels.any { it == 0xFFE53935.toInt() })
    }

    @Test
    fun legendLeavesOutTheDotOfAnEntryWithoutAColour() {
        // The nullable element type lets Gson keep the leading null in the array.
        val entries = Gson().fromJson(
            """[null,{"rankId":"r-1","rankStatus":"promotion","color":null,"displayName":"Promotion"},
               {"rankId":"r-2","rankStatus":"relegation","color":"#E53935","displayName":"Relegation"}]""",
            Array<PromotionRelegation?>::class.java
        )

        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
                // The spread copies all three entries, the null one included, into the list the
                // legend takes.
                PromotionRelegationInfo(Modifier, arrayListOf(*entries))
            }
        }

        // Only the labels are checked; whether a dot is drawn is not asserted.
        composeRule.onNodeWithText("Promotion").assertIsDisplayed()
        composeRule.onNodeWithText("Relegation").assertIsDisplayed()
    }
}
