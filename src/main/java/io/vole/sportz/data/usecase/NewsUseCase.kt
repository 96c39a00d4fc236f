/*
 * Loads the list of news tabs for the app version and the saved language, and maps the HTTP result
 * onto Response. A thrown exception becomes Failure with its message. A successful reply becomes
 * Success, or Empty when the body is null. On 401 or 403 it asks splashUseCase for a new access
 * token and, only if that succeeds, repeats the request once with the same mapping.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.NewsRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.NewsTab
import io.vole.sportz.presentation.util.Response

import java.util.ArrayList

import javax.inject.Inject

class NewsUseCase @Inject constructor(private val service: SportzService, private val splashUseCase: SplashUseCase) : NewsRepository {
    override suspend fun getNews(): Response<out ArrayList<NewsTab>> {
        val response = try {
            service.getNews(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (e: java.lang.Exception) {
            return Response.Failure(e.message)
        }

        if (response.isSuccessful) {
            // The `return` inside the elvis exits getNews itself, so a null body yields Empty
            // instead of wrapping null in Success.
            return Response.Success(response.body() ?: return Response.Empty)
        } else {
            // Any failing code other than 401 or 403, for example 500, skips the refresh and fails
            // at once.
            if (response.code() != 401 && response.code() != 403) {
                return Response.Failure("Error")
            } else {
                val newTokenResult = splashUseCase.getNewAccessToken()
                if (newTokenResult is Response.Success) {
                    val response1 = try {
                        service.getNews(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                    } catch (e: java.lang.Exception) {
                        return Response.Failure(e.message)
                    }

                    // The retried call is not refreshed again, so a second 401 also ends as
                    // Failure("Error").
                    if (!response1.isSuccessful) return Response.Failure("Error")
                    return Response.Success(response1.body() ?: return Response.Empty)
                } else {
                    // Token refresh failed: report the original error as a failure
                    return Response.Failure("Error")
                }
            }
        }
    }
}
