/*
 * Holds one player's profile as Gson parses it from JSON, where @SerializedName maps snake_case
 * keys such as "_id" and "opta_id" onto camelCase properties.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class Player2(
    @SerializedName("_id")
    val id: String,
    @SerializedName("opta_id")
    val optaId: String,
    val type: String?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("match_name")
    val matchName: String?,
    val position: String?,
    val nationality: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: Long?,
    @SerializedName("country_of_birth")
    val countryOfBirth: String?,
    val height: Int?,
    val weight: Int?,
    val foot: String,
    @SerializedName("shirt_number")
    val shirtNumber: Int?,
    @SerializedName("team_opta_id")
    val teamOptaId: String?,
    val playerPhoto: String?
)
