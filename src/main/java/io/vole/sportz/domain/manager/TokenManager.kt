/*
 * Caches one token read from SharedPrefManager, where the use methods choose between the access
 * and refresh token, and getToken falls back to the access token when nothing is cached.
 */
package io.vole.sportz.domain.manager

import javax.inject.Inject

class TokenManager @Inject constructor(
    private var sharedPrefManager: SharedPrefManager
) {
    private var token: String? = null
    fun useAccessToken() {
        token = sharedPrefManager.getAccessToken()
    }

    fun useRefreshToken() {
        token = sharedPrefManager.getRefreshToken()
    }

    fun getToken(): String? {
        if (token == null) {
            token = sharedPrefManager.getAccessToken()
        }
        return token
    }
}
