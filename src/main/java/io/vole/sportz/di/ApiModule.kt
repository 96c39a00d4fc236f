/*
 * Builds the Retrofit clients for the backend. Three service interfaces share one base URL and one
 * GsonConverterFactory, and differ only in the OkHttp client under them. SportzService runs on the
 * shared OkHttpClient with AuthInterceptor. OtherService runs on its own client with
 * OtherAuthInterceptor in that slot. TokenlessService runs on a bare client with no interceptors.
 * The user-agent and connectivity interceptors are singletons shared by the first two clients, and
 * every provider is scoped @Singleton, so each service and client is created once per component.
 */
package io.vole.sportz.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.api.TokenlessService
import io.vole.sportz.di.interceptor.NetworkConnectionInterceptor
import io.vole.sportz.di.interceptor.UserAgentInterceptor
import io.vole.sportz.domain.manager.SharedPrefManager
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object ApiModule {

    @Provides
    @Singleton
    fun getApiService(
        gsonConverterFactory: GsonConverterFactory,
        okHttpClient: OkHttpClient,
    ): SportzService {
        // Retrofit requires the base URL to end with a slash, and relative endpoint paths are
        // appended after api/v1/.
        return Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
            .create(SportzService::class.java)
    }

    @Provides
    @Singleton
    fun getOtherApiService(
        gsonConverterFactory: GsonConverterFactory,
        userAgentInterceptor: UserAgentInterceptor,
        otherAuthInterceptor: OtherAuthInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OtherService {
        return Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(gsonConverterFactory)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(otherAuthInterceptor)
                    .addInterceptor(userAgentInterceptor)
                    .addInterceptor(networkConnectionInterceptor)
                    .addInterceptor(SentryOkHttpInterceptor())
                    .eventListener(SentryOkHttpEventListener())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .build()
            )
            .build().create(OtherService::class.java)
    }

    @Provides
    @Singleton
    fun tokenlessApiService(gsonConverterFactory: GsonConverterFactory): TokenlessService =
        Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(gsonConverterFactory)
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .build()
            )
            .build()
            .create(TokenlessService::class.java)

    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): OkHttpClient {
        // One minute equals the 60 seconds used by the other clients.
        // retryOnConnectionFailure(true) and cache(null) match OkHttp's defaults, so they make the
        // settings explicit without changing behavior.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(networkConnectionInterceptor)
            .addInterceptor(SentryOkHttpInterceptor())
            .eventListener(SentryOkHttpEventListener())
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .cache(null)
            .build()
    }

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory {
        // One converter with a default Gson instance, shared by all three Retrofit builders.
        return GsonConverterFactory.create()
    }

    /**
     * No client adds it; left at its default level it logs nothing.
     */
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor()
    }

    @Provides
    @Singleton
    fun provideUserAgentInterceptor(): UserAgentInterceptor {
        // Uses the platform's http.agent system property and falls back to a fixed string when
        // that property is unset (null).
        val userAgent = System.getProperty("http.agent") ?: "Default User-Agent"
        return UserAgentInterceptor(userAgent)
    }

    @Provides
    @Singleton
    fun provideNetworkConnectionInterceptor(
        @ApplicationContext context: Context,
        prefManager: SharedPrefManager
    ): NetworkConnectionInterceptor {
        // The application context outlives every screen, so this singleton holds no activity.
        // SharedPrefManager is the singleton provided in AppModule.
        return NetworkConnectionInterceptor(context, prefManager)
    }
}
