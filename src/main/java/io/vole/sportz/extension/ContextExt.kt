/*
 * Context helpers that find the hosting Activity and act on its window, plus a locale override.
 * Orientation changes also switch the system bars: landscape hides them and any other orientation
 * shows them. The window helpers do nothing when no Activity is found.
 */
package io.vole.sportz.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale

fun Context.setScreenOrientation(orientation: Int) {
  val activity = findActivity()
  if (activity != null) {
    activity.requestedOrientation = orientation
    if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
      activity.hideSystemUi()
    } else {
      activity.showSystemUi()
    }
  }
}

/**
 * Follows baseContext through wrappers until it reaches an Activity, and returns null for a
 * context that is neither an Activity nor a wrapper.
 */
fun Context.findActivity(): Activity? = when (this) {
  is Activity -> this
  is ContextWrapper -> baseContext.findActivity()
  else -> null
}

fun Context.hideSystemUi() {
  val activity = findActivity() ?: return
  val window = activity.window ?: return

  // Lets content draw behind the bars, so the hidden bars leave no empty inset; showSystemUi turns
  // fitting back on.
  WindowCompat.setDecorFitsSystemWindows(window, false)
  val insetsController = WindowInsetsControllerCompat(window, window.decorView)
  insetsController.hide(WindowInsetsCompat.Type.systemBars())
  insetsController.systemBarsBehavior =
    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE // Xu hướng hành vi khi hiển thị lại là "tạm thời" (Transient)
}

fun Context.showSystemUi() {
  val activity = findActivity() ?: return
  val window = activity.window ?: return

  WindowCompat.setDecorFitsSystemWindows(window, true)
  val insetsController = WindowInsetsControllerCompat(window, window.decorView)
  insetsController.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * Changes the process-wide default locale and this context's resource configuration in place, then
 * returns the same context rather than a new one.
 */
fun Context.setAppLocale(language: String): Context {
  val locale = Locale(language)
  Locale.setDefault(locale)

  val config = resources.configuration
  config.setLocale(locale)
  config.setLayoutDirection(locale)

  @Suppress("DEPRECATION")
  resources.updateConfiguration(config, resources.displayMetrics)

  return this
}
