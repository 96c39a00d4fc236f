/*
 * A poll with choices, end time, active and answered flags, question, vote total and relations,
 * all nullable.
 */
package io.vole.sportz.domain.model

data class Votes(
    val choices: List<Choice>?,
    val endTime: Long?,
    val id: String?,
    val isActive: Boolean?,
    val answered: Boolean?,
    val question: String?,
    val totalVotes: Int?,
    val recordTime: RecordTime?,
    val relations: List<Relation>?,
)
