package io.vole.sportz.data.usecase

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's own clients, as ApiModule builds them, reach the stand-in backend through the hosts
 * file and trust store alone: today's matches, a favourite added and read back, a live event.
 */
@RunWith(RobolectricTestRunner::class)
class StandInBackendSettingTest {

    @Test
    fun todaysMatchesAFavouriteAndALiveEventComeFromTheStandIn() = runBlocking {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        val prefManager = SharedPrefManager(context)
        val tokenManager = TokenManager(prefManager)
        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val network = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        val service = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, network))
        val otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), network)
        val splashUseCase = UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager)
        assertTrue(splashUseCase.register(hashMapOf(
            "language" to "tr", "deviceType" to "android", "fcmToken" to "setting-test",
            "deviceInfo" to hashMapOf("deviceId" to "setting-test-device")
        )))

        val liveScoreUseCase = LiveScoreUseCase(otherService, service, splashUseCase, MatchSummaryMapperImpl())
        val today = liveScoreUseCase.getAllMatch((System.currentTimeMillis() / 1000).toString(), ZoneId.systemDefault().id)
        val match = today!!.competitions.flatMap { it.matches }.first()

        val favorites = FavoriteUseCase(service, splashUseCase)
        favorites.addFavorite(match.opta_id, FavoriteType.match)
        assertEquals(listOf(match.opta_id), favorites.getAllFavorites(FavoriteType.match)!!.map { it.target?.id })

        val socket = LiveScoreSocketManager(tokenManager, liveScoreUseCase)
        socket.connectSocket(context)
        val deadline = System.currentTimeMillis() + 20_000
        while (socket.liveEventState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        socket.disconnectSocket()
        assertNotNull(socket.liveEventState.value)
    }
}
