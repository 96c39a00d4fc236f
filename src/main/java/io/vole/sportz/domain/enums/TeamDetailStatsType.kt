/*
 * Stats tab split between Player and Team, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class TeamDetailStatsType() {
    Player,
    Team,
    unknown
}
