/*
 * Pairs a penalty outcome type with the team's penalty number as text.
 */
package io.vole.sportz.domain.model.matchevents

import io.vole.sportz.domain.enums.PenaltyOutcomeType

data class PenaltyOutcome(
    val penaltyOutcomeType:PenaltyOutcomeType,
    val teamPenaltyNumber:String,
)
