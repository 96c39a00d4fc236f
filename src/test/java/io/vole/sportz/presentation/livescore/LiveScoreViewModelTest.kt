package io.vole.sportz.presentation.livescore

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.SportzApp
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.MainViewModel
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LiveScoreViewModel, built from the app's own modules, loads the selected day (today) from the
 * stand-in backend and shows it as one entry per league with that league's matches.
 */
@RunWith(RobolectricTestRunner::class)
class LiveScoreViewModelTest {

    @Test
    fun todaysMatchesAreGroupedByLeague() {
        StandInBackend.start()
        val app = ApplicationProvider.getApplicationContext<SportzApp>()
        val context: Context = app
        MainActivity.appContext = context
        val prefManager = SharedPrefManager(context)
        prefManager.setDeviceId("live-score-test-device")
        val tokenManager = TokenManager(prefManager)

        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val connection = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        val sportzService = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, connection))
        val otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), connection)
        val splashUseCase = UseCasesModule.provideSplashUseCases(sportzService, tokenManager, prefManager)
        // The device registers first, as the splash does, so the calls below carry its token.
        assertTrue(runBlocking {
            splashUseCase.register(hashMapOf("fcmToken" to "fcm-1", "deviceInfo" to hashMapOf("deviceId" to "live-score-test-device")))
        })

        val liveScoreUseCase = UseCasesModule.provideLiveScoreUseCase(otherService, sportzService, splashUseCase, MatchSummaryMapperImpl())
        val interactionUseCase = UseCasesModule.provideInteractionUseCase(otherService, splashUseCase)
        val userUseCase = UseCasesModule.provideUserUseCases(sportzService, splashUseCase)
        val adUseCase = UseCasesModule.provideAdUseCase(sportzService, splashUseCase, AdShortzMapperImpl())
        val viewModel = LiveScoreViewModel(
            liveScoreUseCase,
            LiveScoreSocketManager(tokenManager, liveScoreUseCase),
            UseCasesModule.provideFavoriteUseCases(sportzService, splashUseCase),
            prefManager,
            userUseCase,
            app,
            interactionUseCase,
            MainViewModel(interactionUseCase, liveScoreUseCase, prefManager),
            SharedViewModel(interactionUseCase, prefManager, userUseCase, adUseCase),
            adUseCase,
            UseCasesModule.provideFeedUseCase(sportzService, splashUseCase, tokenManager),
        )

        viewModel.getAllMatch(context)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.dataState.value != DataState.Success && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(DataState.Success, viewModel.dataState.value)
        val leagues = viewModel.allMatchState.toList()
        assertEquals(listOf("Northern League", "Southern Cup"), leagues.map { it?.competitionName })
        assertEquals(listOf("mt-105", "mt-106"), leagues[0]?.matches?.map { it.opta_id })
        assertEquals(listOf("mt-203", "mt-204"), leagues[1]?.matches?.map { it.opta_id })
    }
}
