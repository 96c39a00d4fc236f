package io.vole.sportz.common

import android.content.Context
import io.vole.sportz.domain.manager.SharedPrefManager
import java.util.Locale

/**
 * Reads and changes the app language, which SharedPrefManager keeps.
 */
object LocaleManager {

    // With no saved language the app falls back to Turkish, as NetworkConnectionInterceptor does.
    fun getSavedLanguage(context: Context): String = SharedPrefManager(context).getLang() ?: "tr"

    fun changeLanguage(context: Context, language: String) {
        SharedPrefManager(context).setLang(language)
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
