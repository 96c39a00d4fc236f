/*
 * Callback fired with a player's id when a player is clicked.
 */
package io.vole.sportz.presentation.components.tabs

fun interface StatsTabListener {
    fun onClickPlayer(playerId: String)
}
