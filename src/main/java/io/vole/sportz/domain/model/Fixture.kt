/*
 * Wraps a non-null list of LeagueResponse competitions, which may be empty.
 */
package io.vole.sportz.domain.model

data class Fixture(
    val competitions: List<LeagueResponse>
)
