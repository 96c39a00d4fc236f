/*
 * Wraps a mutable ArrayList of id strings; the list itself is non-null.
 */
package io.vole.sportz.domain.model

data class FavoriteIdList(
    val list: ArrayList<String>
)
