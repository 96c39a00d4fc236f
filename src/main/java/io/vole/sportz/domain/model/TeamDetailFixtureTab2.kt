/*
 * Lists competition groups under an optional label and TeamSeasonContentType; every field is
 * nullable.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.TeamSeasonContentType

data class TeamDetailFixtureTab2(val displayName:String?,val type:TeamSeasonContentType?,val items:List<TeamDetailCompetition>?)
