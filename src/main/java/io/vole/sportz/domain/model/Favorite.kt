/*
 * Favorite entry whose id, icon URL and type are non-null strings.
 */
package io.vole.sportz.domain.model

data class Favorite(
    val id: String,
    val iconUrl: String,
    val type: String,
)
