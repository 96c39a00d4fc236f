/*
 * Tabs of the match detail screen; each ordinal follows this declaration order.
 */
package io.vole.sportz.domain.enums

enum class MatchDetailScreenTab {
    MatchDetails,
    Lineups,
    Comparison,
    Stats,
    Standings,
    Iddaa,
    Comments,
    unknown
}
