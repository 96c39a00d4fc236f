/*
 * Estimates the physical screen diagonal in inches from the display metrics of the given Context.
 * Each pixel dimension is divided by the density along that axis, and the two results are combined
 * by Pythagoras.
 */
package io.vole.sportz.common

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.sqrt

class ScreenSizeManager(private val context: Context) {
    fun getScreenSizeInInches(): Float {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val xdpi = displayMetrics.xdpi
        val ydpi = displayMetrics.ydpi

        // An Int divided by a Float gives a Float, so fractions of an inch are kept; for example
        // 1080 px at 420 xdpi gives about 2.57 in.
        val widthInches = screenWidth / xdpi
        val heightInches = screenHeight / ydpi

        // Continuing the example, a height of 2340 px at 420 ydpi is about 5.57 in, and sqrt(6.61
        // + 31.04) gives a diagonal of about 6.14 in.
        return sqrt(widthInches * widthInches + heightInches * heightInches)
    }
}
