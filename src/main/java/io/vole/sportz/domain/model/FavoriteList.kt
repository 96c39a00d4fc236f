/*
 * Wraps a mutable ArrayList of Favorite values in one data class.
 */
package io.vole.sportz.domain.model

data class FavoriteList(
    val list: ArrayList<Favorite>
)
