/*
 * Shows one account form and saves it through the presenter taken from the app component.
 * Arguments are read in onCreate. The view is attached and the form loaded in onViewCreated, and
 * detached in onDestroyView, so the presenter drops results that arrive while no view exists.
 * Saving first validates the form locally, then shows a progress dialog that every outcome (saved,
 * field errors, error) dismisses. close() either dismisses the dialog or finishes the hosting
 * activity, depending on how the fragment is shown.
 */
package be.garvevel.mobile.modules.account.ui.form

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.model.form.FormFieldError
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.form.FormView
import be.garvevel.widget.dialogs.DialogHelper

/**
 * An account form of the platform (ARG_TYPE) for an account (ARG_USER, or the logged-in one when
 * null): shown as a dialog on wide screens, inside AccountFormActivity on phones. A form that is not
 * cancelable can only be left by saving it.
 */
class AccountFormFragment : BaseDialogFragment(), AccountFormContract.View {

    private lateinit var presenter: AccountFormContract.Presenter
    private lateinit var formType: AccountFormType
    private var user: User? = null

    private lateinit var formView: FormView
    private lateinit var progress: View
    private lateinit var content: View
    private lateinit var title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formType = requireArguments().getSerializable(ARG_TYPE) as AccountFormType
        user = requireArguments().getParcelable(ARG_USER)
        // isCancelable also blocks leaving by back or an outside touch when shown as a dialog, and
        // decides below whether the toolbar gets its close button.
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE, true)
        presenter = Application.getInstance().appComponent.accountFormPresenter()
    }

    /**
     * The dialog's own title bar is removed because the layout carries its own toolbar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_account_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        formView = view.findViewById(R.id.account_form)
        progress = view.findViewById(R.id.account_form_progress)
        content = view.findViewById(R.id.account_form_content)
        title = view.findViewById(R.id.account_form_title)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.account_form_title)
            if (isCancelable) {
                setNavigationIcon(R.drawable.ic_up)
                setNavigationOnClickListener { close() }
            }
        }
        view.findViewById<Button>(R.id.account_form_save).setOnClickListener { save() }
        presenter.attachView(this)
        // account() is passed rather than user, so a null ARG_USER loads the form of the logged-in
        // user.
        presenter.loadForm(formType, account())
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    private fun account(): User = user ?: Application.getInstance().appComponent.userManager().loggedInUser

    private fun save() {
        // When validation fails, the form shows its own errors and nothing is sent; keyValues are
        // read only after it passes.
        if (formView.presenter.validateAndShowForm(requireContext())) {
            showProgressDialog(null, getString(R.string.patience))
            presenter.saveForm(formType, account(), formView.presenter.keyValues)
        }
    }

    private fun close() {
        // showsDialog is true when shown as a dialog; inside AccountFormActivity the activity
        // itself is finished.
        if (showsDialog) dismiss() else activity?.finish()
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
        content.visibility = View.GONE
    }

    override fun setData(form: Form) {
        title.text = form.title
        formView.setData(form)
    }

    override fun showContent() {
        progress.visibility = View.GONE
        content.visibility = View.VISIBLE
    }

    override fun showErrors(errors: List<FormFieldError>) {
        dismissProgressDialog()
        formView.setErrors(errors)
    }

    override fun showError(error: Throwable) {
        dismissProgressDialog()
        // After a failed load the content is still hidden from showLoading, so only the error
        // dialog appears.
        progress.visibility = View.GONE
        DialogHelper.showBasicDialog(requireContext(), error)
    }

    override fun saved() {
        dismissProgressDialog()
        close()
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_USER = "ARG_USER"
        const val ARG_CANCELABLE = "ARG_CANCELABLE"

        /**
         * cancelable false leaves a successful save as the only way out, both here and in
         * AccountFormActivity.
         */
        @JvmStatic
        fun newInstance(type: AccountFormType, user: User?, cancelable: Boolean): AccountFormFragment =
            AccountFormFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TYPE, type)
                    putParcelable(ARG_USER, user)
                    putBoolean(ARG_CANCELABLE, cancelable)
                }
            }
    }
}
