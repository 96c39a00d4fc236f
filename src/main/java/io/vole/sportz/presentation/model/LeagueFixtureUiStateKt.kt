/*
 * Converts a nullable list of domain league fixtures into a loaded fixtures state, nesting stages,
 * groups, date groups and matches. The single function first walks the data top-down, then picks
 * which stage and which group start selected. It always returns Success, so a null or empty input
 * gives an empty stage list rather than Error.
 */
@file:JvmName("LeagueFixtureUiStateKt")

package io.vole.sportz.presentation.model

import io.vole.sportz.domain.enums.MatchStatus
import io.vole.sportz.domain.model.LeagueFixture

// Maps domain fixtures to the UI state, preselecting the current stage and group
fun mapToFixtureUiState(data: List<LeagueFixture?>?): LeagueFixtureUiState {
    // Null input and null entries are dropped. Missing names become empty strings and missing
    // flags become false. Groups whose fixtures are null or empty are removed before mapping. A
    // match with fewer than two teams shows "TBD" for each missing side, a null status becomes
    // unknown, and isLive is true only for Playing.
    val stages = data?.filterNotNull()?.map { leagueFixture ->
        StageUiModel(
            displayName = leagueFixture.displayName ?: "",
            isCurrentStage = leagueFixture.currentStage ?: false,
            groups = leagueFixture.seasonGroup?.filterNotNull()
                ?.filter { !it.fixtures.isNullOrEmpty() }?.map { seasonGroup ->
                    GroupUiModel(
                        displayName = seasonGroup.displayName ?: "",
                        id = seasonGroup.id ?: "",
                        isCurrentGroup = seasonGroup.currentWeek ?: false,
                        fixtures = seasonGroup.fixtures?.filterNotNull()?.map { fixtureGroup ->
                            FixtureGroupUiModel(
                                matchDate = fixtureGroup.matchDate,
                                matches = fixtureGroup.matches.map { match ->
                                    MatchUiModel(
                                        id = match.id,
                                        matchDateTime = match.matchDateTime,
                                        homeTeam = match.teams.getOrNull(0)?.name ?: "TBD",
                                        awayTeam = match.teams.getOrNull(1)?.name ?: "TBD",
                                        homeScore = match.periodScores?.total?.home,
                                        awayScore = match.periodScores?.total?.away,
                                        matchStatus = match.matchStatus ?: MatchStatus.unknown,
                                        matchPeriod = match.matchPeriod,
                                        matchLiveMinutes = match.matchLiveMinutes,
                                        isLive = match.matchStatus == MatchStatus.Playing,
                                        homeRedCards = match.homeRedCardCount(),
                                        awayRedCards = match.awayRedCardCount(),
                                        isFavorite = match.isFavorite
                                    )
                                }
                            )
                        } ?: emptyList()
                    )
                } ?: emptyList()
        )
    } ?: emptyList()

    // indexOfFirst returns -1 when no stage is current, which falls back to 0. For example, stages
    // [A(not current), B(current)] give 1.
    val defaultStageIndex = stages.indexOfFirst { it.isCurrentStage }.takeIf { it >= 0 } ?: 0
    // The group index is searched only inside the chosen stage. Both indexes stay 0 even when the
    // stage list or its group list is empty, so readers must bounds-check them.
    val defaultGroupIndex = stages.getOrNull(defaultStageIndex)?.groups?.indexOfFirst { it.isCurrentGroup }?.takeIf { it >= 0 } ?: 0

    return LeagueFixtureUiState.Success(
        stages = stages,
        selectedStageIndex = defaultStageIndex,
        selectedGroupIndex = defaultGroupIndex
    )
}
