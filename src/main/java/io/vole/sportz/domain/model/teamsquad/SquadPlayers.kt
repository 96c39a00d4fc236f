/*
 * Holds one squad member's profile and match tallies as an immutable value, with every field
 * nullable so a record can exist even when any value is absent.
 */
package io.vole.sportz.domain.model.teamsquad

/**
 * Equality, hashing and copy() compare all 22 properties, so two players match only if every
 * field, including nulls, is equal.
 */
data class SquadPlayers(
    val id: String?,
    val type: String?,
    val firstName: String?,
    val lastName: String?,
    val matchName: String?,
    val nationality: String?,
    val dateOfBirth: Long?,
    val countryOfBirth: String?,
    val foot: String?,
    val status: String?,
    val active: String?,
    val height: Int?,
    val weight: Int?,
    val shirtNumber: Int?,
    val playerPhoto: String?,
    val position: String?,
    val gameStarted: Int?,
    val playedMatch: Int?,
    val yellowCard: Int?,
    val redCard: Int?,
    val goals: Int?,
    val goalAssist: Int?
)
