/*
 * Fetches feed content from SportzService, sending APP_VERSION and the saved language read from
 * MainActivity.appContext with every request. Each method follows the same path: it makes one
 * call, and on a 401 or 403 status it asks SplashUseCase for a new access token and, if that
 * returns Success, repeats the same call once. Only getFeedLanding reports its outcome as a
 * Response of Success, Empty or Failure. The others turn thrown exceptions, other error codes and
 * null bodies into an empty list or null, so callers cannot tell an error from no data.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.FeedRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.Tab
import io.vole.sportz.domain.model.TempInsert
import io.vole.sportz.presentation.util.Response

/**
 * Use case-like class for feed data operations.
 * Handles API calls for feed, match tabs, tab details, and feed items.
 */
class FeedUseCase(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : FeedRepository {

    override suspend fun getFeedLanding() : Response<ArrayList<FeedInsert>>{
        // A network or parsing exception exits the whole method here, and its message, which may
        // be null, becomes the Failure text.
        val response = try {
            service.getFeedLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch(e: Exception) {
            return Response.Failure(e.message)
        }

        return when {
            response.isSuccessful -> {
                // A 2xx reply with no body counts as Empty rather than Failure. body() is read
                // twice, and the !! expects the second read to be non-null as well.
                if(response.body() == null) Response.Empty else Response.Success(response.body()!!)
            }
            // Unauthorized and forbidden are both handled as an expired token. The refresh is
            // attempted only once, so no second refresh follows a retry.
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    // A failed retry, such as a second 401, is a Failure; a null body after
                    // success becomes Empty.
                    val responseNA = try {
                        // The saved language is looked up again, so the retry sends whatever value
                        // is stored at that moment.
                        service.getFeedLanding(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                    } catch (e: Exception) {
                        return Response.Failure(e.message)
                    }
                    if(!responseNA.isSuccessful) Response.Failure("Error")
                    else if(responseNA.body() == null) Response.Empty else Response.Success(responseNA.body()!!)
                } else {
                    // The refresh failed, so the original error is reported.
                    Response.Failure("Error")
                }
            }
            else -> {
                // Any other non-2xx code, for example 404 or 500, ends as the same generic Failure
                // text, and the server's own error message is dropped.
                Response.Failure("Error")
            }
        }
    }

    /**
     * Returns the feed for one match. Every failure path yields an empty ArrayList, so an empty
     * result can mean either no items or an error.
     */
    override suspend fun getMatchDetailFeed(matchId: String) : ArrayList<FeedInsert>{
        val response = try {
            service.getMatchDetailFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId)
        } catch(e: Exception) { return arrayListOf() }
        return when {
            response.isSuccessful -> {
                response.body() ?: arrayListOf()
            }
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    try {
                        // The retry's status is not checked. For an unsuccessful reply, Retrofit
                        // gives a null body, which becomes an empty list.
                        service.getMatchDetailFeed(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId).body() ?: arrayListOf()
                    } catch(e: Exception) { arrayListOf() }
                } else response.body() ?: arrayListOf()
            }
            else -> arrayListOf()
        }
    }

    /**
     * Follows the same flow as getMatchDetailFeed but returns the match's tab list. An empty list
     * also results from exceptions and error codes.
     */
    override suspend fun getMatchDetailTabs(matchId: String): ArrayList<Tab> {
        val response = try {
            service.getMatchDetailTabs(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId)
        } catch(e: Exception) { return arrayListOf() }
        return when {
            response.isSuccessful ->
                response.body() ?: arrayListOf()
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    try {
                        service.getMatchDetailTabs(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), matchId).body() ?: arrayListOf()
                    } catch(e: Exception) { arrayListOf() }
                } else response.body() ?: arrayListOf()
            }
            else ->
                arrayListOf()
        }
    }

    /**
     * Returns the raw body of the tab at url as Any?, so callers must cast it to the type they
     * expect. Null stands for an exception, an error code or an empty body.
     */
    override suspend fun getTabDetail(url: String): Any? {
        val response = try {
            service.getMatchDetailTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
        } catch(e: Exception) {
            return null
        }
        return when {
            response.isSuccessful ->
                response.body()
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    try {
                        service.getMatchDetailTab(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url).body()
                    } catch(e: Exception) {
                        // This return exits getTabDetail directly, giving the same null the when
                        // branch would produce.
                        return null
                    }
                } else response.body()
            }
            else ->
                null
        }
    }

    /**
     * Looks up one feed item by its id. Null covers a missing body, exceptions and error codes
     * alike.
     */
    override suspend fun getFeedItemById(id: String): TempInsert? {
        val response = try {
            service.getFeedItemById(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id)
        } catch(e: Exception) { return null}
        return when {
            response.isSuccessful ->
                response.body()
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    try {
                        service.getFeedItemById(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), id).body()
                    } catch(e: Exception) { null }
                } else response.body()
            }
            else ->
                null
        }
    }

    /**
     * Works like getFeedItemById, but the service call takes a url instead of an id, so the caller
     * decides which lookup path is used.
     */
    override suspend fun getFeedItemByIdByUrl(url: String): TempInsert? {
        val response = try {
            service.getFeedItemByIdByUrl(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url)
        } catch(e: Exception) { return null}
        return when {
            response.isSuccessful ->
                response.body()
            response.code() == 401 || response.code() == 403 -> {
                val result = splashUseCase.getNewAccessToken()
                if(result is Response.Success) {
                    try {
                        service.getFeedItemByIdByUrl(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), url).body()
                    } catch(e: Exception) { null }
                } else response.body()
            }
            else ->
                null
        }
    }
}
