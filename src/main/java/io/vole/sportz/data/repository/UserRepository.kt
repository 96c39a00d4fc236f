/*
 * Suspending calls to sign in and log out, each with a SignInWithGoogleRequestBody and each giving
 * a Response of Token. Others read the profile, update user fields and set a notification setting
 * type.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.SignInWithGoogleRequestBody
import io.vole.sportz.domain.enums.NotificationSettingType
import io.vole.sportz.domain.model.Token
import io.vole.sportz.domain.model.User
import io.vole.sportz.presentation.util.Response

import java.util.HashMap

interface UserRepository {
    suspend fun signInWithGoogle(data: SignInWithGoogleRequestBody): Response<Token?>
    suspend fun logout(data: SignInWithGoogleRequestBody): Response<Token?>
    suspend fun getUserProfile(): Response<User?>
    suspend fun updateUser(body: HashMap<String, String>): List<String>?
    suspend fun setNotificationSettings(type: NotificationSettingType)
}
