package io.vole.sportz.di.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.vole.sportz.R
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.ToastManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks if the Android device is currently connected to the internet.
 *
 * This interceptor checks network availability on each request. If no internet
 * is available, it displays a localized toast message ("No internet connection")
 * based on the user's saved language preference, falling back to Turkish.
 *
 * After checking connectivity—even if offline—it proceeds with the request.
 *
 * @param context The application context.
 * @param prefManager Manager used to retrieve the user’s saved language preference.
 */

class NetworkConnectionInterceptor(
    private val context: Context,
    private val prefManager: SharedPrefManager
) : Interceptor {

    /**
     * Runs on every request; the connectivity check only adds a toast and never blocks or cancels
     * the call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable(context)) {
            // With no saved language, the toast text falls back to Turkish.
            val lang = prefManager.getLang() ?: "tr"
            // This also replaces the process-wide default Locale with lang, not just this
            // context's.
            val localizedContext = context.getLocalizedContext(lang)

            ToastManager.showToast(
                context,
                localizedContext.getString(R.string.no_internet_connection)
            )
        }
        // Proceeds even when offline, so a failed call surfaces as OkHttp's own exception from
        // proceed.
        return chain.proceed(chain.request())
    }

    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // This says the network claims internet access, not that access has been validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
