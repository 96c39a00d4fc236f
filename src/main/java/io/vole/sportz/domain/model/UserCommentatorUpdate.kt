/*
 * Pairs a commentator id with a relation status, both nullable.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.RelationStatus

data class UserCommentatorUpdate(
    val commentatorId: String?,
    val relationStatus: RelationStatus?
)
