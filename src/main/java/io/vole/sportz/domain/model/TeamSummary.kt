/*
 * A compact team record carrying identifiers, names, logo and a lastSix string.
 */
package io.vole.sportz.domain.model

/**
 * The opta_id property keeps its snake_case name without an annotation.
 */
data class TeamSummary(
    val opta_id: String?,
    val id: String?,
    val name: String?,
    val logo: String?,
    val code: String?,
    val displayName: String?,
    val officialName: String?,
    val lastSix: String?
)
