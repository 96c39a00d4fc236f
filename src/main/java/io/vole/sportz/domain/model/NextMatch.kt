/*
 * Describes a match with its contestants and optional details; Gson fills optaId from the
 * "opta_id" JSON key.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Local date, time, stadium and league info may be null; id and contestant list may not.
 */
data class NextMatch(
    @SerializedName("opta_id")
    val optaId: String,
    val contestant: List<Contestant>,
    val localDate: String?,
    val localTime: String?,
    val stadium: String?,
    val leagueInfo: LeagueInfo?,
)
