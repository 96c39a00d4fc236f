/*
 * Defines a single-callback contract for back clicks; implementers decide what follows.
 */
package io.vole.sportz.presentation.leaguedetail

interface TopBarEvents {
    fun onClickBack()
}
