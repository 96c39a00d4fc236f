/*
 * Drives the splash screen's startup. It registers the device with Pushy and fetches a Firebase
 * Messaging token. It then either registers a new session or runs app initialisation with the
 * backend, publishing progress through splashState. Control flows getFirebaseToken → checkToken →
 * register or appInit, and each stage retries on failure rather than stopping. The two instance-id
 * fields are shared state: createRequestBody reads them, so getFirebaseToken must set them before
 * checkToken runs.
 */
package io.vole.sportz.presentation.splash

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.MainViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.SplashUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.SplashStatus
import io.vole.sportz.domain.manager.CommentatorManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.presentation.util.Response
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import me.pushy.sdk.Pushy
import me.pushy.sdk.util.exceptions.PushyJsonParseException
import me.pushy.sdk.util.exceptions.PushyNetworkException

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val splashUseCase: SplashUseCase,
    private val userUseCase: UserUseCase,
    private val tokenManager: TokenManager,
    private val mainViewModel: MainViewModel,
    private val commentatorUseCase: CommentatorUseCase,
    private val commentatorManager: CommentatorManager,
    val prefManager: SharedPrefManager
) : ViewModel() {
    /**
     * Starts as Processing, and the flow below moves it to Fail, Success or SuccessFirstOpen. Fail
     * can be replaced by another value once a retry succeeds.
     */
    private val _splashState = mutableStateOf<SplashStatus>(SplashStatus.Processing)
    val splashState: MutableState<SplashStatus> = _splashState
    /**
     * Filled by Pushy.register and sent as the request body's fcmToken. It stays empty until the
     * first registration completes.
     */
    private var pushyInstanceId = ""
    private var firebaseInstanceId = ""

    /**
     * How long getFirebaseToken waits before rerunning after a Pushy network error or after every
     * token attempt has failed.
     */
    private val RETRY_DELAY_MILLIS: Long = 3000

    /**
     * Entry point for the whole flow; calling it again restarts every stage from Pushy
     * registration.
     */
    fun getFirebaseToken(context: Context) {
        viewModelScope.launch {
            try {
                // Pushy registration blocks, so it runs on IO. Its id is saved before the Firebase
                // token is fetched so that createRequestBody later has both ids.
                withContext(Dispatchers.IO) {
                    Pushy.toggleFCM(true, context)
                    pushyInstanceId = Pushy.register(context)
                    prefManager.setFcmToken(pushyInstanceId)
                }

                val firebaseTokenResult = fetchFirebaseTokenWithRetry()

                // When every token attempt fails, splashState becomes Fail and the whole flow
                // restarts after RETRY_DELAY_MILLIS.
                if (firebaseTokenResult != null) {
                    firebaseInstanceId = firebaseTokenResult
                    prefManager.setFirebaseToken(firebaseInstanceId)
                    checkToken(context)
                } else {
                    _splashState.value = SplashStatus.Fail
                    retryAfterDelay(context)
                }

            } catch (ie: PushyNetworkException) {
                Log.e("PushyError", "Ağ hatası: ${ie.message}", ie)
                retryAfterDelay(context)
            } catch (e: PushyJsonParseException) {
                Log.e("PushyError", e.message.toString(), e)
            }
        }
    }

    /**
     * A missing stored token means this device has no session yet, so it goes through register
     * before any init call.
     */
    private suspend fun checkToken(context: Context) {
        if (tokenManager.getToken() == null) {
            register(context)
        } else {
            appInit(context)
        }
    }

    private suspend fun register(context: Context) {
        setDeviceId(context)
        val value: HashMap<String, Any> = createRequestBody()
        val status = withContext(Dispatchers.IO) {
            splashUseCase.register(value)
        }
        // appInit leaves the state to this first open: after 1500 ms, in which the profile with its
        // appIntros loads, it sets SuccessFirstOpen.
        if (status) {
            sendSignUpEventToFirebase()
            appInit(context, firstOpen = true)
            delay(1500)
            _splashState.value = SplashStatus.SuccessFirstOpen
        } else {
            _splashState.value = SplashStatus.Fail
            delay(1000)
            register(context)
        }
    }

    private suspend fun appInit(context: Context, firstOpen: Boolean = false) {
        setDeviceId(context)
        // getUserProfile launches its own coroutine and is not awaited, so the profile may arrive
        // before or after the init call returns. Each retry launches another fetch.
        getUserProfile()
        val value: HashMap<String, Any> = createRequestBody()
        val res = withContext(Dispatchers.IO) {
            splashUseCase.appInit(value)
        }
        // On Failure it sets Fail and calls itself straight away with the same firstOpen flag,
        // with no pause between attempts. On success with firstOpen true, the state is left for
        // register to set.
        if (res is Response.Failure) {
            _splashState.value = SplashStatus.Fail
            appInit(context, firstOpen)
        } else if (!firstOpen) {
            _splashState.value = SplashStatus.Success
        }
    }

    /**
     * Launches a fresh coroutine instead of suspending, so the caller's coroutine finishes while
     * the restart waits.
     */
    private fun retryAfterDelay(context: Context) {
        viewModelScope.launch {
            delay(RETRY_DELAY_MILLIS)
            getFirebaseToken(context)
        }
    }

    private fun getUserProfile() {
        viewModelScope.launch {
            val user = withContext(Dispatchers.IO) {
                userUseCase.getUserProfile()
            }
            if (user is Response.Success) {
                // Only a Success response updates the shared user state; a failure leaves the
                // previous value in place.
                mainViewModel.userState.value = user.data
            }
        }
    }

    private fun sendSignUpEventToFirebase() {
        val bundle = Bundle().apply {
            putString("content", "android_native")
        }
        Firebase.analytics.logEvent("sign_up", bundle)
    }

    /**
     * Must run before createRequestBody, which reads the id back from prefManager.
     */
    private fun setDeviceId(context: Context) {
        val deviceId: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        Log.d("deviceId", deviceId)
        prefManager.setDeviceId(deviceId)
    }

    /**
     * Builds the payload shared by register and appInit. The language is fixed to "tr" and is also
     * written to preferences on every call.
     */
    private fun createRequestBody(): HashMap<String, Any> {
        val value = HashMap<String, Any>()
        value["language"] = "tr"
        prefManager.setLang("tr")
        value["deviceType"] = "android"
        value["fcmToken"] = pushyInstanceId
        value["firebaseToken"] = firebaseInstanceId
        val deviceInfo = HashMap<String , Any>()
        // For example, on SDK 34 this gives "Ant-34".
        deviceInfo["os"] = "Ant-${Build.VERSION.SDK_INT}"
        deviceInfo["resolution"] =
            "${SportzApp.screenWidth}x${SportzApp.screenHeight}"
        deviceInfo["clientAppVersion"] = APP_VERSION
        deviceInfo["deviceId"] = prefManager.getDeviceId().toString()
        value["deviceInfo"] = deviceInfo
        return value
    }

    // Retries with a doubling delay; returns null once every attempt has failed.
    private suspend fun fetchFirebaseTokenWithRetry(
        maxRetries: Int = 3,
        initialDelayMillis: Long = 1000
    ): String? {
        var currentDelay = initialDelayMillis
        repeat(maxRetries) {
            try {
                // The return inside repeat returns from the whole function through the inline
                // lambda, so the first token obtained ends all retries.
                return FirebaseMessaging.getInstance().token.await()
            } catch (e: IOException) {
                // A FIS_AUTH_ERROR deletes the Firebase installation so that the next attempt
                // requests a new one. Other IOExceptions are only logged.
                if (e.message == "FIS_AUTH_ERROR") {
                    Log.e("FirebaseToken", "FIS_AUTH_ERROR hatası oluştu. Token yenileniyor...")
                    FirebaseInstallations.getInstance().delete()
                } else {
                    Log.e("FirebaseToken", "Ağ bağlantısı veya geçici hata: ${e.message}")
                }
            } catch (e: FirebaseInstallationsException) {
                Log.e("FirebaseToken", "Firebase Installations hatası: ${e.message}")
            } catch (e: Exception) {
                Log.e("FirebaseToken", "Bilinmeyen bir hata oluştu: ${e.message}")
            }
            // With the defaults, attempts start at 0, 1000 and 3000 ms. After the last failure the
            // delay is skipped and control falls through to return null.
            if (it == maxRetries - 1) {
                return@repeat
            }
            delay(currentDelay)
            currentDelay *= 2
        }
        Log.e("FirebaseToken", "Token alımı başarısız oldu. Tüm denemeler tamamlandı.")
        return null
    }
}
