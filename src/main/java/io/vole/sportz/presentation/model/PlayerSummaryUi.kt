/*
 * Data class holding a player's id and name with the team's name and logo, all as strings.
 */
package io.vole.sportz.presentation.model

data class PlayerSummaryUi(
    val id: String,
    val name: String,
    val teamName: String,
    val teamLogo: String
)
