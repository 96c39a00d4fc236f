/*
 * A String click callback that ignores its argument and does nothing.
 */
package io.vole.sportz.presentation.playerdetail

internal val PlayerDetailNoOpClick: (String) -> Unit = {}
