/*
 * The Gson shape of a team summary response; two keys are renamed through SerializedName.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

/**
 * opta_id maps to optaId and official_name to officialNames; other keys must match property names
 * exactly, and absent keys leave null.
 */
data class TeamSummaryResponse(
    @SerializedName("opta_id")
    val optaId: String?,
    val code: String?,
    @SerializedName("official_name")
    val officialNames: String?,
    val logo: String?,
    val country: String?,
    val displayName: String?,
    val seasonNames: ArrayList<String>?
)
