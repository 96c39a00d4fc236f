/*
 * Groups match details under one competition; matches is a var ArrayList, reassignable and
 * editable in place.
 */
package io.vole.sportz.domain.model

data class LeagueResponse(
    val competitionName: String?,
    val competitionCode: String?,
    val competitionId: String,
    val competitionLogo: String?,
    val displayName: String?,
    var matches: ArrayList<MatchDetailResponse>
)
