/*
 * Names a knockout stage by id and holds its fixtures, grouped by date.
 */
package io.vole.sportz.domain.model

data class KnockoutStage(val displayName: String,
                         val id: String,
                         val fixtures: List<KnockoutMatchGroup>)
