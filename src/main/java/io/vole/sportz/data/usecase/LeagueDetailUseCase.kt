/*
 * Fetches a competition's tabs, its tabs for one season, a league summary and a league's tab list
 * from SportzService. Each request carries APP_VERSION and the language saved for
 * MainActivity.appContext. All four methods follow the same path: one request, and on a 401 or 403
 * a call to SplashUseCase.getNewAccessToken, followed by one retry if that returns Success. Any
 * thrown exception, any other failure code and any failed token refresh becomes an empty list, or
 * null for the summary, so callers only ever see missing data.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.LeagueDetailRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.LeagueSummaryResponse
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.presentation.util.Response as UtilResponse
import javax.inject.Inject
import retrofit2.Response

/**
 * Implements LeagueDetailRepository by calling the service directly. splashUseCase is used only to
 * get a new access token after an auth rejection.
 */
class LeagueDetailUseCase @Inject constructor(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : LeagueDetailRepository {

    /**
     * Returns the tabs for competitionId. Example: a first reply of 403, a Success token result
     * and a 200 retry with a body yields that body. A first reply of 500 yields an empty list with
     * no retry.
     */
    override suspend fun getLeagueDetail(
        competitionId: String
    ): ArrayList<Tab> {

        // Declared as var because the retry after a token refresh overwrites it.
        var apiResponse: Response<ArrayList<Tab>>

        try {

            apiResponse =
                service.getLeagueDetail(
                    APP_VERSION,
                    LocaleManager.getSavedLanguage(MainActivity.appContext),
                    competitionId
                )

        } catch (e: Exception) {
            return ArrayList()
        }

        // Only 401 and 403 lead to a retry, and at most one retry happens per call. The retried
        // response skips this block and goes straight to the 404 check and body read below.
        if (!apiResponse.isSuccessful) {

            val errorCode = apiResponse.code()

            if (errorCode == 401 || errorCode == 403) {

                val tokenResult = splashUseCase.getNewAccessToken()

                // Any token result other than Success ends the call with an empty list, without a
                // second request.
                when (tokenResult) {

                    is UtilResponse.Success -> {

                        try {

                            apiResponse =
                                service.getLeagueDetail(
                                    APP_VERSION,
                                    LocaleManager.getSavedLanguage(MainActivity.appContext),
                                    competitionId
                                )

                        } catch (e: Exception) {
                            return ArrayList()
                        }
                    }

                    else -> return ArrayList()
                }

            } else {
                return ArrayList()
            }
        }

        // Reached either with a successful first response or with the retried response. A first
        // 404 already returned in the else branch, so a 404 here can only come from the retry.
        // Retrofit's body() is null for any unsuccessful response, so a retried 500 also ends as
        // an empty list.
        val errorCode = apiResponse.code()

        if (errorCode == 404) {
            return ArrayList()
        }

        // A successful reply with a null body also gives an empty list, so callers cannot tell no
        // data from a failure.
        return apiResponse.body() ?: ArrayList()
    }

    /**
     * Uses the same flow as getLeagueDetail but asks for the tabs of one season, passing
     * seasonName after competitionId.
     */
    override suspend fun getLeagueDetailSeason(
        competitionId: String,
        seasonName: String
    ): ArrayList<Tab> {

        var apiResponse: Response<ArrayList<Tab>>

        try {

            apiResponse =
                service.getLeagueDetailSeasonTabs(
                    APP_VERSION,
                    LocaleManager.getSavedLanguage(MainActivity.appContext),
                    competitionId,
                    seasonName
                )

        } catch (e: Exception) {
            return ArrayList()
        }

        if (!apiResponse.isSuccessful) {

            val errorCode = apiResponse.code()

            if (errorCode == 401 || errorCode == 403) {

                val tokenResult = splashUseCase.getNewAccessToken()

                when (tokenResult) {

                    is UtilResponse.Success -> {

                        try {

                            apiResponse =
                                service.getLeagueDetailSeasonTabs(
                                    APP_VERSION,
                                    LocaleManager.getSavedLanguage(MainActivity.appContext),
                                    competitionId,
                                    seasonName
                                )

                        } catch (e: Exception) {
                            return ArrayList()
                        }
                    }

                    else -> return ArrayList()
                }

            } else {
                return ArrayList()
            }
        }

        val errorCode = apiResponse.code()
        if (errorCode == 404) {
            return ArrayList()
        }

        return apiResponse.body() ?: ArrayList()
    }

    /**
     * Uses the same refresh-and-retry flow but returns a nullable LeagueSummaryResponse, with null
     * standing for every failure. There is no 404 check, so a retried error reply also yields null
     * through body().
     */
    override suspend fun getLeagueSummary(
        leagueId: String
    ): LeagueSummaryResponse? {
        var apiResponse: Response<LeagueSummaryResponse>

        try {
            apiResponse = service.getLeagueSummary(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                leagueId
            )
        } catch (e: Exception) {
            return null
        }

        // Written as an if/else chain rather than a when, but the outcomes match the list methods,
        // with null in place of an empty list.
        if (!apiResponse.isSuccessful) {
            val errorCode = apiResponse.code()
            if (errorCode == 401 || errorCode == 403) {
                val tokenResult = splashUseCase.getNewAccessToken()
                if (tokenResult is UtilResponse.Success) {
                    try {
                        apiResponse = service.getLeagueSummary(
                            APP_VERSION,
                            LocaleManager.getSavedLanguage(MainActivity.appContext),
                            leagueId
                        )
                    } catch (e: Exception) {
                        return null
                    }
                } else {
                    return null
                }
            } else {
                return null
            }
        }

        return apiResponse.body()
    }

    /**
     * Uses the same flow as getLeagueDetail against getLeagueDetailTabs, keyed by leagueId. It
     * returns an empty list on every failure path, including a retried 404.
     */
    override suspend fun getLeagueDetailTabs(
        leagueId: String
    ): ArrayList<Tab> {

        var apiResponse: Response<ArrayList<Tab>>

        try {

            apiResponse = service.getLeagueDetailTabs(
                APP_VERSION,
                LocaleManager.getSavedLanguage(MainActivity.appContext),
                leagueId
            )

        } catch (e: Exception) {
            return ArrayList()
        }

        if (!apiResponse.isSuccessful) {

            val errorCode = apiResponse.code()

            if (errorCode == 401 || errorCode == 403) {

                val tokenResult = splashUseCase.getNewAccessToken()

                when (tokenResult) {

                    is UtilResponse.Success -> {

                        try {

                            apiResponse =
                                service.getLeagueDetailTabs(
                                    APP_VERSION,
                                    LocaleManager.getSavedLanguage(MainActivity.appContext),
                                    leagueId
                                )

                        } catch (e: Exception) {
                            return ArrayList()
                        }
                    }

                    else -> return ArrayList()
                }

            } else {
                return ArrayList()
            }
        }

        val errorCode = apiResponse.code()
        if (errorCode == 404) {
            return ArrayList()
        }

        return apiResponse.body() ?: ArrayList()
    }
}
