/*
 * References the competition of a team fixture by id, display name and logo, each nullable.
 */
package io.vole.sportz.domain.model

data class TeamFixtureCompetition(
    val id: String?,
    val displayName: String?,
    val logo: String?,
)
