/*
 * A Hilt view model that runs Google sign-in through the Credential Manager and sends the
 * resulting ID token, with device details, to the backend. On success it stores the returned
 * access and refresh tokens and loads the user profile. doGoogleSignIn starts the chain,
 * handleSignIn pulls out the ID token, handleSignInResult calls the backend, and getUserProfile
 * fills mainViewModel.userState before it runs the caller's onComplete.
 * doAfterCompleteGoogleSignIn then raises the logged-in flags and applies the profile language.
 * signOut clears credential state and the login flags, then calls the logout endpoint.
 */
package io.vole.sportz.presentation

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.MainActivity
import io.vole.sportz.MainViewModel
import io.vole.sportz.SharedViewModel
import io.vole.sportz.SportzApp
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.SignInWithGoogleRequestBody
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import io.vole.sportz.domain.model.DeviceInfo
import io.vole.sportz.presentation.util.Response
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GoogleAuthClient @Inject constructor(
    private val userUseCase: UserUseCase,
    private val prefManager: SharedPrefManager,
    private val tokenManager: TokenManager,
    private val mainViewModel: MainViewModel
) : ViewModel() {
    /**
     * Compose-observable login flag, seeded from preferences in init; callers cannot reassign the
     * holder but can write its value, as doAfterCompleteGoogleSignIn does.
     */
    var isLoggedIn = mutableStateOf(false)
        private set
    /**
     * Built once at construction, while doGoogleSignIn builds a fresh request on every call.
     */
    var googleCredentialRequest = buildCredentialRequest()
        private set

    /**
     * Reads MainActivity.appContext when this view model is constructed.
     */
    var credentialManager = CredentialManager.create(
        MainActivity.appContext
    )
        private set

    init {
        isLoggedIn.value = prefManager.getIsLoggedIn()
    }

    fun doGoogleSignIn(
        startAddAccountIntentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
        onComplete: () -> Unit
    ) {
        // Picture-in-picture is switched off before the credential picker is shown.
        MainActivity.setPiPModeAllowed(false)
        viewModelScope.launch {
            try {
                val result = credentialManager.getCredential(
                    request = buildCredentialRequest(),
                    context = MainActivity.appContext,
                )
                handleSignIn(result) { onComplete() }
            } catch (e: NoCredentialException) {
                e.printStackTrace()
                // With no Google credential on the device, the system add-account screen, limited
                // to the "com.google" account type, is opened. If the launcher is null, the error
                // is only logged.
                startAddAccountIntentLauncher?.launch(getAddGoogleAccountIntent())

            } catch (e: GetCredentialException) {
                // Any other credential failure, including the user cancelling the picker, is
                // logged, and onComplete is not called.
                e.printStackTrace()
            }

        }
    }

    private fun getAddGoogleAccountIntent(): Intent {
        val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
        intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
        return intent
    }

    private fun handleSignIn(result: GetCredentialResponse, onComplete: () -> Unit) {
        val credential = result.credential
        // Only Google ID token credentials go further; any other credential type returns silently
        // without calling onComplete.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                val idToken = googleIdTokenCredential.idToken
                handleSignInResult(idToken) {
                    onComplete()
                }
            } catch (e: Exception) {
                // A malformed Google ID token credential is ignored
            }
        }
    }


    private fun handleSignInResult(idToken: String?, onComplete: () -> Unit) {
        // A null or empty token ends the flow before anything is stored or sent.
        if (idToken.isNullOrEmpty()) return
        prefManager.setIdToken(idToken)

        // The os and resolution strings are built from the runtime: API level 34 gives "Ant-34",
        // and a 1080 by 2400 screen gives "1080x2400".
        val deviceInfo = DeviceInfo(
            clientAppVersion = APP_VERSION,
            os = "Ant-${android.os.Build.VERSION.SDK_INT}",
            resolution = "${SportzApp.screenWidth}x${SportzApp.screenHeight}",
            deviceId = prefManager.getDeviceId().toString()
        )

        viewModelScope.launch {
            val response = userUseCase.signInWithGoogle(
                SignInWithGoogleRequestBody(
                    idToken,
                    deviceInfo,
                    "android",
                    prefManager.getFcmToken(),
                    prefManager.getFirebaseToken()
                )
            )

            // Tokens are saved only when the call succeeds and both tokens are non-empty.
            // Otherwise nothing is stored, and onComplete never runs.
            if (response is Response.Success) {
                if (!response.data?.accessToken.isNullOrEmpty()
                    && !response.data?.refreshToken.isNullOrEmpty()

                ) {
                    // These non-null assertions rest on the emptiness checks just above.
                    prefManager.setAccessToken(response.data!!.accessToken!!)
                    prefManager.setRefreshToken(response.data.refreshToken!!)

                    // useAccessToken is called only after both tokens are saved, and the profile
                    // request comes after it.
                    tokenManager.useAccessToken()
                    getUserProfile(onComplete)
                }
            }
        }
    }


    fun signOut(
        sharedViewModel: SharedViewModel,
        onComplete: () -> Unit
    ) {
        // Local state is cleared before the network logout, so the app already shows the user as
        // signed out even if the logout call fails.
        viewModelScope.launch {
            try {
                credentialManager.clearCredentialState(
                    ClearCredentialStateRequest()
                )
            } catch (e: ClearCredentialException) {
                e.printStackTrace()
            }
            prefManager.setIsLoggedIn(false)
            sharedViewModel.isLoggedIn().value = false
            isLoggedIn.value = false
            sharedViewModel.isContinueLogin().value = false


            val deviceInfo = DeviceInfo(
                clientAppVersion = APP_VERSION,
                os = "Ant-${android.os.Build.VERSION.SDK_INT}",
                resolution = "${SportzApp.screenWidth}x${SportzApp.screenHeight}",
                deviceId = prefManager.getDeviceId().toString()
            )


            // The request carries the ID token saved at the last sign-in.
            val response = userUseCase.logout(
                SignInWithGoogleRequestBody(
                    prefManager.getIdToken(),
                    deviceInfo,
                    "android",
                    prefManager.getFcmToken(),
                    prefManager.getFirebaseToken()
                )
            )

            // The response is handled like a sign-in response: the tokens are saved only when both
            // are non-empty, then the profile is reloaded and onComplete runs.
            if (response is Response.Success) {
                if (!response.data?.accessToken.isNullOrEmpty()
                    && !response.data?.refreshToken.isNullOrEmpty()

                ) {
                    prefManager.setAccessToken(response.data!!.accessToken!!)
                    prefManager.setRefreshToken(response.data.refreshToken!!)

                    tokenManager.useAccessToken()
                    getUserProfile(onComplete)

                }
            }


        }
    }

    fun buildCredentialRequest(): GetCredentialRequest {
        val signInOptions = buildSignInOptions()
        return GetCredentialRequest.Builder()
            .addCredentialOption(signInOptions)
            .build()
    }

    /**
     * Turning off the authorized-account filter lets the picker offer every Google account on the
     * device, not just those that signed in to this app before.
     */
    private fun buildSignInOptions(): GetGoogleIdOption {
        return GetGoogleIdOption.Builder()
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setFilterByAuthorizedAccounts(false)
            .build()
    }

    private fun getUserProfile(onComplete: () -> Unit) {
        viewModelScope.launch {
            // If the profile call fails, userState stays as it was and onComplete is not invoked,
            // so the sign-in chain ends quietly.
            val response = userUseCase.getUserProfile()
            if (response is Response.Success) {
                mainViewModel.userState.value = response.data
                onComplete()
            }
        }
    }

    fun doAfterCompleteGoogleSignIn(
        googleAuthClient: GoogleAuthClient,
        mainViewModel: MainViewModel,
        context: Context,
        sharedViewModel: SharedViewModel
    ) {
        // The client and main view model come from the parameters, not from this instance's own
        // fields, while the preference write uses this instance's prefManager.
        googleAuthClient.isLoggedIn.value = true
        sharedViewModel.isLoggedIn().value = true
        prefManager.setIsLoggedIn(true)
        // The language changes only when the profile has one that differs from the saved one. For
        // example, profile "de" against saved "en" hides the bottom bar, switches the locale and
        // updates shared state. A null language leaves everything as it is.
        val language = mainViewModel.userState.value?.language
        if (language != null && language != LocaleManager.getSavedLanguage(context)) {
            mainViewModel.isBottomBarVisible.value = false
            LocaleManager.changeLanguage(context, language)
            sharedViewModel.setAppLang(language)
        }
        // This flag is cleared whether or not the language changed.
        sharedViewModel.isContinueLogin().value = false
    }
}
