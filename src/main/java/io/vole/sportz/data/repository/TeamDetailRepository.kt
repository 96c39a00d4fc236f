/*
 * Suspending calls for a team's summary, its tabs by season name or by id, and a tab's details
 * fetched by URL as an untyped Any?.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamSummaryResponse

import java.util.ArrayList

interface TeamDetailRepository {
    suspend fun getTeamSummary(teamId: String) : TeamSummaryResponse?
    suspend fun getTeamDetailTabs(teamId: String, seasonName: String) : ArrayList<Tab>?
    suspend fun getTeamDetail(id: String): ArrayList<Tab>?
    suspend fun getTabDetail(url: String): Any?
}
