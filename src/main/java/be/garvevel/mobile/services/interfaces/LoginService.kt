/*
 * Declares the login operations and the LoginCallback contract that reports their outcome, plus a
 * default callback bound to an activity. The default turns each outcome into navigation: it
 * dismisses the progress dialog, then opens the accounts, EULA, main drawer or login web screen.
 * Most of these branches also finish the current activity. After a successful login, a user with a
 * PIN code first goes through a PinCodeDialog. That dialog reports back to this same object, as
 * its PinCodeUtilDialogListener.
 */
package be.garvevel.mobile.services.interfaces

import android.content.Context
import android.net.Uri
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseActivity
import be.garvevel.mobile.modules.account.LoginProcessActivity
import be.garvevel.mobile.modules.account.ui.AccountsActivity
import be.garvevel.mobile.modules.eula.EulaActivity
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.widget.newPin.PinCodeDialog
import be.garvevel.widget.newPin.PinCodeUtilDialogListener
import be.garvevel.widget.newPin.PinMode

interface LoginService
{
	fun login(
		user: User,
		callback: LoginCallback,
		context: Context,
	)

	fun refreshMenu()

	fun triggerLoginRequest()

	fun autoLogin(callback: LoginCallback)

	fun deviceUpdate()

	class LoginCallbacksDefault(val activity: BaseActivity?) : LoginCallback, PinCodeUtilDialogListener
	{

		override fun dismissDialog() {
			activity?.apply {
				// Each handler does nothing when isActive is false, so a late result cannot start
				// screens from an inactive activity.
				if (!isActive) return
				dismissProgressDialog()
			}
		}

		override fun gettingMenuFailed() {
			goToAccountActivity()
		}

		override fun success(
			user: User,
			partialMenu: Boolean,
		) {
			activity?.apply {
				if (!isActive) return

				dismissProgressDialog()
				// The same partialMenu flag reaches NavigationDrawerActivity whether or not the
				// PIN dialog is shown first.
				if (user.hasPinCode()) showPinDialog(this, user, partialMenu) else startAppWithMenu(partialMenu)
			}
		}

		override fun goToAccountActivity() {
			activity?.apply {
				if (!isActive) return
				dismissProgressDialog()
				startActivity(AccountsActivity.newIntent(this, false))
				finish()
			}
		}

		override fun goToEulaActivity(getFullMenu: Boolean) {
			activity?.apply {
				if (!isActive) return
				dismissProgressDialog()
				startActivity(EulaActivity.newIntent(this, getFullMenu))
				finish()
			}
		}

		override fun showError(throwable: Throwable) {
			activity?.apply {
				if (!isActive) return
				DialogHelper.showBasicDialog(this, throwable)
			}
		}

		override fun cancel() {
			activity?.apply {
				if (!isActive) return
				dismissProgressDialog()
				startActivity(AccountsActivity.newIntent(this, false))
				finish()
			}
		}

		// This comes from the PinCodeUtilDialogListener role, not from LoginCallback. returnType
		// is not used, and only the menu flag decides the next screen.
		override fun onSuccess(
			returnType: String,
			partialMenu: Boolean,
		) {
			activity?.apply {
				if (!isActive) return
				startAppWithMenu(partialMenu)
			}
		}

		private fun showPinDialog(
			activity: BaseActivity,
			user: User,
			partialMenu: Boolean,
		)
		{
			PinCodeDialog(activity, PinMode.CONFIRM, user, partialMenu, false)
				.apply { listener = this@LoginCallbacksDefault }
				.show()
		}

		private fun BaseActivity.startAppWithMenu(fullMenu: Boolean) {
			startActivity(NavigationDrawerActivity.newIntent(this, fullMenu))
			finish()
		}

		override fun showLoginScreenWithURL(url: Uri) {
			activity?.apply {
				if (!isActive) return
				// Unlike the other navigation handlers, this one keeps the current activity and
				// its progress dialog open.
				startActivity(LoginProcessActivity.newIntent(this, url))
			}
		}
	}

	interface LoginCallback
	{
		fun success(
			user: User,
			menu: Boolean,
		)

		fun goToAccountActivity()

		fun gettingMenuFailed()

		fun showError(throwable: Throwable)

		fun dismissDialog()

		fun goToEulaActivity(getFullMenu: Boolean)

		fun showLoginScreenWithURL(url: Uri)
	}
}
