/*
 * Hosts a WebView that loads the login URL passed in the intent, watches it for the OAuth
 * redirect, and hands the code to the presenter. The presenter then calls one of this view's
 * methods to move on. Each navigation method dismisses the progress dialog, starts the next
 * activity and finishes this one, so the login screen leaves the back stack. The presenter comes
 * from the app component and is attached in onCreate. onDestroy detaches it only if it was set,
 * because onCreate can return before then.
 */
package be.garvevel.mobile.modules.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.databinding.ActivityLoginprocessBinding
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.widget.dialogs.DialogHelper

class LoginProcessActivity : BaseActivity(), LoginProcessContract.View {
    private lateinit var presenter: LoginProcessContract.Presenter

    private lateinit var binding: ActivityLoginprocessBinding

    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this returns early, binding and presenter stay uninitialised and no URL is loaded.
        if (restartingAfterProcessDeath) return

        binding = ActivityLoginprocessBinding.inflate(layoutInflater)

        setContentView(binding.root)

        with(Application.getInstance().appComponent) { presenter = loginProcessPresenter() }
        presenter.attachView(this)

        binding.webView.settings.apply {
            javaScriptEnabled = true
            setCacheMode(WebSettings.LOAD_NO_CACHE)
            setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19")
        }
        binding.webView.webViewClient = OAuthWebViewClient(object : OAuthWebViewClient.Listener {
            override fun onOAuthCodeFound(code: String) {
                // runOnUiThread makes sure the presenter is called on the UI thread, whatever
                // thread the client calls back on.
                runOnUiThread { presenter.loginUserWithAuthCode(code) }
            }
        })

        // Application initialisation runs here only once, using this activity, before the login
        // page is loaded.
        if (!Application.getInstance().initialized)
            Application.getInstance().initialize(this)

        // Without the extra, the web view stays hidden and nothing loads; with it, the progress
        // view is swapped for the web view.
        intent?.extras?.getParcelable<Uri>(EXTRA_URL)?.let {
            binding.loginProcessView.visibility = View.INVISIBLE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(it.toString())
        }
    }

    override fun showLoginScreenWithURL(url: Uri) {
    }

    override fun gettingMenuFailed() {
        goToAccountActivity()
    }

    override fun success(user: User, loginSuccess: Boolean) {
        dismissProgressDialog()

        startActivity(NavigationDrawerActivity.newIntent(this, loginSuccess))
        finish()
    }

    override fun goToEulaActivity(isPromotedAccount: Boolean) {
        dismissProgressDialog()

        startActivity(EulaActivity.newIntent(this, isPromotedAccount))
        finish()
    }

    override fun dismissDialog() {
        dismissProgressDialog()
    }

    override fun goToAccountActivity() {
        dismissProgressDialog()

        startActivity(AccountsActivity.newIntent(this, false))
        finish()
    }

    override fun goToAddAccountActivity() {
        dismissProgressDialog()

        AddAccountActivity.start(this)
        finish()
    }

    override fun showError(throwable: Throwable) {
        DialogHelper.showBasicDialog(this, throwable)
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"

        /**
         * The URL travels as a Parcelable Uri under EXTRA_URL, which is where onCreate reads it
         * back.
         */
        fun newIntent(context: Context?, url: Uri) = Intent(context, LoginProcessActivity::class.java)
                .putExtra(EXTRA_URL, url)
    }
}
