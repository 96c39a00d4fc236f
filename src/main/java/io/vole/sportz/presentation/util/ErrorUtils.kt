/*
 * Turns request error codes into localized user-facing messages from string resources.
 */
package io.vole.sportz.presentation.util

import android.content.Context

import io.vole.sportz.R

class ErrorUtils {
    companion object{
        fun getErrorMessage(context: Context, errorCode: Int): String {
            // Only 400, 409 and 500 have messages; any other code returns an empty string.
            return when (errorCode) {
                400 -> {
                    context.getString(R.string.expired_time)
                }
                409 -> {
                    context.getString(R.string.already_answered)
                }
                500 -> {
                    context.getString(R.string.an_error_occurred)
                }
                else -> {
                    ""
                }
            }
        }
    }

}
