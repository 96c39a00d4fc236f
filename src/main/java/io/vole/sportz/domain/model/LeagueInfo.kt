/*
 * Carries a league's identity and display fields; only id is non-null.
 */
package io.vole.sportz.domain.model

data class LeagueInfo(
    val id: String,
    val leagueName: String?,
    val leagueLogo: String?,
    val leagueId: String?
)
