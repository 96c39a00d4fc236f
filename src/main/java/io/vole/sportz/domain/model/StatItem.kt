/*
 * Named player stat list whose mutable isExpanded flag starts false by default.
 */
package io.vole.sportz.domain.model

data class StatItem(
    val name: String,
    val player: List<StatPlayerItem>,
    var isExpanded: Boolean = false
)
