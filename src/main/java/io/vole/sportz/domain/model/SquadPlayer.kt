/*
 * Immutable record of one squad member, where only playerId is required and every other attribute
 * may be null.
 */
package io.vole.sportz.domain.model

/**
 * Data class equality, hashing and copy cover all fifteen properties, nullable ones included.
 */
data class SquadPlayer (
    val playerId: String,
    val type: String?,
    val firstName: String?,
    val lastName: String?,
    val matchName: String?,
    val shirtNumber: Int?,
    val position: String?,
    val nationality: String?,
    val birthDate: String?,
    val height: Int?,
    val foot: String?,
    val teamId: String?,
    val playerPhoto: String?,
    val goals: Int?,
    val goalAssist: Int?
)
