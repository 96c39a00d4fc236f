/*
 * Wraps an untyped ArrayList, so its items can be of any type.
 */
package io.vole.sportz.domain.model

data class LiveMatchList (
    val list : ArrayList<Any>
)
