/*
 * Immutable squad member record shaped for Gson: SerializedName maps snake_case JSON keys such as
 * first_name onto camelCase properties.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Properties without SerializedName, such as yellowCard or playedMatch, are read from JSON keys
 * spelled exactly like the property names.
 */
data class SquadPlayer2(
    val id: String,
    val type: String?,

    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("match_name") val matchName: String?,
    val nationality: String?,
    @SerializedName("date_of_birth") val birthDate: String?,
    @SerializedName("country_of_birth") val countryOfBirth: String?,
    val height: Int?,
    val weight: Int?,
    @SerializedName("shirt_number") val shirtNumber: Int?,
    val foot: String?,

    val status: String?,
    val active: String?,
    val yellowCard: Int?,
    val redCard: Int?,
    val gameStarted: Int?,
    val goals: Int?,
    val goalAssist: Int?,
    val playedMatch: Int?
)
