/*
 * Fetches a team's detail tabs, a single tab's content and the team summary from SportzService,
 * sending the app version and the saved language with each request. Every method follows the same
 * flow. A thrown exception or a non-auth error status gives an empty list or null, and a success
 * gives the body. A 401 or 403 asks splashUseCase for a new access token and repeats the same
 * request once. An empty list or null therefore covers both missing data and any failure.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.TeamDetailRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TeamSummaryResponse
import javax.inject.Inject
import retrofit2.Response

/**
 * Implements TeamDetailRepository through constructor injection, so callers see only the
 * repository methods. It keeps no state of its own between calls.
 */
class TeamDetailUseCase @Inject constructor(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : TeamDetailRepository {

    override suspend fun getTeamDetail(id: String): ArrayList<Tab> {
        val response: Response<ArrayList<Tab>> = try {
            // The saved language is read again for each request, including the retry, so a
            // language change applies from the next call on.
            service.getTeamDetail(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id)
        } catch (e: Exception) {
            // Returning from inside the try expression skips the status checks entirely.
            return arrayListOf()
        }

        // A successful response with a null body still gives an empty list rather than null.
        return if (response.isSuccessful) response.body() ?: arrayListOf()
        // On an auth failure, refresh the access token and retry once
        else if (response.code() == 401 || response.code() == 403) {
            // Any result from the token refresh other than Success returns an empty list without a
            // second request.
            when (splashUseCase.getNewAccessToken()) {
                is io.vole.sportz.presentation.util.Response.Success -> {
                    val responseWithNewToken: Response<ArrayList<Tab>> = try {
                        service.getTeamDetail(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id)
                    } catch (e: Exception) {
                        return arrayListOf()
                    }
                    // The retry's status is not checked. A second 401, for example, has a null
                    // body and so gives an empty list.
                    responseWithNewToken.body() ?: arrayListOf()
                }

                else -> arrayListOf()
            }
        } else arrayListOf()
    }

    /**
     * Same flow as getTeamDetail, with the season name passed alongside the team id.
     */
    override suspend fun getTeamDetailTabs(teamId: String, seasonName: String): ArrayList<Tab> {
        val response: Response<ArrayList<Tab>> = try {
            service.getTeamDetailTabs(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), teamId, seasonName)
        } catch (e: Exception) {
            return arrayListOf()
        }

        return if (response.isSuccessful) response.body() ?: arrayListOf()
        // On an auth failure, refresh the access token and retry once
        else if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is io.vole.sportz.presentation.util.Response.Success -> {
                    val responseWithNewToken: Response<ArrayList<Tab>> = try {
                        service.getTeamDetailTabs(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), teamId, seasonName)
                    } catch (e: Exception) {
                        return arrayListOf()
                    }
                    responseWithNewToken.body() ?: arrayListOf()
                }

                else -> arrayListOf()
            }
        } else arrayListOf()
    }

    /**
     * The body is read as Any, so its shape depends on the tab's url and is left for the caller to
     * interpret. Failures give null here instead of an empty list.
     */
    override suspend fun getTabDetail(url: String): Any? {
        val response: Response<Any> = try {
            service.getTeamDetailTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
        } catch (e: Exception) {
            return null
        }

        // A successful response with an empty body also returns null, the same value as a failure.
        return if (response.isSuccessful) response.body()
        // On an auth failure, refresh the access token and retry once
        else if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is io.vole.sportz.presentation.util.Response.Success -> {
                    val responseWithNewToken: Response<Any> = try {
                        service.getTeamDetailTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
                    } catch (e: Exception) {
                        return null
                    }
                    responseWithNewToken.body()
                }

                else -> null
            }
        } else null
    }

    /**
     * Same refresh-and-retry flow as the other methods, returning null on any failure.
     */
    override suspend fun getTeamSummary(teamId: String): TeamSummaryResponse? {
        val response: Response<TeamSummaryResponse> = try {
            service.getTeamSummary(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), teamId)
        } catch (e: Exception) {
            return null
        }

        return if (response.isSuccessful) response.body()
        // On an auth failure, refresh the access token and retry once
        else if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is io.vole.sportz.presentation.util.Response.Success -> {
                    val responseWithNewToken: Response<TeamSummaryResponse> = try {
                        service.getTeamSummary(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), teamId)
                    } catch (e: Exception) {
                        return null
                    }
                    // As with the other retries, an unsuccessful second response gives its null
                    // body.
                    responseWithNewToken.body()
                }

                else -> null
            }
        } else null
    }
}
