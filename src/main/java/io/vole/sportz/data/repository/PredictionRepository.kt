/*
 * One suspending call that submits a ChoiceItem vote for a match and returns the resulting
 * Prediction, wrapped in Response.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.presentation.util.Response

interface PredictionRepository {
    suspend fun votePrediction(
        matchId: String, choice: ChoiceItem
    ): Response<Prediction?>

}
