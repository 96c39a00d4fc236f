/*
 * Suspending calls that read all commentators with the user's relations and read the user's own
 * commentators. They also change relations, either one commentator at a time or as a whole
 * UserCommentators set.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.CommentatorsResponse
import io.vole.sportz.domain.model.UserCommentator
import io.vole.sportz.domain.model.UserCommentatorUpdate
import io.vole.sportz.domain.model.UserCommentators

interface CommentatorRepository {
    suspend fun getAllCommentatorWithRelations(): CommentatorsResponse?

    suspend fun getUserCommentator(): List<UserCommentator>?

    suspend fun updateUserCommentator(
        commentatorId: String?,
        relationStatus: RelationStatus?
    ): UserCommentatorUpdate?

    suspend fun updateUserCommentators(commentators: UserCommentators?): UserCommentators?
}
