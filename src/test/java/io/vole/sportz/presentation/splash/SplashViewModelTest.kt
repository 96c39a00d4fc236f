package io.vole.sportz.presentation.splash

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import io.vole.sportz.MainActivity
import io.vole.sportz.MainViewModel
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.enums.SplashStatus
import io.vole.sportz.domain.manager.CommentatorManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A first start: SplashViewModel registers the device with the stand-in backend, which answers
 * with a session, then loads the new user's profile into MainViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    @Test
    fun newDeviceIsRegisteredAndGetsASession() {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        // A device has its own ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "splash-test-device")
        FirebaseApp.initializeApp(context)
        val prefManager = SharedPrefManager(context)
        val tokenManager = TokenManager(prefManager)
        // The services and use cases as ApiModule and UseCasesModule build them.
        val gson = ApiModule.provideGsonConverterFactory()
        val userAgent = ApiModule.provideUserAgentInterceptor()
        val network = ApiModule.provideNetworkConnectionInterceptor(context, prefManager)
        val service = ApiModule.getApiService(gson, ApiModule.provideOkHttpClient(AuthInterceptor(tokenManager), userAgent, network))
        val otherService = ApiModule.getOtherApiService(gson, userAgent, OtherAuthInterceptor(tokenManager), network)
        val splashUseCase = UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager)
        val mainViewModel = MainViewModel(
            InteractionUseCase(otherService, splashUseCase),
            LiveScoreUseCase(otherService, service, splashUseCase, MatchSummaryMapperImpl()),
            prefManager
        )
        val viewModel = SplashViewModel(
            splashUseCase, UserUseCase(service, splashUseCase), tokenManager, mainViewModel,
            CommentatorUseCase(service, splashUseCase), CommentatorManager(), prefManager
        )

        viewModel.getFirebaseToken(context)
        val deadline = System.currentTimeMillis() + 20_000
        while ((viewModel.splashState.value != SplashStatus.SuccessFirstOpen || mainViewModel.userState.value == null)
            && System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(SplashStatus.SuccessFirstOpen, viewModel.splashState.value)
        assertNotNull(tokenManager.getToken())
        assertNotNull(prefManager.getRefreshToken())
        assertEquals("tr", mainViewModel.userState.value?.language)
    }
}
