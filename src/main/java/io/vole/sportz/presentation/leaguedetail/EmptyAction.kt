/*
 * A shared no-op callback: invoking it does nothing.
 */
package io.vole.sportz.presentation.leaguedetail

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
