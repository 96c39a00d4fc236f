/*
 * Implements the commentator repository by calling the Retrofit service, always passing the app
 * version and the language saved for the main activity's context. Every method makes one request,
 * turns any exception thrown by a service call into null, and returns the body on success. On a
 * 401 or 403 status it asks the splash use case for a new access token and, if that succeeds,
 * repeats the same request once and returns whatever body the repeat yields. The two update
 * methods also require a non-null body before treating the first response as done.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.CommentatorRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.CommentatorsResponse
import io.vole.sportz.domain.model.UserCommentator
import io.vole.sportz.domain.model.UserCommentatorUpdate
import io.vole.sportz.domain.model.UserCommentators
import retrofit2.Response

class CommentatorUseCase (
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : CommentatorRepository {

    override suspend fun getUserCommentator(): List<UserCommentator>? {
        // A var, so the retry can replace the first response and the final body comes from the
        // repeated call.
        var response: Response<List<UserCommentator>>
        try {
            response =
                service.getUserCommentator(
                    APP_VERSION,
                    LocaleManager.getSavedLanguage(MainActivity.appContext)
                )
        } catch (ex: Exception){
            return null
        }

        if (response.isSuccessful) {
            return response.body()
        } else {
            // Only authorization failures are retried; any other non-success code, for example
            // 500, yields null straight away.
            if(response.code() == 401 || response.code() == 403){

                // Exceptions from the token refresh itself are not caught here and reach the
                // caller.
                val result = splashUseCase.getNewAccessToken()
                return if (result is io.vole.sportz.presentation.util.Response.Success) {
                    try {
                        response =
                            service.getUserCommentator(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext)
                            )
                    } catch (ex: Exception){
                        return null
                    }
                    // The retry's status is not checked; Retrofit leaves body() null for a non-2xx
                    // reply, so a second 401 also ends as null.
                    response.body()
                } else {
                    // When the refresh fails, this returns the body of the first, unsuccessful
                    // response, which Retrofit gives as null.
                    response.body()
                }
            } else {
                return null
            }
        }
    }

    override suspend fun updateUserCommentator(
        commentatorId: String?,
        relationStatus: RelationStatus?
    ): UserCommentatorUpdate? {
        var response: Response<UserCommentatorUpdate>
        // Built once, so the first request and the retry send the same payload.
        val update = UserCommentatorUpdate(commentatorId, relationStatus)
        try {
            response = service.updateUserCommentator(
                APP_VERSION,
                language = LocaleManager.getSavedLanguage(MainActivity.appContext),
                body = update
            )
        } catch (ex: Exception) {
            return null
        }
        // A 2xx reply with an empty body is not returned here; it falls to the status check and,
        // being neither 401 nor 403, reaches the final null.
        if(response.isSuccessful && response.body() != null){
            return response.body()
        } else if (response.code() == 401 || response.code() == 403) {
            val result = splashUseCase.getNewAccessToken()
            return if (result is io.vole.sportz.presentation.util.Response.Success) {
                try {
                    response = service.updateUserCommentator(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        body = update
                    )
                    // This sits inside the try, so an exception from the retry also becomes null.
                    response.body()
                } catch (ex: Exception) {
                    null
                }
            } else {
                response.body()
            }
        }
        return null
    }

    /**
     * Follows the same flow as getUserCommentator, for the full commentator list with relations.
     */
    override suspend fun getAllCommentatorWithRelations(): CommentatorsResponse? {
        var response: Response<CommentatorsResponse>
        try {
            response =
                service.getAllCommentatorWithRelations(
                    APP_VERSION,
                    LocaleManager.getSavedLanguage(MainActivity.appContext)
                )
        } catch (ex: Exception){
            return null
        }

        if (response.isSuccessful) {
            return response.body()
        } else {
            if(response.code() == 401 || response.code() == 403){

                val result = splashUseCase.getNewAccessToken()
                return if (result is io.vole.sportz.presentation.util.Response.Success) {
                    try {
                        response =
                            service.getAllCommentatorWithRelations(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext)
                            )
                    } catch (ex: Exception){
                        return null
                    }
                    response.body()
                } else {
                    response.body()
                }
            } else {
                return null
            }
        }
    }

    /**
     * Sends the whole UserCommentators payload, which may be null, and reuses it unchanged on the
     * retry.
     */
    override suspend fun updateUserCommentators(commentators: UserCommentators?): UserCommentators? {
        var response: Response<UserCommentators>
        try {
            response = service.updateUserCommentators(
                APP_VERSION,
                language = LocaleManager.getSavedLanguage(MainActivity.appContext),
                body = commentators
            )
        } catch (ex: Exception) {
            return null
        }
        if(response.isSuccessful && response.body() != null){
            return response.body()
        } else if (response.code() == 401 || response.code() == 403) {
            val result = splashUseCase.getNewAccessToken()
            return if (result is io.vole.sportz.presentation.util.Response.Success) {
                try {
                    response = service.updateUserCommentators(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        body = commentators
                    )
                    response.body()
                } catch (ex: Exception) {
                    null
                }
            } else {
                response.body()
            }
        }
        // Reached for any non-success code other than 401 or 403.
        return null
    }

}
