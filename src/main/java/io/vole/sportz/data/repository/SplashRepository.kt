/*
 * Suspending calls that send app-init and register bodies as string-keyed maps and obtain access
 * Tokens; only register reports a plain Boolean.
 */
package io.vole.sportz.data.repository

import io.vole.sportz.domain.model.Token
import io.vole.sportz.presentation.util.Response

import java.util.HashMap

interface SplashRepository {
    suspend fun appInit(body: HashMap<String, Any>): Response<Token?>
    suspend fun getNewAccessToken(): Response<Token?>
    suspend fun register(body: HashMap<String, Any>): Boolean
}
