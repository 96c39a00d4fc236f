/*
 * Hosts an Android WebView that fills the screen. The factory runs only when the view is first
 * created, so the url is loaded only then.
 */
package io.vole.sportz.presentation.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Opens the url of the route sportz_web_view_screen/{url} inside the app.
 */
@Composable
fun SportzWebViewScreen(url: String) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                // Setting a client keeps followed links loading inside this WebView instead of
                // handing them to an outside app.
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        }
    )
}
