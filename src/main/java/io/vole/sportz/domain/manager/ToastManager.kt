/*
 * Shows a long toast from any thread by posting to the main looper, and cancels the previous toast
 * held in the shared field so messages do not stack.
 */
package io.vole.sportz.domain.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastManager {
    private var toast: Toast? = null

    fun showToast(context: Context, message: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            toast?.cancel()
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
            toast?.show()
        }
    }
}
