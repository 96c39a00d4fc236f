package io.vole.sportz.presentation.headline

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsDisplayed
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.MainActivity
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.di.ApiModule
import io.vole.sportz.di.UseCasesModule
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.standin.StandInBackend
import io.vole.sportz.ui.theme.SportzTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The headlines screen in the app's activity against the stand-in backend: the general, vote and content
 * headlines of the first page are listed.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineScreenTest {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun headlinesOfEachKindAreListed() {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "headline-screen-device")
        val prefManager = SharedPrefManager(context)
        prefManager.setDeviceId("headline-screen-device")
        val tokenManager = TokenManager(prefManager)
        val service = ApiModule.getApiService(ApiModule.provideGsonConverterFactory(), ApiModule.provideOkHttpClient(
            AuthInterceptor(tokenManager), ApiModule.provideUserAgentInterceptor(),
            ApiModule.provideNetworkConnectionInterceptor(context, prefManager)))
        assertTrue(runBlocking {
            UseCasesModule.provideSplashUseCases(service, tokenManager, prefManager).register(hashMapOf(
                "fcmToken" to "headline-screen", "language" to "en", "deviceInfo" to hashMapOf("deviceId" to "headline-screen-device")))
        })

        composeRule.setContent {
            SportzTheme(isDarkTheme = false) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = Screen.HeadlineScreen.route) {
                    composable(Screen.HeadlineScreen.route) {
                        HeadlineScreen(navController = navController, onSelectedScreen = {}, onClickVoiceNotePlay = {})
                    }
                }
            }
        }

        composeRule.waitUntil(20_000) {
            composeRule.onAllNodesWithText("Harbour top the table after derby win").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithText("Harbour top the table after derby win").assertIsDisplayed()
        // The rows further down are composed once the list is scrolled to them.
        composeRule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("A good signing?"))
        composeRule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Mesa City plan a bigger stadium"))
    }
}
