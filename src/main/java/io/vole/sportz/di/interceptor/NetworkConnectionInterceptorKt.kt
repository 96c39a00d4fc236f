@file:JvmName("NetworkConnectionInterceptorKt")

package io.vole.sportz.di.interceptor

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Returns a new [Context] with its locale and configuration updated to the specified language code.
 * Also sets the given locale as the JVM default.
 *
 * Used to apply the user-selected language to contexts outside an [android.app.Activity],
 * such as when showing toasts from an interceptor.
 *
 * @param languageCode ISO language code (e.g., "tr", "en").
 * @return A new [Context] with the specified locale applied to its configuration.
 */

fun Context.getLocalizedContext(languageCode: String): Context {
    // Language only, no country or variant, so "tr" gives a plain Turkish locale.
    val locale = Locale(languageCode)
    // Side effect: changes the default locale for the whole process, not just the returned
    // context.
    Locale.setDefault(locale)
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    return createConfigurationContext(config)
}
