/*
 * Fixture ordering choices: by league or by date, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class TeamFixtureItemsType {
    sort_by_league,
    sort_by_date,
    unknown
}
