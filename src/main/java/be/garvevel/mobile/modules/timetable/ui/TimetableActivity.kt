/*
 * Displays one timetable URL in an embedded web view, taking the title and URL from the extras set
 * by getStartIntent. onCreate loads the page once and attaches the shared authentication headers
 * only when the URL's host belongs to the signed-in account's domain. Back presses step through
 * the web view's history before leaving, and that history is saved to and restored from the
 * instance-state bundle.
 */
package be.garvevel.mobile.modules.timetable.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.AppConstants
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.widget.web.VideoEnabledWebView

class TimetableActivity : BaseNavigationActivity() {
    var webview: VideoEnabledWebView? = null
    /**
     * Stays empty unless the host check in onCreate passes, so a page on any other host is
     * requested without extra headers.
     */
    val headers: MutableMap<String, String> = HashMap()

    override fun getLayoutId(): Int {
        return R.layout.activity_timetable
    }

    override fun infoBarModule(): String {
        return "timetable"
    }

    override fun onBackPressed() {
        if (webview != null && webview!!.canGoBack()) {
            webview?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the base class reports a restart after process death, setup stops here, leaving
        // webview null and no page loaded.
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        supportActionBar!!.title = intent.getStringExtra("title")

        // reload webview
        if (webview != null) {
            webview?.destroy()
            webview = null
        }
        webview = findViewById(R.id.webview)

        // load timetable
        val url = intent.getStringExtra("url")!!
        val domain = Application.getInstance().appComponent.sessionManager().session?.account?.domain

        // only send the authentication headers to the own domain
        val host = Uri.parse(url).host
        // The leading dot rejects look-alikes: with domain d, hosts d and x.d match but xd does
        // not; an empty domain or a URL without a host sends no headers.
        if (domain != null && host != null && domain.isNotEmpty() &&
            (host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true))
        ) {
            headers.putAll(AppConstants.headers)
        }

        webview?.webViewClient?.openLinksInWebView = true
        webview?.loadUrl(url, headers)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webview?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webview?.saveState(outState)
    }

    companion object {
        fun getStartIntent(context: Context, url: String?, title: String): Intent {
            val intent = Intent(context, TimetableActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            return intent
        }
    }
}
