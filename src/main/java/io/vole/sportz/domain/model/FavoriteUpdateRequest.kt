/*
 * Carries favorite ids to add and to remove, either list nullable, plus a type.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.FavoriteType

data class FavoriteUpdateRequest(
    val addIds: ArrayList<String>?,
    val removeIds: ArrayList<String>?,
    val interactableType: FavoriteType?,
)
