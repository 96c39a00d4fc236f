/*
 * A named group of date-grouped fixtures, flagged when it is current.
 */
package io.vole.sportz.presentation.model

data class GroupUiModel(
    val displayName: String,
    val id: String,
    val isCurrentGroup: Boolean,
    val fixtures: List<FixtureGroupUiModel>,
)
