/*
 * Declares the login operations and the callback through which their outcome reaches the UI.
 * LoginCallbacksDefault turns each outcome into navigation on a BaseActivity. A successful login
 * opens either the PIN confirmation dialog or the navigation drawer screen, while a menu failure
 * or a PIN cancel leads back to the account list. The class is also the PIN dialog's listener, so
 * the PIN flow ends in its own onSuccess or cancel.
 */
package be.garvevel.mobile.services.interfaces

import android.content.Context
import android.net.Uri

import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.account.AddAccountActivity
import be.garvevel.mobile.modules.account.LoginProcessActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.widget.newPin.PinCodeDialog
import be.garvevel.widget.newPin.PinCodeUtilDialogListener
import be.garvevel.widget.newPin.PinMode

@Suppress("LongParameterList")
interface LoginUseCase {
    fun refreshMenu()

    interface LoginCallback {
        fun showLoginScreenWithURL(url: Uri)
        fun dismissDialog()
        fun gettingMenuFailed()
        fun showError(t: Throwable)
        fun goToAccountActivity()
        fun goToAddAccountActivity()
        fun success(user: User, isAlternativeLearningAccount: Boolean)
        fun goToEulaActivity(isAlternativeLearningAccount: Boolean)
    }

    /**
     * Each method starts with the guard activity?.isActive != true. It returns for a null or
     * inactive activity and smart-casts activity to non-null for the rest of the method.
     */
    class LoginCallbacksDefault(val activity: BaseActivity?) :
        LoginCallback,
        PinCodeUtilDialogListener {

        override fun goToEulaActivity(isAlternativeLearningAccount: Boolean) {
            if (activity?.isActive != true) return
            activity.dismissProgressDialog()
            activity.startActivity(EulaActivity.newIntent(activity, isAlternativeLearningAccount))
            // Finishing the current screen after starting the next one keeps it off the back
            // stack; goToAccountActivity, goToAddAccountActivity, onSuccess, success and cancel do
            // the same.
            activity.finish()
        }

        override fun showLoginScreenWithURL(url: Uri) {
            if (activity?.isActive != true) return
            // Unlike the other navigation callbacks, this one neither dismisses the progress
            // dialog nor finishes the activity, so the current screen stays underneath the login
            // process screen.
            activity.startActivity(
                LoginProcessActivity.newIntent(activity, url)
            )
        }

        override fun dismissDialog() {
            if (activity?.isActive != true) return
            activity.dismissProgressDialog()
        }

        override fun gettingMenuFailed() {
            goToAccountActivity()
        }

        override fun showError(t: Throwable) {
            if (activity?.isActive != true) return
            DialogHelper.showBasicDialog(activity, t)
        }

        override fun goToAccountActivity() {
            if (activity?.isActive != true) return
            activity.dismissProgressDialog()
            activity.startActivity(AccountsActivity.newIntent(activity, false))
            activity.finish()
        }

        override fun goToAddAccountActivity() {
            if (activity?.isActive != true) return
            activity.dismissProgressDialog()
            AddAccountActivity.start(activity)
            activity.finish()
        }

        /**
         * The PIN dialog calls this after the PIN is confirmed. The pin value is not used; only
         * the account flag is passed on to the drawer screen, and success already dismissed the
         * progress dialog before the dialog opened.
         */
        override fun onSuccess(pin: String, isAlternativeLearningAccount: Boolean) {
            if (activity?.isActive != true) return
            activity.startActivity(
                NavigationDrawerActivity.newIntent(activity, isAlternativeLearningAccount)
            )
            activity.finish()
        }

        override fun success(user: User, isAlternativeLearningAccount: Boolean) {
            if (activity?.isActive != true) return

            activity.dismissProgressDialog()
            // A user with a PIN must confirm it first. The dialog reports back through onSuccess
            // or cancel on this same object, so navigation continues there instead of here.
            if (user.hasPinCode()) {
                PinCodeDialog(
                    activity,
                    PinMode.CONFIRM,
                    user,
                    isAlternativeLearningAccount,
                    false
                ).apply {
                    listener = this@LoginCallbacksDefault
                }.show()
            } else {
                activity.startActivity(
                    NavigationDrawerActivity.newIntent(
                        activity,
                        isAlternativeLearningAccount
                    )
                )
                activity.finish()
            }
        }

        /**
         * Cancelling the PIN dialog drops the login and shows the account list, the same as
         * goToAccountActivity.
         */
        override fun cancel() {
            if (activity?.isActive != true) return
            activity.dismissProgressDialog()
            activity.startActivity(AccountsActivity.newIntent(activity, false))
            activity.finish()
        }
    }

    fun triggerLoginRequest()

    fun autoLogin(callback: LoginCallback)

    fun login(user: User, callback: LoginCallback, context: Context)
    fun deviceUpdate()
}
