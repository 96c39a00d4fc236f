/*
 * Groups one competition's standing divisions under a standing type, with a last-updated string.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.StandingType

data class Standing(
    val competition: IdNameModel,
    val tournamentCalendar: IdNameModel,
    val lastUpdated: String,
    val standingType: StandingType,
    val groups: List<Division>
    )
