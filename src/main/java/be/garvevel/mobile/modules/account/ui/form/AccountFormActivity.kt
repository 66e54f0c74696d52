/*
 * Hosts the account form fragment full screen and passes the intent extras on as its arguments. It
 * also keeps the back key from leaving a form that is not cancelable.
 */
package be.garvevel.mobile.modules.account.ui.form

import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.modules.BaseActivity

/**
 * Full-screen host for AccountFormFragment on phones; the extras are the fragment's arguments
 * (ARG_TYPE, ARG_USER, ARG_CANCELABLE).
 */
class AccountFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // restartingAfterProcessDeath comes from BaseActivity; while it holds, no layout or
        // fragment is set up here.
        if (restartingAfterProcessDeath) return
        setContentView(R.layout.activity_account_form)
        // With saved state the fragment manager restores the existing fragment, so a new one is
        // created only on first creation.
        if (savedInstanceState == null) {
            // A missing extra means cancelable, the same default the fragment and onBackPressed
            // use.
            val cancelable = intent.getBooleanExtra(AccountFormFragment.ARG_CANCELABLE, true)
            setMasterFragment(
                AccountFormFragment.newInstance(
                    intent.getSerializableExtra(AccountFormFragment.ARG_TYPE) as AccountFormType,
                    intent.getParcelableExtra<User>(AccountFormFragment.ARG_USER),
                    cancelable
                ),
                false,
                false
            )
        }
    }

    override fun onBackPressed() {
        // A form that must be completed cannot be left with back.
        if (intent.getBooleanExtra(AccountFormFragment.ARG_CANCELABLE, true)) {
            super.onBackPressed()
        }
    }
}
