/*
 * Sends a prediction vote for a match through the service and wraps the outcome in a Response.
 * Each request carries the app version and the saved language. On a 401 or 403 reply it asks
 * SplashUseCase for a new access token and repeats the vote once, so the token refresh must finish
 * before the second call.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.PredictionRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.ChoiceItem
import io.vole.sportz.domain.model.Prediction
import io.vole.sportz.presentation.util.Response

class PredictionUseCase(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : PredictionRepository {

    /**
     * Returns Empty when the request throws or the reply body is null, Failure with the HTTP code
     * as text for other unsuccessful codes, and Success with the body otherwise.
     */
    override suspend fun votePrediction(matchId: String, choice: ChoiceItem): Response<Prediction> {
        val call = try {
            service.votePrediction(
                appVersion = APP_VERSION,
                language = LocaleManager.getSavedLanguage(MainActivity.appContext),
                matchId = matchId,
                choiceItem = choice
            )
        } catch (e: Exception) {
            return Response.Empty
        }
        if (!call.isSuccessful) {
            // On an auth error, refresh the access token and retry once
            if (call.code() == 401 || call.code() == 403) {
                // If the refresh does not return Success, control leaves the when and reaches the
                // final body check on the first reply.
                when (val response = splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        val call = try {
                            service.votePrediction(
                                appVersion = APP_VERSION,
                                language = LocaleManager.getSavedLanguage(MainActivity.appContext),
                                matchId = matchId,
                                choiceItem = choice
                            )
                        } catch (e: Exception) {
                            return Response.Empty
                        }
                        return if (call.body() != null) Response.Success(call.body()!!)
                        else Response.Empty
                    }

                    else -> {}
                }
            } else  {
                return Response.Failure(call.code().toString())
            }
        }
        return if (call.body() != null) Response.Success(call.body()!!)
        else Response.Empty
    }
}
