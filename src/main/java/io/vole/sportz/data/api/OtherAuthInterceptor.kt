/*
 * OkHttp interceptor that adds an x-auth-token header carrying the raw token and an app_type
 * header to each request. A null token is sent as an empty header value.
 */
package io.vole.sportz.data.api

import io.vole.sportz.domain.manager.TokenManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OtherAuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // There is no catch here, so network failures reach the caller as exceptions, unlike in
        // AuthInterceptor.
        return chain.proceed(
            builder
                .addHeader("x-auth-token", tokenManager.getToken() ?: "")
                .addHeader("app_type", "sportz")
                .build()
        )
    }
}
