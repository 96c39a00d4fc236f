/*
 * Passes the match id and chosen option to the prediction use case and returns its Response
 * unchanged.
 */
package io.vole.sportz.presentation.feed

import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.presentation.util.Response

suspend fun FeedViewModel.votePredictionResult(matchId: String, choice: ChoiceItem): Response<Prediction> {
    return predictionUseCase.votePrediction(matchId, choice)
}
