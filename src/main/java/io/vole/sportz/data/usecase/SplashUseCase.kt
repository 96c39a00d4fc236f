/*
 * Handles device registration, access-token refresh and app start-up calls against the service,
 * keeping the tokens it receives in SharedPrefManager. A successful register or refresh stores the
 * access and refresh tokens and then calls tokenManager.useAccessToken, so later requests depend
 * on that order. appInit relies on getNewAccessToken to recover from a 401 or 403 reply and
 * repeats its request once.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.SplashRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.domain.model.Token
import io.vole.sportz.presentation.util.Response

import java.util.HashMap

import javax.inject.Inject

class SplashUseCase @Inject constructor(
    private val service: SportzService,
    private val tokenManager: TokenManager,
    private val prefManager: SharedPrefManager
) : SplashRepository {

    /**
     * Returns false without any request when the body has no fcmToken or it is an empty string,
     * and also when the call throws, fails, or the reply lacks either token.
     */
    override suspend fun register(body: HashMap<String, Any>): Boolean {
        if (body["fcmToken"] == null || body["fcmToken"] == "")
            return false
        val request = try {
            service.register(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body)
        } catch (e: Exception) {
            return false
        }
        if (!request.isSuccessful)
            return false
        // Both tokens must be present before anything is written, so a reply with only one of them
        // stores nothing.
        if (request.body()?.token?.accessToken != null && request.body()?.token?.refreshToken != null) {
            prefManager.setAccessToken(request.body()!!.token!!.accessToken!!)
            prefManager.setRefreshToken(request.body()!!.token!!.refreshToken!!)
            tokenManager.useAccessToken()
            return true
        }
        return false
    }

    override suspend fun getNewAccessToken(): Response<Token> {
        // The token manager is switched with useRefreshToken before the request, and
        // useAccessToken is called only after both new tokens are saved.
        tokenManager.useRefreshToken()

        val request = try {
            service.getAccessToken(
                appVersion = APP_VERSION,
                language = LocaleManager.getSavedLanguage(MainActivity.appContext),
                refreshToken = prefManager.getDeviceId() ?: ""
            )
        } catch (e: Exception) {
            // A thrown exception yields Failure carrying its message, which may be null.
            return Response.Failure(e.message)
        }
        if (request.isSuccessful && request.body()?.accessToken != null && request.body()?.refreshToken != null) {
            return if (request.body() != null) {
                prefManager.setAccessToken(request.body()!!.accessToken!!)
                prefManager.setRefreshToken(request.body()!!.refreshToken!!)
                tokenManager.useAccessToken()
                Response.Success(request.body()!!)
            } else {
                Response.Empty
            }
        }
        // Any unsuccessful reply, or a successful one missing either token, ends here.
        return Response.Failure("Error")
    }

    override suspend fun appInit(body: HashMap<String, Any>): Response<Token> {
        val request = try {
            service.appInit(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body)
        } catch (e: Exception) {
            return Response.Failure(e.message)
        }
        // Codes other than 401 and 403 give Failure; a refresh that does not succeed falls through
        // to the final body check on the first reply.
        if (!request.isSuccessful) {
            // On an auth error, refresh the access token and retry once
            if (request.code() == 401 || request.code() == 403) {
                when (val response = getNewAccessToken()) {
                    is Response.Success -> {
                        val request = try {
                            service.appInit(
                                APP_VERSION,
                                LocaleManager.getSavedLanguage(MainActivity.appContext), body
                            )
                        } catch (e: Exception) {
                            return Response.Failure(e.message)
                        }
                        return if (request.body() != null)
                            Response.Success(request.body()!!)
                        else
                            Response.Empty
                    }
                    else -> {}
                }
            } else {
                return Response.Failure("Error")
            }
        }
        return if (request.body() != null)
            Response.Success(request.body()!!)
        else
            Response.Empty
    }
}
