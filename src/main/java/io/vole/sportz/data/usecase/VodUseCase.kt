/*
 * Fetches video-on-demand landings, single items, static video objects and moment feeds for the
 * app, adding the app version and the saved language to every request. Each method follows the
 * same flow: it makes the call, turns a thrown exception into a failure, and on HTTP 401 or 403
 * asks splashUseCase for a new access token and repeats the same call once if that succeeds. The
 * two landing methods wrap their outcome in Response (Success, Empty or Failure). The other
 * methods return a nullable body, where null covers an exception, a missing body and a failed
 * retry alike.
 */
package io.vole.sportz.data.usecase

import android.util.Log
import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.VodRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.MomentFeedTabType
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.domain.model.vod.StaticVideoObject
import io.vole.sportz.domain.model.vod.VodInsert
import io.vole.sportz.domain.model.vod.VodMoment
import io.vole.sportz.domain.model.vod.VodMomentListResponse
import io.vole.sportz.presentation.util.Response
import java.util.Locale

/**
 * Implements VodRepository. service is used only by getMatchVodLanding, otherService by every
 * other method, and splashUseCase only for the token refresh that comes before a single retry.
 */
class VodUseCase(
    private val service: SportzService,
    private val otherService: OtherService,
    private val splashUseCase: SplashUseCase
) : VodRepository {

    /**
     * Gives Success only when items is a non-null, non-empty list. A successful call with no items
     * gives Empty, an exception gives Failure with its message, and any status other than 2xx, 401
     * or 403 gives Failure("Error").
     */
    override suspend fun getVodLanding(): Response<ArrayList<VodInsert>> {
        val request = try {
            otherService.getVodLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (e: Exception) {
            return Response.Failure(e.message) // Exception
        }
        if (request.isSuccessful) {
            // isNullOrEmpty covers both a null body and null items, so the !! on the next line
            // cannot meet null. Retrofit's body() returns the same stored value on each call.
            if (!request.body()?.items.isNullOrEmpty()) {
                return Response.Success(request.body()?.items!!)
            }
            return Response.Empty // no items
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                // The retry shadows the outer request and never checks isSuccessful, only whether
                // it has items. For example, 401, then a successful refresh, then a 500 on retry
                // with no body ends as Empty, not Failure.
                val request = try {
                    otherService.getVodLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                } catch (e: Exception) {
                    return Response.Failure(e.message) // Exception
                }
                if (request.body() != null) {
                    if (!request.body()?.items.isNullOrEmpty()) {
                        return Response.Success(request.body()?.items!!)
                    }
                }
                return Response.Empty // no items
            }
            // token refresh failed: fall back to the original response
            if (!request.body()?.items.isNullOrEmpty()) {
                return Response.Success(request.body()?.items!!)
            }
            return Response.Empty // no items
        }
        // The status code is not carried in the message, so callers cannot tell a 404 from a 500.
        return Response.Failure("Error") // some other error
    }

    /**
     * Mirrors getVodLanding against the related-landing endpoint, with the same Success, Empty and
     * Failure rules and the same single retry after a refresh.
     */
    override suspend fun getVodRelatedLanding(): Response<ArrayList<VodInsert>> {
        val request = try {
            otherService.getVodRelatedLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (e: Exception) {
            return Response.Failure(e.message) // Exception
        }
        if (request.isSuccessful) {
            if (!request.body()?.items.isNullOrEmpty()) {
                return Response.Success(request.body()?.items!!)
            }
            return Response.Empty // no items
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                val request = try {
                    otherService.getVodRelatedLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                } catch (e: Exception) {
                    return Response.Failure(e.message) // Exception
                }
                if (request.body() != null) {
                    if (!request.body()?.items.isNullOrEmpty()) {
                        return Response.Success(request.body()?.items!!)
                    }
                }
                return Response.Empty // no items
            }
            // token refresh failed: fall back to the original response
            if (!request.body()?.items.isNullOrEmpty()) {
                return Response.Success(request.body()?.items!!)
            }
            return Response.Empty // no items
        }
        return Response.Failure("Error") // some other error
    }

    /**
     * referenceId may be null and is passed through unchanged to both the first call and the
     * retry.
     */
    override suspend fun getVodItemById(id: String, referenceId: String?): TempInsert? {
        val request = try {
            otherService.getVodItemById(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id, referenceId)
        } catch (e: Exception) {
            return null
        }
        // Only one retry is made. If the refresh fails, control falls through and returns the
        // original 401 or 403 response's body.
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getVodItemById(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id, referenceId).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        // Retrofit gives a null body for non-2xx responses, so for this method an HTTP error looks
        // the same as an exception to the caller.
        return request.body()
    }

    /**
     * Same single-retry pattern as getVodItemById, keyed by videoId.
     */
    override suspend fun getStaticVideoObject(videoId: String): StaticVideoObject? {
        val request = try {
            otherService.getStaticVideoObject(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), videoId)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getStaticVideoObject(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), videoId).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()
    }

    /**
     * Uses service rather than otherService. A 200 with items returns those items. A 200 with
     * empty or null items returns null. A 401 or 403 returns null when the refresh fails.
     * Otherwise it returns the retry's items, or null if they are empty. Any other status returns
     * null.
     */
    override suspend fun getMatchVodLanding(matchId: String): ArrayList<VodInsert>? {
        val request = try {
            service.getMatchVodLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId)
        } catch (e: Exception) {
            return null
        }
        if (request.isSuccessful || request.code() == 401 || request.code() == 403) {
            val body = request.body()
            // The second clause lets 401 and 403 in even when their body has no items. For a
            // success, this line is only reached with a non-empty list, which makes the !! at 152
            // hold.
            if (!body?.items.isNullOrEmpty() || !request.isSuccessful) {
                return if (request.code() == 401 || request.code() == 403) {
                    if (splashUseCase.getNewAccessToken() !is Response.Success) {
                        return null
                    }
                    val refreshedRequest = try {
                        service.getMatchVodLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId)
                    } catch (e: Exception) {
                        return null
                    }
                    // takeIf turns an empty retry list into null, so both paths agree that empty
                    // means null.
                    refreshedRequest.body()?.items?.takeIf { it.isNotEmpty() }
                } else {
                    request.body()!!.items
                }
            }
        }
        return null
    }

    /**
     * The url is sent as a plain argument. No encoding or checking is done here.
     */
    override suspend fun getVodItemByUrl(url: String): TempInsert? {
        val request = try {
            otherService.getVodItemByUrl(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getVodItemByUrl(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()
    }

    /**
     * Returns only the items list, dropping the rest of the response body. The result is null when
     * either the body or its items is null.
     */
    override suspend fun getMomentAndFeed(momentId: String): List<VodMoment>? {
        val request = try {
            otherService.getMomentAndFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), momentId)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getMomentAndFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), momentId).body()?.items
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()?.items
    }

    /**
     * nextPageRef is passed through to both attempts. The whole response is returned so the caller
     * can read it.
     */
    override suspend fun getMomentFeed(nextPageRef: String): VodMomentListResponse? {
        val request = try {
            otherService.getMomentFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), nextPageRef)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getMomentFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), nextPageRef).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()
    }

    override suspend fun getMomentFeedWithSelectedTab(nextPageRef: String, selectedTab: MomentFeedTabType, id: String?): VodMomentListResponse? {
        val request = try {
            otherService.getMomentFeedWithSelectedTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), selectedTab.toString().lowercase(Locale.getDefault()), id, nextPageRef)
        } catch (e: Exception) {
            // Only this method logs the exception, under the tag "shortsexception", before
            // returning null. The retry's exception at 224 is not logged.
            Log.d("shortsexception" ,e.toString())
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getMomentFeedWithSelectedTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), selectedTab.toString().lowercase(Locale.getDefault()), id, nextPageRef).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()
    }

    /**
     * Same single-retry pattern, keyed by tag.
     */
    override suspend fun getMomentTag(tag: String): VodMomentListResponse? {
        val request = try {
            otherService.getMomentTag(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), tag)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getMomentTag(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), tag).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return request.body()
    }

    /**
     * The same body map instance is sent on the first call and on the retry, so changes made to it
     * by the caller while the call is suspended would show up in the retry.
     */
    override suspend fun getMomentsList(body: HashMap<String, List<String>>): VodMomentListResponse? {
        val request = try {
            otherService.getMomentsList(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body)
        } catch (e: Exception) {
            return null
        }
        if (request.code() == 401 || request.code() == 403) {
            if (splashUseCase.getNewAccessToken() is Response.Success) {
                return try {
                    otherService.getMomentsList(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body).body()
                } catch (e: Exception) {
                    null
                }
            }
        }
        // As in the other nullable methods, a non-auth HTTP error reaches here and returns
        // Retrofit's null error body.
        return request.body()
    }
}
