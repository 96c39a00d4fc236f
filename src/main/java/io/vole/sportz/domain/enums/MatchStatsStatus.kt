/*
 * Match stats are either set or notSet, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class MatchStatsStatus() {
    set,
    notSet,
    unknown
}
