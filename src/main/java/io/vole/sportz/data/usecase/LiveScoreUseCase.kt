/*
 * Fetches live-score data from the API and returns the parsed body or null, as the
 * LiveScoreRepository implementation: match lists, voice notes, match summaries, constant
 * messages, announcements, search results and player match stats. Every request sends APP_VERSION
 * and the language LocaleManager has saved for MainActivity.appContext. Each method makes one call
 * and returns the body on success. On HTTP 401 or 403 it asks SplashUseCase for a new access
 * token, and if that yields Response.Success it repeats the same call once. getAllMatch and
 * getVoiceNotes catch exceptions on both calls; the other methods catch them only on the retry.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.repository.LiveScoreRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.AllMatchesResponse
import io.vole.sportz.domain.model.CampaignResponse
import io.vole.sportz.domain.model.ConstantMessage
import io.vole.sportz.domain.model.MatchSummary
import io.vole.sportz.domain.model.VoiceNotesTabResponse
import io.vole.sportz.domain.model.playerMatchStat.PlayerMatchStatsResponse
import io.vole.sportz.domain.model.search.SearchResult
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject

class LiveScoreUseCase @Inject constructor(
    private val service: OtherService,
    private val sportzService: SportzService,
    private val splashUseCase: SplashUseCase,
    private val matchSummaryMapperImpl: MatchSummaryMapperImpl,
) : LiveScoreRepository {

    /**
     * timestamp and timezone are forwarded unchanged as the timestamp and utcOffset query values,
     * on both the first call and the retry.
     */
    override suspend fun getAllMatch(timestamp: String, timezone: String): AllMatchesResponse? {
        val response = try {
            sportzService.getAllMatch(
                x_app_version = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                timestamp = timestamp,
                utcOffset = timezone,
            )
        } catch (e: Exception) {
            // An exception on the first call gives null straight away, with no token refresh
            // attempted.
            return null
        }

        // Success also needs a non-empty competitions list. A 200 whose competitions is empty or
        // missing is not returned here; because its code is not 401/403, it ends in the final else
        // and yields null.
        if (response.isSuccessful && !response.body()?.competitions.isNullOrEmpty()) {
            return response.body()
        }

        // Only authorization failures lead to a refresh. Any other failing code returns null
        // without a retry.
        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    try {
                        // The retried body is returned without the competitions check, so an empty
                        // list can come back on this path.
                        val response = sportzService.getAllMatch(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                            timestamp = timestamp,
                            utcOffset = timezone,
                        )
                        return response.body()
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {
                    // When the refresh does not succeed, the body of the original 401/403 response
                    // is returned instead of null.
                    return response.body()
                }

            }
        } else return null
    }

    /**
     * page may be null and is passed through as is. The flow matches getAllMatch, except that
     * success here only requires a non-null body.
     */
    override suspend fun getVoiceNotes(page: Int?): VoiceNotesTabResponse? {
        val response = try {
            sportzService.getVoiceNotes(
                x_app_version = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                page = page
            )
        } catch (e: Exception) {
            return null
        }

        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }

        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    try {
                        val response = sportzService.getVoiceNotes(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                            page = page
                        )
                        return response.body()
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {
                    // If the refresh fails, the original auth-failure response's body is returned.
                    return response.body()
                }

            }
        } else return null
    }

    /**
     * The first request has no try, so an exception from it propagates to the caller. Bodies are
     * converted to MatchSummary through matchSummaryMapperImpl.
     */
    override suspend fun getMatchSummary(id: String): MatchSummary? {
        var response = sportzService.getMatchSummary(
            x_app_version = APP_VERSION,
            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
            matchID = id
        )

        if (response.isSuccessful || response.body() != null) {
            return response.body()?.let { matchSummaryMapperImpl.map(it) }
        }

        // The retry path is reached only when the first response was unsuccessful and had no body.
        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    // response is reassigned so that the mapping at the end of the method applies
                    // to the retried response.
                    response = try {
                        sportzService.getMatchSummary(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                            matchID = id
                        )
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {
                    // A failed token refresh returns null instead of falling through to the
                    // mapping.
                    return null
                }

            }
        } else return null

        // A null body, for example from a retry that failed again, maps to null.
        return response.body()?.let { matchSummaryMapperImpl.map(it) }
    }

    /**
     * Unlike the methods above, this one falls through after the auth branch. It returns null for
     * a 400 and otherwise returns whatever body the current response holds.
     */
    override suspend fun getConstantMessage(): ConstantMessage? {
        var response = sportzService.getConstantMessage(
            x_app_version = APP_VERSION,
            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
        )

        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }

        if (response.code() == 401 || response.code() == 403) {
            // A failed refresh runs the empty else branch, so the original 401/403 response is
            // kept and reaches the checks below.
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    response = try {
                        sportzService.getConstantMessage(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                        )
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {}
            }
        }

        // This applies to the first response or the retried one, whichever is current. Other
        // non-success codes, such as 500, skip this check and return body().
        if (response.code() == 400) {
            return null
        }
        return response.body()
    }

    /**
     * Follows the same flow as getConstantMessage: one retry after a successful refresh, null for
     * a 400, and otherwise the current response's body.
     */
    override suspend fun getAnnouncement(): CampaignResponse? {
        var response = sportzService.getAnnouncement(
            x_app_version = APP_VERSION,
            lang = LocaleManager.getSavedLanguage(MainActivity.appContext)
        )

        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }

        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    // The retried response replaces the original one, so the 400 check and the
                    // return below look only at the retry.
                    response = try {
                        sportzService.getAnnouncement(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext)
                        )
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {}
            }
        }

        if (response.code() == 400) {
            return null
        }
        return response.body()
    }

    /**
     * The query text is sent unchanged on both attempts. The control flow is the same as
     * getAnnouncement.
     */
    override suspend fun search(query: String): SearchResult? {
        var response = sportzService.search(
            x_app_version = APP_VERSION,
            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
            query = query
        )

        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }

        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    response = try {
                        sportzService.search(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                            query = query
                        )
                    } catch (e: Exception) {
                        // An exception during the retry returns null. An exception on the first
                        // search call is not caught here.
                        return null
                    }
                }

                else -> {}
            }
        }

        if (response.code() == 400) {
            return null
        }
        return response.body()
    }

    /**
     * Both IDs are forwarded as strings on each attempt. The error handling matches
     * getConstantMessage.
     */
    override suspend fun getPlayerMatchStats(
        playerId: String,
        matchId: String
    ): PlayerMatchStatsResponse? {
        var response = sportzService.getPlayerMatchStats(
            x_app_version = APP_VERSION,
            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
            playerId = playerId,
            matchId = matchId
        )

        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }

        if (response.code() == 401 || response.code() == 403) {
            when (splashUseCase.getNewAccessToken()) {
                is Response.Success -> {
                    response = try {
                        sportzService.getPlayerMatchStats(
                            x_app_version = APP_VERSION,
                            lang = LocaleManager.getSavedLanguage(MainActivity.appContext),
                            playerId = playerId,
                            matchId = matchId
                        )
                    } catch (e: Exception) {
                        return null
                    }
                }

                else -> {}
            }
        }

        // A 400 from either attempt becomes null. Any other code returns body(), which may itself
        // be null.
        if (response.code() == 400) {
            return null
        }
        return response.body()
    }
}
