/*
 * Carries an optional standings list, and callers must handle a null items value.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.LeagueStandings

data class LeagueStandingTabData(
    val items: List<LeagueStandings>?,
)
