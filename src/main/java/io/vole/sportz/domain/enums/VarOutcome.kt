/*
 * VAR outcomes come mostly in pairs such as goal and noGoal, plus cardUpgrade, ownGoal and
 * unknown.
 */
package io.vole.sportz.domain.enums

enum class VarOutcome{

    goal,
    noGoal,
    penalty,
    noPenalty,
    redCard,
    noRedCard,
    cardUpgrade,
    ownGoal,
    unknown
}
