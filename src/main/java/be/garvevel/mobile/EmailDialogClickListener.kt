/*
 * Validates an email address typed into a dialog and, if it passes, saves it through the
 * activity's account repository. An empty or non-matching entry sets an error on the input layout
 * and leaves the dialog open. A valid entry clears the error and dismisses the dialog. It then
 * runs the save on the I/O side, delivers the result on the UI thread, and keeps the subscription
 * in the activity's composite disposable.
 */
package be.garvevel.mobile

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import be.garvevel.mobile.model.User

import com.google.android.material.textfield.TextInputLayout

import java.util.regex.Pattern

class EmailDialogClickListener(private val activity: NavigationDrawerActivity, private val text: EditText, private val layout: TextInputLayout, private val dialog: AlertDialog, private val user: User) : View.OnClickListener {

    override fun onClick(v: View) {
        val s = text.text.toString()

        if (s.isEmpty()) {
            layout.setError(activity.getString(R.string.ACCOUNT_INFORMATION_VALIDATION_MAIL_ADDRESS_REQUIRED))
            return
        }

        val pattern = Pattern.compile("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))\$")
        val matcher = pattern.matcher(s)
        if (matcher.matches()) {
            layout.setError(null)
            dialog.dismiss()

            val disposable = activity.accountRepository.saveEmail(s)
                    .compose(activity.schedulerProvider.singleTransformIoToUi())
                    .subscribe(NavigationDrawerActivityExternalSyntheticLambda6(activity, user), NavigationDrawerActivityLambda8.instance0)
            activity.compositeDisposable.add(disposable)
        } else {
            layout.setError(activity.getString(R.string.ACCOUNT_INFORMATION_VALIDATION_MAIL_ADDRESS_NOT_VALID))
        }
    }
}
