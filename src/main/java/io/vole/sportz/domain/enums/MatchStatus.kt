/*
 * Match states from Fixture through Played, including postponed, cancelled, suspended and awarded.
 */
package io.vole.sportz.domain.enums

enum class MatchStatus(){
    Played,
    Playing,
    Fixture,
    Postponed,
    Cancelled,
    Suspended,
    Awarded,
    unknown
}
