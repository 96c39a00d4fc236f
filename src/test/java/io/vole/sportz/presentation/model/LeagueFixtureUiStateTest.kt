package io.vole.sportz.presentation.model

import com.google.gson.Gson
import io.vole.sportz.domain.model.LeagueFixture
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The stage and round chips of a league's fixtures open on the current stage and its current
 * round, or on the first of each when none is current; a round without matches gets no chip.
 */
class LeagueFixtureUiStateTest {

    private fun stages(json: String) =
        mapToFixtureUiState(Gson().fromJson(json, Array<LeagueFixture>::class.java).toList()) as LeagueFixtureUiState.Success

    private fun round(name: String, current: Boolean, matches: String = """[{"id":"m-$name","teams":[{"name":"A"},{"name":"B"}]}]""") =
        """{"displayName":"$name","id":"$name","currentWeek":$current,"fixtures":[{"matchDate":1,"matches":$matches}]}"""

    @Test
    fun opensOnTheCurrentStageAndRound() {
        val state = stages(
            """[{"displayName":"Regular Season","currentStage":false,"items":[${round("R1", false)}]},
               {"displayName":"Final","currentStage":true,"items":[${round("F1", false)},${round("F2", true)}]}]"""
        )
        assertEquals(1, state.selectedStageIndex)
        assertEquals(1, state.selectedGroupIndex)
    }

    @Test
    fun opensOnTheFirstStageAndRoundWhenNoneIsCurrentAndDropsEmptyRounds() {
        val state = stages(
            """[{"displayName":"Regular Season","items":[{"displayName":"R0","id":"R0","fixtures":[]},${round("R1", false)}]},
               {"displayName":"Final","items":[${round("F1", false)}]}]"""
        )
        assertEquals(0, state.selectedStageIndex)
        assertEquals(0, state.selectedGroupIndex)
        assertEquals(listOf("R1"), state.stages[0].groups.map { it.displayName })
    }
}
