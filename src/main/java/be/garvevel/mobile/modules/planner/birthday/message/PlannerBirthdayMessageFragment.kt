/*
 * Shows one user's birthday message and lets the user send it. The user id argument goes to the
 * view model, and the fragment then renders whatever state the view model publishes. Until the
 * first load finishes, a loading view is shown. After that, the message HTML appears in a web
 * view. Once a send succeeds, a toast is shown and the screen closes. Network errors go to
 * showNetworkError.
 */
package be.garvevel.mobile.modules.planner.birthday.message

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setSize
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerBirthdayMessageBinding
import be.garvevel.mobile.modules.BaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException

@AndroidEntryPoint
class PlannerBirthdayMessageFragment : Hilt_PlannerBirthdayMessageFragment() {
    private var _binding: FragmentPlannerBirthdayMessageBinding? = null
    private val viewModel: PlannerBirthdayMessageViewModel by viewModels()
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog's own title bar, so only the layout's toolbar appears when the fragment
        // is shown as a dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun close() {
        // On wide screens the fragment is dismissed as a dialog. Otherwise the host activity is
        // finished, which removes the fragment with it.
        if (Application.getInstance().isWide) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSize(widthPercentage = 70, heightPercentage = 90)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerBirthdayMessageBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.planner_birthday_message_title)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)

        // The up arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener { close() }
        toolbar.inflateMenu(R.menu.menu_fragment_planner_birthday_message)
        // Every item click is reported as handled, including ids that match nothing.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menuActionSend -> {
                    // The result is not returned here; it arrives later through
                    // state.messageSentSuccess.
                    viewModel.sendBirthdayMessage()
                }
            }
            true
        }
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state.messageSentSuccess == true) {
                dismissProgressDialog()
                Toast.makeText(requireContext(), getString(R.string.message_sent), Toast.LENGTH_SHORT).show()
                close()
            } else if (!state.firstLoadCompleted) {
                this.view?.findViewById<View>(R.id.loadingView)?.makeVisible()
                _binding!!.contentView.makeGone()
            } else {
                this.view?.findViewById<View>(R.id.loadingView)?.makeGone()
                _binding!!.contentView.makeVisible()
                try {
                    // The base URL is https plus the session account's domain, so relative links
                    // in the body resolve against that domain. birthdayMessage is non-null here
                    // because the view model sets it together with firstLoadCompleted.
                    _binding!!.webViewBirthDayMessage.loadDataWithBaseURL(
                        "https://${Application.getInstance().appComponent.sessionManager().session.account.domain}",
                        state.birthdayMessage!!.body,
                        "text/html", "UTF-8", null
                    )
                } catch (e: UnsupportedEncodingException) {
                }
            }
        })
        viewModel.networkError.observe(viewLifecycleOwner, Observer { throwable -> showNetworkError(throwable) })
        // Setting the user id starts the fetch; a missing argument throws here.
        viewModel.setUserId(requireArguments().getString(OPTION)!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view; the observers are tied to viewLifecycleOwner, so
        // they stop first.
        _binding = null
    }

    companion object {
        /**
         * The activity also uses this key when it builds the fragment inline.
         */
        const val OPTION = "PARAM_WEEKEND_OPTION"

        fun newInstance(userId: String) = PlannerBirthdayMessageFragment().apply {
            arguments = Bundle().apply { putString(OPTION, userId) }
        }
    }
}
