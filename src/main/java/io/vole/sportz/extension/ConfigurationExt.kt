/*
 * Maps the night-mode bits of uiMode to a theme label, and reports unrecognized values as
 * Undefined.
 */
package io.vole.sportz.extension

import android.content.res.Configuration

val Configuration.phoneTheme: String
  get() = when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
    Configuration.UI_MODE_NIGHT_YES -> "Dark"
    Configuration.UI_MODE_NIGHT_NO -> "Light"
    Configuration.UI_MODE_NIGHT_UNDEFINED -> "Undefined"
    else -> "Undefined"
  }
