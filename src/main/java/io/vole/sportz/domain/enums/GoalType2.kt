/*
 * Goal kinds spelled out: goal, ownGoal and penaltyGoal, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class GoalType2{
    goal,
    ownGoal,
    penaltyGoal,
    unknown
}
