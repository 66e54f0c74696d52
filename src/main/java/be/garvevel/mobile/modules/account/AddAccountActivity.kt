/*
 * Screen where the user enters a platform. Every non-blank edit asks the presenter to check it,
 * and the presenter answers through the three icon methods. The submit button or the keyboard's Go
 * action starts the login; the presenter hands back the OAuth page uri, which opens in
 * LoginProcessActivity. The presenter comes from the app component, is attached in onCreate and is
 * detached in onDestroy.
 */
package be.garvevel.mobile.modules.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ActivityAddAccountBinding
import be.garvevel.mobile.modules.BaseActivity

/**
 * Adds an account: the user types the school platform, which is verified while typing, and logs
 * in on the platform's OAuth page.
 */
class AddAccountActivity : BaseActivity(), AddAccountContract.View {
    private lateinit var presenter: AddAccountContract.Presenter

    private lateinit var binding: ActivityAddAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartingAfterProcessDeath is set, onCreate returns before building the views or
        // the presenter. This is why onDestroy checks that presenter was initialised.
        if (restartingAfterProcessDeath) return

        binding = ActivityAddAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarTitle(getString(R.string.app_name))

        presenter = Application.getInstance().appComponent.addAccountPresenter()
        presenter.attachView(this)

        // Input filters run on each edit before the text reaches the watcher below.
        binding.addAccountDomein.filters = arrayOf(DomainInputFilter())
        binding.addAccountDomein.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank text is never sent, so clearing the field leaves the last icon as it was.
                if (!s.isNullOrBlank()) presenter.platformChanged(s.toString())
            }
        })
        // Returning true consumes the Go action; any other action falls through to default
        // handling.
        binding.addAccountDomein.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                logIn()
                true
            } else {
                false
            }
        }
        binding.addAccountSubmit.setOnClickListener { logIn() }
    }

    private fun logIn() {
        // The watcher sends untrimmed text, but login trims it. Only an empty result is ignored,
        // and that happens before any dialog is shown.
        val platform = binding.addAccountDomein.text.toString().trim()
        if (platform.isEmpty()) return
        // The progress dialog is shown before the presenter call, so the whole wait is covered.
        showProgressPatienceDialog()
        presenter.logIn(platform)
    }

    override fun showLoadingIcon() {
        // INVISIBLE rather than GONE keeps the space taken, so the field does not shift as the
        // spinner and the icon swap.
        binding.domainCheckIcon.visibility = View.INVISIBLE
        binding.domainCheckLoading.visibility = View.VISIBLE
    }

    override fun showValidIcon() {
        binding.domainCheckLoading.visibility = View.INVISIBLE
        binding.domainCheckIcon.setImageResource(R.drawable.start_platform_valid)
        binding.domainCheckIcon.visibility = View.VISIBLE
    }

    override fun showInvalidIcon() {
        binding.domainCheckLoading.visibility = View.INVISIBLE
        binding.domainCheckIcon.setImageResource(R.drawable.start_platform_invalid)
        binding.domainCheckIcon.visibility = View.VISIBLE
    }

    override fun startLoginWithURL(uri: Uri) {
        startActivity(LoginProcessActivity.newIntent(this, uri))
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddAccountActivity::class.java))
        }
    }
}
