/*
 * Wraps a mutable ArrayList of untyped elements, so readers must cast items.
 */
package io.vole.sportz.domain.model

data class FavoriteFutureMatchList(
    val list: ArrayList<Any>
)
