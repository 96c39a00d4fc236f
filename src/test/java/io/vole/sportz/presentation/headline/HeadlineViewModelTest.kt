package io.vole.sportz.presentation.headline

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.MainViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.HeadlineUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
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
 * A poll in the headlines against the stand-in backend: after a vote the poll comes back answered
 * with its results.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineViewModelTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun pollVoteShowsTheResults() {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        val prefManager = SharedPrefManager(context)
        prefManager.setDeviceId("headline-vote-device")
        val tokenManager = TokenManager(prefManager)
        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val network = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        val service = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, network))
        val otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), network)
        val splashUseCase = UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager)
        assertTrue(runBlocking {
            splashUseCase.register(hashMapOf("fcmToken" to "headline-test", "language" to "en",
                "deviceInfo" to hashMapOf("deviceId" to "headline-vote-device")))
        })
        val interactionUseCase = InteractionUseCase(otherService, splashUseCase)
        val mainViewModel = MainViewModel(interactionUseCase,
            LiveScoreUseCase(otherService, service, splashUseCase, MatchSummaryMapperImpl()), prefManager)
        val model = HeadlineViewModel(HeadlineUseCase(service, splashUseCase), interactionUseCase,
            context as SportzApp, mainViewModel)
        fun poll() = model.headlineDataState.flatMap { it?.results.orEmpty() }
            .firstOrNull { it.type.name == "Vote" && it.votes?.firstOrNull()?.answered == false }

        model.getHeadlines(1)
        idleUntil { model.headlineDataState.isNotEmpty() }
        val headline = poll()!!
        val vote = headline.votes!!.first()
        model.postVoteChoice(vote.id!!, vote.choices!!.first().id!!, headline._id)
        idleUntil { model.headlineDataState.flatMap { it?.results.orEmpty() }.first { it._id == headline._id }.votes?.first()?.answered == true }

        val answered = model.headlineDataState.flatMap { it?.results.orEmpty() }.first { it._id == headline._id }.votes!!.first()
        assertEquals(true, answered.answered)
        assertEquals(true, answered.choices!!.first().userAnswer)
        assertEquals(100f, answered.choices!!.sumOf { (it.percentage ?: 0f).toDouble() }.toFloat(), 0.5f)
    }
}
