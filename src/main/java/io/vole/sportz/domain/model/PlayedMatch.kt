/*
 * Pairs a match id with its contestants and a non-null total Score; Gson reads the id from
 * "opta_id".
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class PlayedMatch(
    @SerializedName("opta_id")
    val optaId: String,
    val contestant: List<Contestant>,
    val totalScore: Score,
)
