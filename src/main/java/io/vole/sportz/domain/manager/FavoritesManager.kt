/*
 * Holds favorite targets in memory, one per id: addFavorite ignores an id already present, and
 * getList returns a fresh filtered copy by type.
 */
package io.vole.sportz.domain.manager

import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteTarget
import javax.inject.Inject

class FavoritesManager @Inject constructor() {

    private val _all: ArrayList<FavoriteTarget> = ArrayList()

    fun getList(type: FavoriteType): ArrayList<FavoriteTarget> =
        ArrayList(_all.filter { it.interactableType == type })

    fun isFavorite(id: String): Boolean = _all.any { it.id == id }

    fun addFavorite(target: FavoriteTarget) {
        if (!_all.any { it.id == target.id }) {
            _all.add(target)
        }
    }

    /**
     * Removes only the first entry with this id; an unknown id does nothing.
     */
    fun deleteFavorite(id: String) {
        val target = _all.firstOrNull { it.id == id }
        target?.let { _all.remove(target) }
    }

    fun clearFavorites() {
        _all.clear()
    }
}
