/*
 * Groups contestants, a Score and a nullable list of CardSummary entries.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TeamLastMatches(
    @SerializedName("opta_id") val optaId: String,
    val contestant: List<Contestant>,
    val totalScore: Score,
    val card: ArrayList<CardSummary>?
)
