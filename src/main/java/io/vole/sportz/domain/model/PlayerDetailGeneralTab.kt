/*
 * Pairs a full Player2 profile with the next match, which can be null.
 */
package io.vole.sportz.domain.model

data class PlayerDetailGeneralTab(
    val player: Player2,
    val nextMatch: NextMatch?
)
