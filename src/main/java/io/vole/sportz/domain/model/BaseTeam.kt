/*
 * Describes a team parsed with Gson: optaId, officialName and competitionOptaId map from
 * snake_case JSON keys, and isSelected stays mutable.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class BaseTeam(
    @SerializedName("opta_id") val optaId: String,
    val code: String?,
    val name: String?,
    @SerializedName("official_name") val officialName: String?,
    @SerializedName("competition_opta_id") val competitionOptaId: String?,
    val logo: String?,
    var isSelected: Boolean
)
