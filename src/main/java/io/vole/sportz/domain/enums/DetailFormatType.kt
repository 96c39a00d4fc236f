/*
 * Detail screen kinds for team or player, with snake_case names, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class DetailFormatType {
    team_detail,
    player_detail,
    unknown
}
