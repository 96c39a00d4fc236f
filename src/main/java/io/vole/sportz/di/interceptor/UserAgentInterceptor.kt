/*
 * Puts one fixed User-Agent on every outgoing OkHttp request, replacing any value already set.
 */
package io.vole.sportz.di.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
    }
}
