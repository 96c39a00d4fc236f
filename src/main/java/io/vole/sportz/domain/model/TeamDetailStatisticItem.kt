/*
 * Pairs an optional name with a mutable list of StatisticItem entries.
 */
package io.vole.sportz.domain.model

import java.util.ArrayList

data class TeamDetailStatisticItem(
    val name: String?,
    val stats: ArrayList<StatisticItem>
)
