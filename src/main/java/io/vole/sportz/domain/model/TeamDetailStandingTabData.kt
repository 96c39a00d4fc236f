/*
 * Pairs a standing tab's display name with its nullable list of standing entries.
 */
package io.vole.sportz.domain.model

data class TeamDetailStandingTabData(
    val displayName: String?,
    val items: List<StandingTabContent>?,
)
