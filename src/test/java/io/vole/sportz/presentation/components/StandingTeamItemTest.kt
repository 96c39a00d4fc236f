package io.vole.sportz.presentation.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import io.vole.sportz.domain.model.RankItem2
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StandingTeamItemTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun standingRowShowsPositionNameAndPointsAndATapOpensTheTeam() {
        // One standings row as the backend sends it
        val row = Gson().fromJson(
            """{"contestantId":"t-17","contestantName":"Kadikoy Spor Kulubu","contestantShortName":"Kadikoy",
               "contestantClubName":null,"rank":3,"lastRank":5,"matchesPlayed":10,"matchesWon":6,"matchesDrawn":2,
               "matchesLost":2,"goalsFor":19,"goalsAgainst":8,"goalDifference":"+11","goaldifference":null,
               "points":20,"live":false}""",
            RankItem2::class.java
        )
        val clicked = mutableListOf<String>()

        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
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
        composeRule.onNodeWithText("Kadikoy Spor Kulubu", useUnmergedTree = true).assertDoesNotExist()
        composeRule.onNodeWithText("+11", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithText("20", useUnmergedTree = true).assertIsDisplayed()
        composeRule.onNodeWithText("Kadikoy", useUnmergedTree = true).performClick()
        assertEquals(listOf("t-17"), clicked)
    }
}
