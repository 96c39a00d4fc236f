/*
 * League stat categories: goals, goal assists, red and yellow cards, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class LeagueStatType {
    goals,
    goalAssist,
    redCard,
    yellowCard,
    unknown
}
