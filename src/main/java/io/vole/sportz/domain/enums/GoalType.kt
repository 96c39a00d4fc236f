/*
 * Three abbreviated goal codes plus unknown, matching GoalType2 in count.
 */
package io.vole.sportz.domain.enums

enum class GoalType{
    G,
    OG,
    PG,
    unknown
}
