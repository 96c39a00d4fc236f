/*
 * Groups the matches that share one match date, stored as a Long.
 */
package io.vole.sportz.presentation.model

data class FixtureGroupUiModel(
    val matchDate: Long,
    val matches: List<MatchUiModel>
)
