/*
 * Fetches headline lists, single headlines, vote data, voice notes, shorts and videos from
 * SportzService, passing APP_VERSION and the language saved in LocaleManager (read through
 * MainActivity's application context) on each call. Every method follows one path: call the
 * service, turn any thrown exception into null, and on HTTP 401 or 403 ask SplashUseCase for a new
 * access token and repeat the call once. The methods differ in what they return for other failed
 * statuses and in whether the retry waits for a successful refresh. No state is kept between
 * calls.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.HeadlineRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.Headline
import io.vole.sportz.domain.model.HeadlineResponse
import io.vole.sportz.domain.model.PostVoteChoiceResponse
import io.vole.sportz.domain.model.Votes
import io.vole.sportz.domain.model.tabs.VoiceNoteTab
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodMoment
import kotlinx.coroutines.delay
import java.util.ArrayList
import javax.inject.Inject

/**
 * Serves as the HeadlineRepository implementation and gets its two dependencies by constructor
 * injection.
 */
class HeadlineUseCase @Inject constructor(
    private val sportzService: SportzService,
    private val splashUseCase: SplashUseCase
) : HeadlineRepository {
    /**
     * Returns the body only when the response is successful and the body is non-null; an auth
     * failure goes to the refresh path, and any other status (for example 404 or 500) gives null.
     */
    override suspend fun getHeadlines(page: Int): Headline? {
        val response = try {
            sportzService.getHeadLines(
                appVersion = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                page = page
            )
        } catch (e: Exception) {
            // Any exception, such as a network or parsing error, becomes null, so callers cannot
            // tell a failed request from an empty result.
            return null
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }
        if (response.code() == 401 || response.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            // The call is retried only if the refresh reports Success. The retry's body is
            // returned whatever its status, so there are at most two service calls and no second
            // refresh.
            if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResponse = try {
                    sportzService.getHeadLines(
                        appVersion = APP_VERSION,
                        lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                        page = page
                    )
                } catch (e: Exception) {
                    return null
                }
                return retryResponse.body()
            }
            // When the refresh does not succeed, the body of the original 401/403 response is
            // returned instead of null.
            return response.body()
        }
        return null
    }

    /**
     * Unlike getHeadlines, there is no success check first: any status other than 401/403 returns
     * response.body() directly. A null headlineId makes the !! throw inside the try, so the method
     * returns null without reaching the network.
     */
    override suspend fun getHeadline(headlineId: String?): HeadlineResponse? {
        val response = try {
            sportzService.getHeadlineById(
                appVersion = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                headlineId = headlineId!!
            )
        } catch (e: Exception) {
            return null
        }
        if (response.code() == 401 || response.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResponse = try {
                    // headlineId is smart-cast to non-null here because the earlier !! succeeded.
                    sportzService.getHeadlineById(
                        appVersion = APP_VERSION,
                        lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                        headlineId = headlineId
                    )
                } catch (e: Exception) {
                    return null
                }
                // With a failed refresh, control falls out of this block to the final return,
                // which gives the original response's body.
                return retryResponse.body()
            }
        }
        return response.body()
    }

    /**
     * Follows the same steps as getHeadlines, with the tag also passed to the service, and the tag
     * is sent again unchanged on the retry.
     */
    override suspend fun getHeadlinesWithTag(page: Int, tag: String): Headline? {
        val result = try {
            sportzService.getHeadLinesWithPageAndTag(
                appVersion = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                page = page,
                tag = tag
            )
        } catch (e: Exception) {
            return null
        }
        if (result.isSuccessful && result.body() != null) {
            return result.body()
        }
        if (result.code() == 401 || result.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResult = try {
                    sportzService.getHeadLinesWithPageAndTag(
                        appVersion = APP_VERSION,
                        lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                        page = page,
                        tag = tag
                    )
                } catch (e: Exception) {
                    return null
                }
                return retryResult.body()
            }
            return result.body()
        }
        return null
    }

    /**
     * The auth path here does not check whether the refresh succeeded. After a 401/403, the vote
     * is always posted a second time, so a second request is sent even when no new token was
     * obtained.
     */
    override suspend fun postVoteChoice(voteId: String, choiceId: String): PostVoteChoiceResponse? {
        val response = try {
            sportzService.postVoteChoice(
                appVersion = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                voteId = voteId,
                choiceId = choiceId
            )
        } catch (e: Exception) {
            return null
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }
        if (response.code() == 401 || response.code() == 403) {
            // The refresh result is discarded, and the only effect used is whatever the refresh
            // changes for later service calls.
            splashUseCase.getNewAccessToken()
            // Suspends this coroutine for 200 ms before the retry without blocking the thread.
            delay(200)
            val retryResponse = try {
                sportzService.postVoteChoice(
                    appVersion = APP_VERSION,
                    lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                    voteId = voteId,
                    choiceId = choiceId
                )
            } catch (e: Exception) {
                return null
            }
            // The retry's body is returned even if the retry failed again. A status other than
            // success or 401/403 on the first try gives null below.
            return retryResponse.body()
        }
        return null
    }

    /**
     * Uses the same unconditional refresh, 200 ms wait and single retry as postVoteChoice, and
     * returns the list of Votes for the headline.
     */
    override suspend fun getVoteHeadline(headlineId: String): List<Votes>? {
        val response = try {
            sportzService.getVoteHeadline(
                appVersion = APP_VERSION,
                lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                headlineId = headlineId
            )
        } catch (e: Exception) {
            return null
        }
        if (response.isSuccessful && response.body() != null) {
            return response.body()
        }
        if (response.code() == 401 || response.code() == 403) {
            splashUseCase.getNewAccessToken()
            delay(200)
            val retryResponse = try {
                sportzService.getVoteHeadline(
                    appVersion = APP_VERSION,
                    lang = LocaleManager.getSavedLanguage(MainActivity.Companion.appContext),
                    headlineId = headlineId
                )
            } catch (e: Exception) {
                return null
            }
            return retryResponse.body()
        }
        return null
    }

    /**
     * Uses the getHeadline pattern plus an explicit fallback: every path that is not an exception
     * and not a successful refresh returns the first response's body. A null headlineId yields
     * null through the caught !! exception.
     */
    override suspend fun getHeadlineVoiceNotes(headlineId: String?): ArrayList<VoiceNoteTab>? {
        val response = try {
            sportzService.getHeadlineVoiceNotes(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId!!)
        } catch (e: Exception) {
            return null
        }
        if (response.code() == 401 || response.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResponse = try {
                    sportzService.getHeadlineVoiceNotes(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId)
                } catch (e: Exception) {
                    return null
                }
                return retryResponse.body()
            }
            return response.body()
        }
        // Statuses other than 401/403, successful or not, return the body as received.
        return response.body()
    }

    /**
     * Uses the same logic as getHeadlineVoiceNotes, written as if/else expressions. Only a
     * successful refresh leads to a second call, and a null headlineId still returns null through
     * the caught !!.
     */
    override suspend fun getHeadlineShorts(headlineId: String?): ArrayList<VodMoment>? {
        val response = try {
            sportzService.getHeadlineShorts(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId!!)
        } catch (e: Exception) {
            return null
        }
        if (response.code() == 401 || response.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            return if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResponse = try {
                    sportzService.getHeadlineShorts(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId)
                } catch (e: Exception) {
                    return null
                }
                retryResponse.body()
            } else {
                // The refresh did not report Success, so the original auth-failed response's body
                // is returned.
                response.body()
            }
        } else {
            return response.body()
        }
    }

    /**
     * Mirrors getHeadlineShorts for the StaticVideoObject endpoint: one retry after a successful
     * refresh, otherwise the first response's body, and null on any exception.
     */
    override suspend fun getHeadlinesVideos(headlineId: String?): StaticVideoObject? {
        val response = try {
            sportzService.getHeadlineVideos(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId!!)
        } catch (e: Exception) {
            return null
        }
        if (response.code() == 401 || response.code() == 403) {
            val refreshTokenResp = splashUseCase.getNewAccessToken()
            return if (refreshTokenResp is io.vole.sportz.presentation.util.Response.Success<*>) {
                val retryResponse = try {
                    sportzService.getHeadlineVideos(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.Companion.appContext), headlineId)
                } catch (e: Exception) {
                    return null
                }
                retryResponse.body()
            } else {
                response.body()
            }
        } else {
            return response.body()
        }
    }
}
