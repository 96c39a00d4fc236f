/*
 * Lineup state is set or notSet, plus unknown; MatchStatsStatus has the same entries.
 */
package io.vole.sportz.domain.enums

enum class LineUpTabStatus() {
    set,
    notSet,
    unknown
}
