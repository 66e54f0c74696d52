/*
 * Loads the account's notification event settings and builds a list: a bold title for each module,
 * followed by one option view for each of that module's events. The request runs through
 * schedulerProvider's IO-to-UI transformer, so the views are built on the UI thread. On success or
 * failure the progress bar is hidden. The account, accountService, schedulerProvider and
 * compositeDisposable are reachable from outside, and NotificationSettingsModuleCheckedListener's
 * save mode uses them to store each toggle.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.network.interfaces.AccountRepository

import timber.log.Timber

class NotificationSettingsModuleFragment : BaseDialogFragment() {

    /**
     * Both services are fetched from the app component when the fragment is constructed, so
     * Application must be ready before newInstance runs.
     */
    val accountService: AccountRepository = Application.getInstance().appComponent.accountRepository()
    val schedulerProvider: SchedulerProvider = Application.getInstance().appComponent.schedulerProvider()

    lateinit var account: User

    lateinit var toolbar: Toolbar
    lateinit var linearSettingsEvents: LinearLayout
    lateinit var progress: ProgressBar

    companion object {
        /**
         * A null account is stored as is, and onCreate's !! then throws.
         */
        fun newInstance(account: User?): NotificationSettingsModuleFragment {
            val fragment = NotificationSettingsModuleFragment()
            val arguments = Bundle()
            arguments.putParcelable("account", account)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance's arguments or without an
        // account.
        account = arguments!!.getParcelable("account")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_settings_module, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        linearSettingsEvents = view.findViewById(R.id.linear_settings_events)
        progress = view.findViewById(R.id.progress)
        toolbar.title = getString(R.string.profileNotify_notifications_module)
        // activity!! requires the fragment to be attached, which holds while onViewCreated runs.
        toolbar.setTitleTextColor(ContextCompat.getColor(activity!!, android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener { if (Application.getInstance().isWide) dismiss() else activity!!.finish() }

        compositeDisposable.add(accountService.getEventSettings(account)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({
                    progress.visibility = View.GONE
                    for (notifyModule in it) {
                        val title = TextView(requireContext()).apply {
                            // capitalize upper-cases only the first character, so "planner"
                            // becomes "Planner".
                            text = notifyModule.title.capitalize()
                            setTextAppearance(R.style.TextView_Bold)
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                // Converts dp to pixels. At density 2.0, 15dp gives 30px and 10dp
                                // gives 20px. toInt drops any fraction.
                                topMargin = (15 * resources.displayMetrics.density).toInt()
                                bottomMargin = (10 * resources.displayMetrics.density).toInt()
                            }
                        }
                        linearSettingsEvents.addView(title)

                        for (notifyEvent in notifyModule.events) {
                            val notifyOption = NotificationSettingsModuleOptionView(requireContext()).apply {
                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            }
                            // The fragment is passed along so the option can reach the account and
                            // services that the checked listener's save mode reads from it.
                            notifyOption.setData(notifyModule, notifyEvent, this@NotificationSettingsModuleFragment)
                            linearSettingsEvents.addView(notifyOption)
                        }
                    }
                }, {
                    // On error only the spinner is hidden and the exception is logged. The list
                    // stays empty.
                    progress.visibility = View.GONE
                    Timber.e(it)
                })
        )
    }
}
