/*
 * Gson maps the JSON key items onto competitions through SerializedName.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class LeagueStandings(
    val displayName: String?,
    @SerializedName("items")
    val competitions: ArrayList<LeagueStandingItem>?
)
