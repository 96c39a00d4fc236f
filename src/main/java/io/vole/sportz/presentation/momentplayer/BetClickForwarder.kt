/*
 * Exposes a bet-click callback as a two-argument function, passing name and URL through unchanged,
 * nulls included.
 */
package io.vole.sportz.presentation.momentplayer

class BetClickForwarder(
    private val onClickBet: ((betName: String?, betUrl: String?) -> Unit)
) : (String?, String?) -> Unit {
    override fun invoke(betName: String?, betUrl: String?) = onClickBet.invoke(betName, betUrl)
}
