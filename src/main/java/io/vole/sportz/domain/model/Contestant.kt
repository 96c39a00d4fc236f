/*
 * Describes a team as Gson maps it, with SerializedName renaming the snake_case keys; only _id,
 * optaId and competitionOptaId are declared non-null, so every other field may be missing.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class Contestant(
    val _id: String,
    @SerializedName("opta_id")
    val optaId: String,
    val code: String?,
    val name: String?,
    val displayName: String?,
    @SerializedName("official_name")
    val officialName: String?,
    val shortName: String?,
    @SerializedName("competition_opta_id")
    val competitionOptaId: String,
    val logo: String?,
    val lastSix: String?,
    val competition: Competition2?,
    val side: String?,
    val position: String?,
    val country: Country?
)
