/*
 * A performer is either a team or a player, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class PerformerType {
    team,
    player,
    unknown
}
