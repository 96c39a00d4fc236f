/*
 * Describes one fixture section with a nullable name, item list and current-stage flag.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName

data class LeagueFixture(val displayName: String?,
                         @SerializedName("items")
                         val seasonGroup: List<LeagueFixtureItem>?,
                         val currentStage: Boolean?)
