/*
 * Parses one statistics tab as the backend sends it, renders StatisticTab in the light theme, and
 * checks that a group's name and its stats show.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import io.vole.sportz.domain.model.TabResponse
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StatisticTabTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun statisticTabShowsTheGroupsOfATabParsedFromTheBackend() {
        // The tab as Gson reads it: its data is the untyped list of statistic groups
        val tab = Gson().fromJson(
            """{"name":"Statistics","type":"general","data":[
               {"name":"Attack","stats":[{"type":"goals","name":"Goals","value":"41"},
                                          {"type":"shots","name":"Shots","value":"388"}]}]}""",
            TabResponse::class.java
        )

        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
                StatisticTab(tab = tab)
            }
        }

        // One check per level: the group name, the first stat's name and the second stat's value,
        // so both stats of the group must have rendered.
        composeRule.onNodeWithText("Attack").assertIsDisplayed()
        composeRule.onNodeWithText("Goals").assertIsDisplayed()
        composeRule.onNodeWithText("388").assertIsDisplayed()
    }
}
