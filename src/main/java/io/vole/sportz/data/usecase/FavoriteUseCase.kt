/*
 * Implements FavoriteRepository over SportzService to read and change favorites and to list
 * leagues and teams, sending APP_VERSION and the saved language with every request. The methods
 * share one path: make the call, turn a thrown exception into null (or a bare return), and hand
 * back the body on success. On a 401 or 403 they ask SplashUseCase for a new access token and, if
 * that gives Response.Success, repeat the same call once. The class keeps no state between calls
 * beyond the two injected collaborators.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.FavoriteRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.BaseLeague
import io.vole.sportz.domain.model.BaseTeam
import io.vole.sportz.domain.model.FavoriteResponse
import io.vole.sportz.domain.model.FavoriteUpdateRequest
import io.vole.sportz.domain.model.TeamSummary
import retrofit2.Response
import javax.inject.Inject

/**
 * The service performs the HTTP calls, and splashUseCase is used only to get a fresh access token
 * when a request is rejected as unauthorized.
 */
class FavoriteUseCase @Inject constructor(private val service : SportzService, private val splashUseCase: SplashUseCase) : FavoriteRepository {

    /**
     * Returns the favorites list, optionally narrowed by type, or null on failure. Success also
     * demands a non-empty body, so a 200 with an empty list falls to the else branch. That branch
     * is not 401 or 403, so it returns null, and callers see having no favorites as null rather
     * than an empty list.
     */
    override suspend fun getAllFavorites(type : FavoriteType?): List<FavoriteResponse>? {
        var favApiResponse: Response<List<FavoriteResponse>>
        try {
            // The language is read again at each request, including the retry below, so each call
            // uses whatever is saved at that moment. Any exception thrown by the call ends the
            // method with null.
            favApiResponse = service.getAllFavorites(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type)
        } catch (ex: Exception) {
            return null
        }
        if (favApiResponse.isSuccessful && favApiResponse.body()?.isNotEmpty() == true) {
            return favApiResponse.body()
        } else {
            // Only these two status codes lead to a token refresh. Any other error, such as 404 or
            // 500, returns null without a retry.
            if (favApiResponse.code() == 401 || favApiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                // getNewAccessToken is called outside any try, so an exception it throws reaches
                // the caller instead of becoming null. Any result other than Response.Success goes
                // to the else branch.
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            favApiResponse = service.getAllFavorites(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type)
                        } catch (ex: Exception) {
                            return null
                        }
                        // The retry's body is returned without the non-empty check of the first
                        // attempt, so an empty list now comes through as an empty list. Retrofit
                        // gives a null body for a non-2xx retry, and no second refresh is tried if
                        // the retry is rejected again.
                        return favApiResponse.body()
                    }
                    else -> {
                        // This is the body of the rejected first response, which Retrofit leaves
                        // null for a non-2xx status, so a failed token refresh ends as null.
                        return favApiResponse.body()
                    }
                }
            } else {
                return null
            }
        }
    }

    /**
     * Sends one request that both adds and removes favorite ids of the given type and returns the
     * response body parsed as FavoriteUpdateRequest, or null on failure.
     */
    override suspend fun updateFavorites(
        addIds: ArrayList<String>?,
        removeIds: ArrayList<String>?,
        type: FavoriteType?
    ): FavoriteUpdateRequest? {
        var favApiResponse : Response<FavoriteUpdateRequest>
        // Built once, before the try, so the retry after a token refresh sends exactly the same
        // add and remove lists.
        val request = FavoriteUpdateRequest(addIds = addIds, removeIds = removeIds, interactableType = type)
        try {
            favApiResponse = service.updateFavorites(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),request)

        } catch (ex: Exception) {
            return null
        }
        // A non-null body counts as success, and its contents are not checked.
        if (favApiResponse.isSuccessful && favApiResponse.body() != null) {
            return favApiResponse.body()
        } else {
            if (favApiResponse.code() == 401 || favApiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            favApiResponse = service.updateFavorites(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),request)
                        } catch (ex: Exception) {
                            return null
                        }
                        // Returns the retried body, which is null if the retry also ends with a
                        // non-2xx status.
                        return favApiResponse.body()
                    }
                    else -> {
                        return favApiResponse.body()
                    }
                }
            } else {
                return null
            }
        }
    }

    /**
     * Adds one favorite by id and type and returns the FavoriteResponse body. It returns null when
     * the call throws, when it fails with a code other than 401 or 403, or when the single retry
     * after a refresh gives no body.
     */
    override suspend fun addFavorite(id : String?, type: FavoriteType?): FavoriteResponse? {
        var apiResponse: Response<FavoriteResponse>
        try {
            apiResponse = service.addFavorite(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),id, type)
        } catch (ex: Exception) {
            return null
        }

        // A 2xx with a null body, such as a 204, is not success here and, not being 401 or 403,
        // returns null.
        if (apiResponse.isSuccessful && apiResponse.body() != null) {

            return apiResponse.body()

        } else {
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            apiResponse = service.addFavorite(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),id, type)
                        } catch (ex: Exception) {
                            return null
                        }

                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }

    /**
     * Nothing is returned, so success, failure and thrown exceptions all look the same to the
     * caller. Only a 401 or 403 changes the flow, by refreshing the token and sending the delete
     * once more.
     */
    override suspend fun deleteFavorite(id : String?, type: FavoriteType?) {
        var apiResponse: Response<Void>
        try {
            apiResponse = service.deleteFavorite(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),id, type)
        } catch (ex: Exception) {
            return
        }

        // There is no isSuccessful check here, so a 2xx and any error code other than 401 or 403
        // both reach the final return.
        if (apiResponse.code() == 401 || apiResponse.code() == 403) {
            // if the access_token expired request new one
            val tokenResponse = splashUseCase.getNewAccessToken()
            when (tokenResponse) {
                is io.vole.sportz.presentation.util.Response.Success -> {
                    // here the input has success then retry for the return value
                    try {
                        apiResponse = service.deleteFavorite(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),id, type)
                    } catch (ex: Exception) {
                        return
                    }
                    return
                }
                else -> {
                    // A refresh that does not return Response.Success ends the method without
                    // sending the delete again.
                    return
                }
            }

        } else {
            return
        }
    }

    /**
     * Fetches every league in the saved language. It returns null on an exception, on an error
     * other than 401 or 403, or when the one retry after a token refresh gives no body.
     */
    override suspend fun getAllLeagues(): ArrayList<BaseLeague>? {
        var apiResponse: Response<ArrayList<BaseLeague>>
        try {
            apiResponse = service.getAllLeagues(APP_VERSION,LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (ex: Exception) {
            return null
        }

        if (apiResponse.isSuccessful && apiResponse.body() != null) {

            return apiResponse.body()

        } else {
            // Same refresh-and-retry-once as in getAllFavorites, and any other error code returns
            // null.
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            apiResponse = service.getAllLeagues(APP_VERSION,LocaleManager.getSavedLanguage(MainActivity.appContext))
                        } catch (ex: Exception) {
                            return null
                        }

                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }

    /**
     * Posts the ids map as the request body (postdata) together with type and returns the
     * resulting favorites list. Success is judged by isSuccessful alone, so a 2xx empty list is
     * returned as an empty list and a 2xx with no body returns null.
     */
    override suspend fun getFavoriteFiltered(ids: HashMap<String, List<String>>?,
                                             type: FavoriteType?): List<FavoriteResponse>? {
        var apiResponse: Response<List<FavoriteResponse>>
        try {
            // ids, which may be null, is handed to the service unchanged.
            apiResponse = service.getFavoriteFiltered(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type, postdata = ids)
        } catch (ex: Exception) {
            return null
        }

        if (apiResponse.isSuccessful) {
            return apiResponse.body()
        } else {
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            // The retry posts the same ids map and type again.
                            apiResponse = service.getFavoriteFiltered(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type, postdata = ids)
                        } catch (ex: Exception) {
                            return null
                        }
                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }

    /**
     * Looks up favorites by an ids string and type. As in getFavoriteFiltered, any 2xx body is
     * passed through as is, including an empty list or null.
     */
    override suspend fun getFavoriteItem(
        ids: String?,
        type: FavoriteType?
    ): List<FavoriteResponse>? {

        var apiResponse: Response<List<FavoriteResponse>>
        try {
            // The argument order here is type, then ids, and the retry below keeps the same order.
            apiResponse = service.getFavoriteItem(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type,ids)
        } catch (ex: Exception) {
            return null
        }

        if (apiResponse.isSuccessful) {
            return apiResponse.body()
        } else {
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            apiResponse = service.getFavoriteItem(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),type, ids)
                        } catch (ex: Exception) {
                            return null
                        }
                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }

    /**
     * Fetches all teams. The first attempt needs a non-null body, but the retry returns its body
     * unchecked, so null there means the retried call was not 2xx or carried no body.
     */
    override suspend fun getAllTeams(): ArrayList<BaseTeam>? {
        var apiResponse: Response<ArrayList<BaseTeam>>
        try {
            apiResponse = service.getAllTeams(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (ex: Exception) {
            return null
        }

        if (apiResponse.isSuccessful && apiResponse.body() != null) {

            return apiResponse.body()

        } else {
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            apiResponse = service.getAllTeams(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                        } catch (ex: Exception) {
                            return null
                        }

                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }

    /**
     * Fetches team summaries for one league id. A null leagueId is passed to the service
     * unchanged, on both the first attempt and the retry.
     */
    override suspend fun getAllTeamsByLeagueId(leagueId : String?): ArrayList<TeamSummary>? {
        var apiResponse: Response<ArrayList<TeamSummary>>
        try {
            apiResponse = service.getAllTeamsByLeagueId(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),leagueId)
        } catch (ex: Exception) {
            return null
        }

        if (apiResponse.isSuccessful && apiResponse.body() != null) {

            return apiResponse.body()

        } else {
            if (apiResponse.code() == 401 || apiResponse.code() == 403) {
                // if the access_token expired request new one
                val tokenResponse = splashUseCase.getNewAccessToken()
                when (tokenResponse) {
                    is io.vole.sportz.presentation.util.Response.Success -> {
                        // here the input has success then retry for the return value
                        try {
                            apiResponse = service.getAllTeamsByLeagueId(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext),leagueId)
                        } catch (ex: Exception) {
                            return null
                        }

                        return apiResponse.body()
                    }
                    else -> {
                        return apiResponse.body()
                    }
                }

            } else {
                return null
            }
        }
    }
}
