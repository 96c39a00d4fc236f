/*
 * Google sign-in request payload; all five fields are nullable and none has a default.
 */
package io.vole.sportz.domain

import io.vole.sportz.domain.model.DeviceInfo

data class SignInWithGoogleRequestBody(
    val token: String?,
    val deviceInfo: DeviceInfo?,
    val deviceType: String?,
    val fcmToken: String?,
    val firebaseToken: String?
)
