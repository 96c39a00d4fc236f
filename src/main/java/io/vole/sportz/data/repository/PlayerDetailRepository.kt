/*
 * Suspending calls for a player's summary and tabs, a competition season's tabs, and a tab's
 * details fetched by URL as an untyped Any? that callers must type-check.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.PlayerSummaryResponse
import io.vole.sportz.domain.model.Tab

import java.util.ArrayList

interface PlayerDetailRepository {
    suspend fun getPlayerSummary(id: String) : PlayerSummaryResponse?
    suspend fun getPlayerDetailTabs(id: String): ArrayList<Tab>?
    suspend fun getPlayerDetailSeason(competitionId: String, seasonName: String) : ArrayList<Tab>?
    suspend fun getTabDetail(url: String): Any?
}
