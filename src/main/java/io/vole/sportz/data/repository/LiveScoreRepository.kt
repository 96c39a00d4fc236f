/*
 * Declares the suspend reads behind live scores: the matches for a moment in time, match and
 * player stats, voice notes, search, and the announcement and constant message. Each returns a
 * nullable model.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.AllMatchesResponse
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.VoiceNotesTabResponse
import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatsResponse
import io.vole.sportz.domain.model.search.SearchResult

interface LiveScoreRepository {
    /**
     * Both timestamp and timezone go in as strings.
     */
    suspend fun getAllMatch(timestamp: String, timezone: String): AllMatchesResponse?
    suspend fun getVoiceNotes(page: Int?): VoiceNotesTabResponse?
    suspend fun getMatchSummary(id: String): MatchSummary?
    suspend fun getConstantMessage(): ConstantMessage?
    suspend fun getAnnouncement(): CampaignResponse?
    suspend fun search(query: String): SearchResult?
    suspend fun getPlayerMatchStats(playerId: String, matchId: String): PlayerMatchStatsResponse?
}
