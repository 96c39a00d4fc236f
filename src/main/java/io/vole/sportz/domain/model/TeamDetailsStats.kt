/*
 * Holds a type, display name and integer value, each possibly null.
 */
package io.vole.sportz.domain.model

data class TeamDetailsStats(
    val type: String?,
    val displayName: String?,
    val value: Int?
)
