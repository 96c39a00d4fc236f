/*
 * Suspending calls for a league summary and for a league's tab lists, fetched by league id, by
 * competition id, or by competition id with a season name.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.Tab

import java.util.ArrayList

interface LeagueDetailRepository {
    suspend fun getLeagueSummary(leagueId: String) : LeagueSummaryResponse?
    suspend fun getLeagueDetailTabs(leagueId: String) : ArrayList<Tab>?
    suspend fun getLeagueDetailSeason(competitionId: String, seasonName: String) : ArrayList<Tab>?
    suspend fun getLeagueDetail(competitionId: String) : ArrayList<Tab>?
}
