/*
 * Shows the profile form when the dialog's positive button is clicked. On wide screens it opens
 * the form as a fragment dialog. Otherwise it starts the form activity and passes the same three
 * arguments as intent extras.
 */
package be.garvevel.mobile

import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable

import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.modules.account.ui.form.AccountFormActivity
import be.garvevel.mobile.modules.account.ui.form.AccountFormFragment
import be.garvevel.widget.dialogs.DialogHelper

open class NavigationDrawerActivityDialogCallbacks(private val drawerActivity: NavigationDrawerActivity): DialogHelper.DefaultSimpleDialogCallbacks() {
    override fun onPositiveClick(di: DialogInterface) {
        if (Application.getInstance().isWide) {
            AccountFormFragment.newInstance(
                AccountFormType.PROFILE,
                null,
                false
            )
                .show(drawerActivity.supportFragmentManager, null)
        } else {
            val intent = Intent(drawerActivity, AccountFormActivity::class.java)
            intent.putExtra("ARG_TYPE", AccountFormType.PROFILE)
            // The cast picks the Parcelable overload of putExtra, because a bare null would match
            // several overloads. The extra is then stored as a null Parcelable.
            intent.putExtra("ARG_USER", null as Parcelable?)
            intent.putExtra("ARG_CANCELABLE", false)
            drawerActivity.startActivity(intent)
        }
    }
}
