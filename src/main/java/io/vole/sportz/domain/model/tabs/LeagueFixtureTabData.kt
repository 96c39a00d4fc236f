/*
 * Holds a nullable fixture list, so a null list and an empty list stay distinguishable.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.LeagueFixture

data class LeagueFixtureTabData(
    val items: List<LeagueFixture>?,
)
