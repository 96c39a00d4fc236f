/*
 * Holds a match prediction with its choices, votes and the user's answer; userAnswer, code and
 * statusCode stay mutable after construction.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.ChoiceItem

data class Prediction(
    val recordTime: Time,
    val predictionId: String,
    val matchId: String,
    val matchDate: String?,
    val matchTime: String?,
    val question: String?,
    val choice: Choices?,
    val expireTime: Long?,
    val vote: Vote?,
    val votePercentage: VotePercentage?,
    val logo: Logo?,
    var userAnswer: ChoiceItem?,
    var code: Int?,
    var statusCode: Int?
) {
    /**
     * False once answered or expired; a null expireTime counts as 0, so 0 > now is false.
     */
    val isAnswerable: Boolean
        get() = userAnswer == null && (expireTime ?: 0) > System.currentTimeMillis()
}
