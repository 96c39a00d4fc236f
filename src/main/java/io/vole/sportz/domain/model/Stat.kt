/*
 * One stat row; displayName is var, so it can change after construction.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.StatType

data class Stat(
    val type: StatType,
    val homeTeam: String,
    val awayTeam: String,
    var displayName: String
)
