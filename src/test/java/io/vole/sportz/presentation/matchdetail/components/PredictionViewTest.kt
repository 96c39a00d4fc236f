/*
 * Renders PredictionView for one prediction held in a MutableState inside a FeedInsert, and
 * records each choice passed to its vote callback. The test taps the home choice, writes
 * userAnswer into the state as an answered vote would, waits for the recomposition, then taps
 * again, and expects only the first tap to have produced a vote.
 */
package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.Choices
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.domain.model.Time
import io.vole.sportz.domain.model.Vote
import io.vole.sportz.domain.model.VotePercentage
import io.vole.sportz.ui.theme.SportzTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PredictionViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun onceAnsweredASecondVoteIsNotTaken() {
        // The choices name the three buttons; the timestamp is one hour after now.
        val open = Prediction(
            Time(0, 0, 0, null, 0), "p-1", "m-1", null, null, null, Choices("Harbour FC", "Draw", "Ridge United"),
            System.currentTimeMillis() + 3_600_000, Vote(1, 0, 0, 1), VotePercentage("100", "0", "0"), null, null, null, null
        )
        // The insert's predictions list holds this same state, so writing to it recomposes the
        // view.
        val state: MutableState<Prediction> = mutableStateOf(open)
        val insert = FeedInsert(Time(0, 0, 0, null, 0), "fi-1", "fi-1", null, true, null, null, null, arrayListOf(state), null, null, null, null)
        val votes = mutableListOf<ChoiceItem>()
        composeRule.setContent {
            SportzTheme(isDarkTheme = true) {
                // The callback ignores its first two arguments and keeps only the chosen item.
                PredictionView(insert) { _, _, choice -> votes.add(choice) }
            }
        }

        // Index 0 picks the first node with the home team's text, in case the name appears more
        // than once.
        composeRule.onAllNodesWithText("Harbour FC")[0].performClick()
        // The vote's answer comes back into the insert, as FeedViewModel.votePrediction sets it.
        state.value = open.copy(userAnswer = ChoiceItem.home)
        // Lets the answered state recompose before the second tap; without it the tap could land
        // on the view that was still unanswered.
        composeRule.waitForIdle()
        composeRule.onAllNodesWithText("Harbour FC")[0].performClick()

        // One entry: the second tap on an answered prediction must not call the callback.
        assertEquals(listOf(ChoiceItem.home), votes)
    }
}
