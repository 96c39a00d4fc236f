package io.vole.sportz.presentation.splash

import android.provider.Settings
import com.google.firebase.FirebaseApp
import io.vole.sportz.MainViewModel
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.enums.SplashStatus
import io.vole.sportz.domain.manager.CommentatorManager
import io.vole.sportz.presentation.StandInSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A first start: SplashViewModel registers the device with the stand-in backend, which answers
 * with a session, then loads the new user's profile into MainViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    @Test
    fun newDeviceIsRegisteredAndGetsASession() {
        // The device's clients, not yet registered: the view model registers it.
        val session = StandInSession()
        val context = session.context
        // A device has its own ANDROID_ID; Robolectric's has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "splash-test-device")
        FirebaseApp.initializeApp(context)
        val prefManager = session.prefManager
        val tokenManager = session.tokenManager
        val splashUseCase = session.splashUseCase
        val mainViewModel = MainViewModel(
            session.interactionUseCase,
            LiveScoreUseCase(session.otherService, session.service, splashUseCase, MatchSummaryMapperImpl()),
            prefManager
        )
        val viewModel = SplashViewModel(
            splashUseCase, session.userUseCase, tokenManager, mainViewModel,
            CommentatorUseCase(session.service, splashUseCase), CommentatorManager(), prefManager
        )

        viewModel.getFirebaseToken(context)
        session.await { viewModel.splashState.value == SplashStatus.SuccessFirstOpen && mainViewModel.userState.value != null }

        assertEquals(SplashStatus.SuccessFirstOpen, viewModel.splashState.value)
        assertNotNull(tokenManager.getToken())
        assertNotNull(prefManager.getRefreshToken())
        assertEquals("tr", mainViewModel.userState.value?.language)
    }
}
