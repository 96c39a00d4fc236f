/*
 * Keeps an in-memory list of commentator relations that addAll rebuilds wholesale and single calls
 * upsert, filter or delete by id.
 */
package io.vole.sportz.domain.manager

import io.vole.sportz.domain.enums.CommentatorRelation
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.UserCommentator
import javax.inject.Inject

class CommentatorManager @Inject constructor() {

    private val _commentators = ArrayList<CommentatorRelation>()
    val all: ArrayList<CommentatorRelation> get() = _commentators

    fun addAll(commentatorList: List<UserCommentator?>?) {
        _commentators.clear()
        commentatorList?.forEach {
            _commentators.add(
                CommentatorRelation(
                    id = it?.commentatorId,
                    relationStatus = it?.relationStatus?.name?.let { name ->
                        RelationStatus.values()
                            .firstOrNull { status ->
                                status.name.equals(
                                    name,
                                    true
                                )
                            } ?: RelationStatus.unknown
                    }
                )
            )
        }
    }

    fun getFilteredCommentators(relation: RelationStatus): ArrayList<CommentatorRelation> =
        ArrayList(_commentators.filter { it.relationStatus == relation })

    /**
     * An existing entry with the same id is replaced in place, keeping its position; otherwise the
     * new one is appended.
     */
    fun addOrUpdateCommentator(commentator: CommentatorRelation) {
        val updatableIndex =
            _commentators.indexOfFirst { it.id == commentator.id }
        if (updatableIndex == -1) {
            _commentators.add(commentator)
        } else {
            _commentators[updatableIndex] = commentator
        }
    }

    /**
     * Removes every entry with this id and returns whether any was removed.
     */
    fun deleteCommentator(id: String) =
        _commentators.removeIf { commentator -> commentator.id == id }
}
