/*
 * Links a user and a commentator, with an optional relation status.
 */
package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName
import io.vole.sportz.domain.enums.RelationStatus

data class UserCommentator(
    @SerializedName("_id")
    val id: String,
    val userId: String?,
    val commentatorId: String?,
    val relationStatus: RelationStatus?
)
