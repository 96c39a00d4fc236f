/*
 * Squad tab kinds: players or departed, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class TeamDetailSquadTabType() {
    players,
    departed,
    unknown
}
