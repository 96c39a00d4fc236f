/*
 * Suspending calls for the user's favorites, each scoped by a FavoriteType, plus lookups of all
 * teams, all leagues and the teams of one league.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.domain.model.FavoriteResponse
import io.vole.sportz.domain.model.FavoriteUpdateRequest
import io.vole.sportz.domain.model.TeamSummary

import java.util.ArrayList
import java.util.HashMap

interface FavoriteRepository {
    suspend fun getAllFavorites(type: FavoriteType?) : List<FavoriteResponse>?
    suspend fun getFavoriteItem(ids: String?, type: FavoriteType?) : List<FavoriteResponse>?
    suspend fun addFavorite(id: String?, type: FavoriteType?) : FavoriteResponse?
    suspend fun deleteFavorite(id: String?, type: FavoriteType?)
    /**
     * Unlike getFavoriteItem, which takes ids as one string, this takes id lists grouped under
     * string keys. updateFavorites likewise sends additions and removals together in a single
     * call.
     */
    suspend fun getFavoriteFiltered(ids: HashMap<String, List<String>>?, type: FavoriteType?) : List<FavoriteResponse>?
    suspend fun updateFavorites(
        addIds: ArrayList<String>?,
        removeIds: ArrayList<String>?,
        type: FavoriteType?
    ) : FavoriteUpdateRequest?
    suspend fun getAllTeams() : ArrayList<BaseTeam>?
    suspend fun getAllLeagues() : ArrayList<BaseLeague>?
    suspend fun getAllTeamsByLeagueId(leagueId:String?) : ArrayList<TeamSummary>?
}
