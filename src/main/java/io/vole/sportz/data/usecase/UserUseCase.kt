/*
 * Wraps the user calls of SportzService behind UserRepository, passing APP_VERSION and the
 * language saved for MainActivity.appContext as the first two arguments of each request. Any
 * exception from a call is caught and becomes null, Response.Failure or nothing at all. On a 401
 * or 403, every method except setNotificationSettings asks SplashUseCase for a new access token
 * and repeats the same request once, but only if the refresh returns Response.Success.
 */
package io.vole.sportz.data.usecase

import io.vole.sportz.MainActivity
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.repository.UserRepository
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.SignInWithGoogleRequestBody
import io.vole.sportz.domain.enums.NotificationSettingType
import io.vole.sportz.domain.model.Token
import io.vole.sportz.domain.model.User
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.presentation.util.Utils
import javax.inject.Inject

/**
 * splashUseCase is used only to refresh the access token before a retry.
 */
class UserUseCase @Inject constructor(
    private val service: SportzService,
    private val splashUseCase: SplashUseCase
) : UserRepository {
    /**
     * Returns null on any exception, on a failed refresh and on most error codes. A 400 with
     * statusCode 40040 returns the suggestions from the error body, which may be null, and a
     * success returns a one-element list with the username.
     */
    override suspend fun updateUser(body: HashMap<String, String>): List<String>? {
        var response = try {
            service.updateUser(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body)
        } catch (ex: Exception) {
            return null
        }

        // On an auth error, refresh the token and resend the update once
        if (response.code() == 401 || response.code() == 403) {
            // Any refresh result other than Success ends the update with null instead of sending
            // it again.
            val error = splashUseCase.getNewAccessToken()

            if (error is Response.Success) {
                response = try {
                    service.updateUser(
                        APP_VERSION,
                        LocaleManager.getSavedLanguage(MainActivity.appContext),
                        body
                    )
                } catch (ignored: Exception) {
                    return null
                }
            } else {
                return null
            }
        }

        // The error body is parsed only here. For example, a parsed statusCode of 40040 returns
        // extra?.suggestions, while any other code or an unparsable body returns null.
        if (response.code() == 400) {
            val error = response.errorBody()?.string()?.let { Utils.parseErrorBody(it) }
            if (error?.statusCode != 40040)
                return null
            return error.extra?.suggestions
        }

        // Only codes other than 400 reach this check, and success codes fall through to build the
        // result.
        if (!response.isSuccessful)
            return null

        return listOf(response.body()?.username.toString())
    }

    /**
     * An exception yields Failure with its message, and an error code other than 401 or 403 yields
     * Failure("Error"). After any retry, a null body gives Empty and a present body gives Success.
     */
    override suspend fun getUserProfile(): Response<User> {
        var response = try {
            service.getUserProfile(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
        } catch (e: Exception) {
            return Response.Failure(e.message)
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                val newAccess = splashUseCase.getNewAccessToken()
                if (newAccess is Response.Success) {
                    response = try {
                        service.getUserProfile(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext))
                    } catch (e: Exception) {
                        return Response.Failure(e.message)
                    }
                }
            } else {
                return Response.Failure("Error")
            }
        }

        if (response.body() == null)
            return Response.Empty
        return Response.Success(response.body()!!)
    }

    /**
     * Sends the enum constant's name under the notificationSettings key. The reply is discarded,
     * no refresh is tried and exceptions are swallowed, so the caller gets no sign of failure.
     */
    override suspend fun setNotificationSettings(type: NotificationSettingType) {
        val body = HashMap<String, String>()
        body["notificationSettings"] = type.name
        try {
            service.setNotificationSettings(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), body)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Uses the same refresh, retry and body mapping as getUserProfile, sending the sign-in body
     * and expecting a Token.
     */
    override suspend fun signInWithGoogle(data: SignInWithGoogleRequestBody): Response<Token> {
        var response = try {
            service.signInWithGoogle(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), data)
        } catch (e: Exception) {
            return Response.Failure(e.message)
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                val newAccess = splashUseCase.getNewAccessToken()
                if (newAccess is Response.Success) {
                    response = try {
                        service.signInWithGoogle(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), data)
                    } catch (e: Exception) {
                        return Response.Failure(e.message)
                    }
                }
            } else {
                return Response.Failure("Error")
            }
        }

        if (response.body() == null)
            return Response.Empty
        return Response.Success(response.body()!!)
    }

    /**
     * Takes the same body type as sign-in, with the same error handling and Token mapping.
     */
    override suspend fun logout(data: SignInWithGoogleRequestBody): Response<Token> {
        var response = try {
            service.logout(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), data)
        } catch (e: Exception) {
            return Response.Failure(e.message)
        }

        if (!response.isSuccessful) {
            if (response.code() == 401 || response.code() == 403) {
                val newAccess = splashUseCase.getNewAccessToken()
                if (newAccess is Response.Success) {
                    response = try {
                        service.logout(APP_VERSION, LocaleManager.getSavedLanguage(MainActivity.appContext), data)
                    } catch (e: Exception) {
                        return Response.Failure(e.message)
                    }
                }
            } else {
                return Response.Failure("Error")
            }
        }

        if (response.body() == null)
            return Response.Empty
        return Response.Success(response.body()!!)
    }
}
