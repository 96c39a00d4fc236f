/*
 * Wraps a TeamDetailResponse with a required name, logo and code, while displayName may be null.
 */
package io.vole.sportz.domain.model

data class TeamLineUp(
    val teamDetail: TeamDetailResponse,
    val name: String,
    val logo: String,
    val code: String,
    val displayName: String?,
)
