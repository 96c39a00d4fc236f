/*
 * Player overview section kinds: property, next match and career stats, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class PlayerOverviewType{
    property,
    nextMatch,
    careerStats,
    unknown
}
