/*
 * Identifies one team by id and names, plus its TeamPosition.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.TeamPosition

data class TeamDetail(val id:String,val shortName:String,val officialName:String,val position: TeamPosition)
