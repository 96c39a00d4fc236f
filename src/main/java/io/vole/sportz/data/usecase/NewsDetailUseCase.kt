/*
 * Loads one news item by id, sending the app version and the saved language with the request, and
 * maps the HTTP result onto Response. A thrown exception becomes Failure with its message. A
 * successful reply becomes Success, or Empty when the body is null. On 401 or 403 it asks
 * splashUseCase for a new access token and, only if that succeeds, sends the same request once
 * more.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.NewsDetailRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.NewsDetail
import io.vole.sportz.presentation.util.Response

import javax.inject.Inject

class NewsDetailUseCase @Inject constructor(private val service: SportzService, private val splashUseCase: SplashUseCase) : NewsDetailRepository {
    override suspend fun getNewsDetail(id: String): Response<NewsDetail> {
        val response = try {
            service.getNewsDetail(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id)
        } catch (e: java.lang.Exception) {
            return Response.Failure(e.message)
        }

        if (response.isSuccessful) {
            // The elvis `return` leaves the whole function, so a 2xx reply with a null body yields
            // Empty rather than a Success holding null.
            return Response.Success(response.body() ?: return Response.Empty)
        } else {
            // Only 401 and 403 lead to a token refresh; any other failing code, such as 404 or
            // 500, gives Failure("Error") at once.
            if (response.code() != 401 && response.code() != 403) {
                return Response.Failure("Error")
            } else {
                val newTokenResult = splashUseCase.getNewAccessToken()
                if (newTokenResult is Response.Success) {
                    val response1 = try {
                        service.getNewsDetail(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id)
                    } catch (e: java.lang.Exception) {
                        return Response.Failure(e.message)
                    }

                    // There is just one retry: a second 401 or 403 is not refreshed again and
                    // becomes Failure("Error").
                    return if (response1.isSuccessful) Response.Success(response1.body() ?: return Response.Empty) else Response.Failure("Error")
                } else {
                    // Token refresh failed: report the original error response as a failure
                    return Response.Failure("Error")
                }
            }
        }
    }
}
