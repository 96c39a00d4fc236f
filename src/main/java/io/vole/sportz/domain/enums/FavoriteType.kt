/*
 * Favorite categories: team, league, match and player, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class FavoriteType {
    team,
    league,
    match,
    player,
    unknown
}
