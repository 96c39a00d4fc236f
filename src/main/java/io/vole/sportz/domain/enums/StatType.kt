/*
 * Stat kinds in two groups, plain names first and then match-prefixed names; the string keys in
 * ConstantsKt use different camelCase spellings.
 */
package io.vole.sportz.domain.enums

enum class StatType(){
    yellowCard,
    shotsOnTarget,
    shotMissed,
    attempts,
    faul,
    possession,
    corner,

    matchCornerTaken,
    matchGoals,
    matchTotalThrows,
    matchTotalScoringAtt,
    matchTotalOffside,
    matchOnTargetScoringAtt,
    matchPossessionPercentage,
    matchTotalYellowCard,
    matchShotOffTarget,
    matchGoalsConceded,
    unknown

}
