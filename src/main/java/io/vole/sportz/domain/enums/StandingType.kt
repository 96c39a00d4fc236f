/*
 * Standing groupings: conference, group or league, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class StandingType () {
    conference,
    group,
    league,
    unknown
}
