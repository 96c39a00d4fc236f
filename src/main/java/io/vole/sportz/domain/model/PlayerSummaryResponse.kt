/*
 * Plain data holder for a player summary; the JSON key opta_id fills id, and every field is
 * nullable.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PlayerSummaryResponse(
    @SerializedName("opta_id")
    val id: String?,
    val name: String?,
    val shirtNumber: String?,
    val teamId: String?,
    val teamName: String?,
    val teamLogo: String?,
    val seasonNames: ArrayList<String>?
)
