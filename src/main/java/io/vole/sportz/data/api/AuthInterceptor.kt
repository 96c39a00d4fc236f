/*
 * OkHttp interceptor that adds a Bearer Authorization header built from the TokenManager token and
 * an app_type header to every outgoing request. If proceeding down the chain throws any Exception,
 * the exception is swallowed. The caller instead receives a locally built HTTP/1.1 response with
 * code 500, a fixed message and a fixed text body, so it sees a failed response rather than an
 * exception.
 */
package io.vole.sportz.data.api

import io.vole.sportz.domain.manager.TokenManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on each call, so a token replaced in TokenManager is used on the next
        // request without rebuilding the client.
        val response = try {
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer ${tokenManager.getToken()}")
                    .addHeader("app_type", "sportz")
                    .build()
            )
        } catch (e: Exception) {
            // Fall back to a synthetic 500 response when the request fails
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(500)
                .message("Server does not response")
                .body(("{Server does not response}").toResponseBody())
                .build()
        }

        return response
    }

    companion object {
        private const val MAX_RETRIES = 5
    }
}
