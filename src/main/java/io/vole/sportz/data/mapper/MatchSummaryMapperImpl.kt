/*
 * Produces a fresh MatchSummary from an existing one and copies every field as is, with two
 * exceptions. Each team's name goes through getCorrectName, and a null iKey becomes an empty
 * string.
 */
package io.vole.sportz.data.mapper

import io.vole.sportz.common.Mapper
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.TeamSummary

import javax.inject.Inject

class MatchSummaryMapperImpl @Inject constructor() :
    Mapper<MatchSummary, MatchSummary> {

    override fun map(input: MatchSummary): MatchSummary {
        // The team name uses the first non-null of name, displayName and officialName, or an empty
        // string if all are null. For example, a null name with displayName "A/B" gives "AB". A
        // null teams list stays null, and a null team entry becomes a TeamSummary with null fields
        // and an empty name.
        return MatchSummary(
            id = input.id,
            matchDateTime = input.matchDateTime,
            teams = input.teams?.map { team ->
                TeamSummary(
                    opta_id = team?.opta_id,
                    id = team?.id,
                    name = getCorrectName(team?.name ?: team?.displayName ?: team?.officialName ?: ""),
                    logo = team?.logo,
                    code = team?.code,
                    displayName = team?.displayName,
                    officialName = team?.officialName,
                    lastSix = team?.lastSix
                )
            },
            periodScores = input.periodScores,
            matchLiveMinutes = input.matchLiveMinutes,
            matchLiveSeconds = input.matchLiveSeconds,
            matchStatus = input.matchStatus,
            matchPeriod = input.matchPeriod,
            stageId = input.stageId,
            seriesId = input.seriesId,
            card = input.card,
            isFavorite = input.isFavorite,
            goal = input.goal,
            iKey = input.iKey ?: "",
            winner= input.winner,
            competitionId = input.competitionId,
            tournamentCalendarId = input.tournamentCalendarId,
            stageName = input.stageName
        )
    }
}
