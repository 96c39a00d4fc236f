/*
 * Every field is nullable, so readers must null-check each one, including info and recordTime.
 */
package io.vole.sportz.domain.model

data class PostVoteChoiceResponse(
    val __v: Int?,
    val _id: String?,
    val choiceId: String?,
    val id: String?,
    val info: Info?,
    val recordTime: RecordTime?,
    val userId: String?,
    val voteId: String?
)
