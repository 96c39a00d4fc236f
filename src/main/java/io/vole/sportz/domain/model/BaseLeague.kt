/*
 * Describes a league; isSelected is a var, so it can change after construction.
 */
package io.vole.sportz.domain.model

data class BaseLeague(
    val leagueLogo: String?,
    val leagueName: String?,
    val leagueId: String,
    var isSelected: Boolean
)
