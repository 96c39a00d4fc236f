/*
 * One career spell at a team, with years and counts, where every field is nullable.
 */
package io.vole.sportz.domain.model

data class PlayerCareerItem(
    val id: String?,
    val team: String?,
    val logo: String?,
    val startYear: String?,
    val endYear: String?,
    val appearances: Int?,
    val goals: Int?,
    val assists: Int?,
)
