/*
 * Groups statistic items under a nullable type and display name.
 */
package io.vole.sportz.domain.model

data class MatchStatsGeneral(
    val type: String?,
    val displayName: String?,
    val items: ArrayList<MatchStatItem>?
)
