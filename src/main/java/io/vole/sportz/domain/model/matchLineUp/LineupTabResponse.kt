/*
 * Pairs a nullable list of lineups with a mutable ad item that defaults to null.
 */
package io.vole.sportz.domain.model.matchLineUp

import io.vole.sportz.domain.model.adserver.LineUpItem

data class LineupTabResponse(
    val items: List<Lineup>?,
    var adItem: LineUpItem? =null
)
