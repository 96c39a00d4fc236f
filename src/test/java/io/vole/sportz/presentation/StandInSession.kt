package io.vole.sportz.presentation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.SplashUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A device registered with the stand-in backend, with the services and use cases as ApiModule and
 * UseCasesModule build them. register() registers another device in the same preferences.
 */
class StandInSession {
    val context: Context = ApplicationProvider.getApplicationContext()
    val prefManager = SharedPrefManager(context)
    /**
     * The token manager wraps the same preference store that register() writes the device id into,
     * so both auth interceptors built below read one shared state.
     */
    val tokenManager = TokenManager(prefManager)
    val service: SportzService
    val otherService: OtherService
    val splashUseCase: SplashUseCase

    init {
        StandInBackend.start()
        MainActivity.appContext = context
        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val network = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        // The main service gets AuthInterceptor through a full OkHttp client, and the other
        // service takes OtherAuthInterceptor and the parts separately; both use the same Gson
        // converter, user-agent and network interceptors.
        service = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, network))
        otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), network)
        splashUseCase = UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager)
    }

    /**
     * A getter, so each read builds a fresh use case over the same services and splashUseCase;
     * anything held inside one instance is gone on the next read.
     */
    val userUseCase get() = UserUseCase(service, splashUseCase)
    val interactionUseCase get() = InteractionUseCase(otherService, splashUseCase)
    val vodUseCase get() = VodUseCase(service, otherService, splashUseCase)

    /**
     * apply returns this session, so calls chain, as in StandInSession().register("d1").
     */
    fun register(deviceId: String) = apply {
        prefManager.setDeviceId(deviceId)
        // For register("abc") the body carries fcmToken "fcm-abc", firebaseToken "fb-abc" and
        // deviceInfo.deviceId "abc".
        val body = hashMapOf<String, Any>(
            "language" to "tr", "deviceType" to "android", "fcmToken" to "fcm-$deviceId", "firebaseToken" to "fb-$deviceId",
            "deviceInfo" to hashMapOf("os" to "Ant-35", "resolution" to "1080x1920", "clientAppVersion" to "1.0.0", "deviceId" to deviceId)
        )
        // A false result from the splash use case fails the test here, at registration.
        assertTrue(runBlocking { splashUseCase.register(body) })
    }

    /** Runs the main looper until done() holds or 10 s pass. */
    fun await(done: () -> Boolean) {
        // On timeout the loop just ends without failing, so the caller has to check done() again
        // itself.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each pass moves Robolectric's main-thread clock 50 ms and then sleeps 20 ms of real
            // time, so both looper tasks and work on other threads get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
