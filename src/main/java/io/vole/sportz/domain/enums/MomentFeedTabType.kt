/*
 * Moment feed tab kinds Generic and Match, plus Idle; there is no unknown entry.
 */
package io.vole.sportz.domain.enums

enum class MomentFeedTabType {
    Generic,
    Match,
    Idle
}
