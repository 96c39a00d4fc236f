/*
 * Fetches a player's detail data (tab list, season tabs, a tab's detail and a summary) from
 * SportzService, sending the app version and saved language with each request. All four methods
 * follow the same path: make the call, return an empty fallback if it throws, and on a 401 or 403
 * ask SplashUseCase for a new access token and repeat the same call once. The last response's body
 * is then returned, or an empty list or null if there is none. No state is kept between calls
 * beyond the two injected collaborators.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.PlayerDetailRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.PlayerSummaryResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject

class PlayerDetailUseCase @Inject constructor(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase,
) : PlayerDetailRepository {

    // Each call is retried once with a refreshed token on 401/403; failures of the
    // token refresh itself are not caught here.
    override suspend fun getPlayerDetailTabs(id: String): ArrayList<Tab> {
        // A thrown exception, such as a network failure, ends the method with an empty list, so
        // callers cannot tell it apart from a player with no tabs.
        var response = try {
            service.getPlayerDetailTabs(
                            APP_VERSION,
                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                id
            )
        } catch (e: Exception) {
            return ArrayList()
        }

        if (!response.isSuccessful) {
            // Only 401 and 403 lead to a token refresh; any other failure, such as a 500, goes
            // straight to the final return, where body() is null for an unsuccessful Retrofit
            // response and an empty list results.
            if (response.code() == 401 || response.code() == 403) {
                // Any refresh result other than Response.Success keeps the first failed response,
                // so the method still ends with an empty list.
                when (splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        response = try {
                            // The language is read again for the retry, so it reflects the saved
                            // setting at that moment rather than the value used by the first
                            // request.
                            service.getPlayerDetailTabs(
                                            APP_VERSION,
                                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                                id
                            )
                        } catch (e: Exception) {
                            return ArrayList()
                        }
                    }
                    else -> {}
                }
            }
        }

        // Covers both a successful response with no body and a failed response left after the
        // retry.
        return response.body() ?: ArrayList()
    }

    override suspend fun getPlayerDetailSeason(
        playerId: String,
        seasonName: String,
    ): ArrayList<Tab> {
        var response = try {
            service.getPlayerDetailSeasonTabs(
                            APP_VERSION,
                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                playerId, seasonName
            )
        } catch (e: Exception) {
            return ArrayList()
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                when (splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        response = try {
                            service.getPlayerDetailSeasonTabs(
                                            APP_VERSION,
                                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                                playerId, seasonName
                            )
                        } catch (e: Exception) {
                            return ArrayList()
                        }
                    }
                    else -> {}
                }
            }
        }

        // A 404 gives an empty list directly; other failures also end empty, because body() is
        // null for them.
        return if (response.code() == 404)
            ArrayList()
        else
            response.body() ?: ArrayList()
    }

    /**
     * The body comes back untyped as Any?, so callers must cast it. The result is null when the
     * call throws, when it fails even after the retry, or when the body is empty.
     */
    override suspend fun getTabDetail(url: String): Any? {
        var response = try {
            service.getTabDetail(
                            APP_VERSION,
                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                url
            )
        } catch (e: Exception) {
            return null
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                when (splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        response = try {
                            service.getTabDetail(
                                            APP_VERSION,
                                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                                url
                            )
                        } catch (e: Exception) {
                            return null
                        }
                    }
                    else -> {}
                }
            }
        }

        // For an unsuccessful final response, body() is null, so this returns null.
        return response.body()
    }

    /**
     * Uses the same call-and-retry flow as the other methods, but reports every failure as null
     * rather than as an empty list.
     */
    override suspend fun getPlayerSummary(id: String): PlayerSummaryResponse? {
        var response = try {
            service.getPlayerSummary(
                            APP_VERSION,
                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                id
            )
        } catch (e: Exception) {
            return null
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                when (splashUseCase.getNewAccessToken()) {
                    is Response.Success -> {
                        response = try {
                            service.getPlayerSummary(
                                            APP_VERSION,
                                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                                id
                            )
                        } catch (e: Exception) {
                            return null
                        }
                    }
                    else -> {}
                }
            }
        }

        // Returns null when the response still fails after the retry or fails with any code other
        // than 401 or 403.
        return response.body()
    }
}
