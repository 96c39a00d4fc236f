/*
 * Describes the item a favorite points to, keyed by a required, non-null id.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.FavoriteType

/**
 * Every field from team1 onward has a default (empty string, false or zero), so callers may leave
 * them out.
 */
data class FavoriteTarget(
    val id: String,
    val interactableType: FavoriteType?,
    val name: String?,
    val photoUrl: String?,

    // event
    val team1: String = "",
    val team2: String = "",
    val time: String = "",
    val score: String = "",
    val isLive: Boolean = false,
    val homeRedCardCount: Int = 0,
    val awayRedCardCount: Int = 0,

    val isFavorite: Boolean = false
)
