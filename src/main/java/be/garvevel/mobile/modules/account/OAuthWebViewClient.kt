/*
 * Intercepts WebView navigation to catch the OAuth redirect. A URL with scheme "smsc" and a code
 * query parameter is passed to the listener, and the load is cancelled by returning true. Both
 * overloads follow the same rule. Any other URL, an smsc URL without a code, or a null URL falls
 * back to the default WebViewClient behaviour.
 */
package be.garvevel.mobile.modules.account

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri

class OAuthWebViewClient(private val listener: Listener) : WebViewClient() {

    interface Listener {
        fun onOAuthCodeFound(code: String)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, urlString: String?): Boolean {
        return urlString?.toUri()?.let { uri ->
            if (uri.scheme ==  "smsc") {
                val code = uri.getQueryParameter("code") ?: return super.shouldOverrideUrlLoading(view, urlString)
                listener.onOAuthCodeFound(code)
                return true
            }
            super.shouldOverrideUrlLoading(view, urlString)
        } ?: super.shouldOverrideUrlLoading(view, urlString)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return request?.url?.let {  uri ->
            if (uri.scheme ==  "smsc") {
                val code = uri.getQueryParameter("code") ?: return super.shouldOverrideUrlLoading(view, request)
                listener.onOAuthCodeFound(code)
                return true
            }
            super.shouldOverrideUrlLoading(view, request)
        } ?: super.shouldOverrideUrlLoading(view, request)
    }


}
