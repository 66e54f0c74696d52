/*
 * Shows a notification settings screen for one account, with three rows that each open a further
 * settings page. The account arrives as a Parcelable argument that newInstance sets and onCreate
 * reads, so the fragment must be built through newInstance before its views use the account. The
 * toolbar's up button and each row check Application's isWide flag. On wide screens they work with
 * dialogs, and on narrow ones with activities. On Android O and later, the device row opens the
 * system settings for the app's notification channel instead.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.widget.SettingView

class NotificationSettingsFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(accountData: User): NotificationSettingsFragment {
            val fragment = NotificationSettingsFragment()
            val arguments = Bundle()
            arguments.putParcelable("account", accountData)
            fragment.arguments = arguments
            return fragment
        }
    }

    lateinit var account: User
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The account is read from the arguments, so it is available again when the fragment is
        // recreated. The !! throws if the "account" entry is missing.
        account = requireArguments().getParcelable("account")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog's title bar, so the layout's own toolbar is the only header. This only
        // has an effect when the fragment is shown as a dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = getString(R.string.notifications)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener {
            // On wide screens this screen is a dialog, so dismissing it closes it. Otherwise it
            // fills its own activity, which is finished instead.
            if (Application.getInstance().isWide) dismiss() else activity?.finish()
        }

        // This Device
        val settingThisDevice = view.findViewById<SettingView>(R.id.setting_this_device).apply {
            setSvgIcon("tablet", account.domain)
            setInfo(getString(R.string.profileNotify_this_device_info))
            setOnClickListener {
                // Notification channels exist only from API 26 (O). On older versions the app
                // falls back to its own per-device screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Show the system notification settings for the app's channel
                    val settingsIntent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                        // The system page is found by channel id and package together. The id
                        // comes from a string resource, so it must match the id the channel was
                        // registered with.
                        putExtra(Settings.EXTRA_CHANNEL_ID, getString(R.string.channel_id))
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    }
                    startActivity(settingsIntent)
                } else {
                    if (Application.getInstance().isWide) {
                        // This dialog is added to the child fragment manager, so it belongs to
                        // this fragment. The other two rows add theirs to the parent manager.
                        // commitAllowingStateLoss does not throw after state is saved, but a
                        // transaction made then may be lost on restore.
                        childFragmentManager.beginTransaction()
                                .add(NotificationSettingsThisDeviceFragment.newInstance(account), null)
                                .commitAllowingStateLoss()
                    } else {
                        // The cast picks the Parcelable overload of putExtra, so the target
                        // activity can read the account back with getParcelableExtra("account").
                        startActivity(Intent(requireContext(), NotificationSettingsThisDeviceActivity::class.java).putExtra("account", account as Parcelable))
                    }
                }
            }
        }

        // Time of Day
        val settingTimeOfDay = view.findViewById<SettingView>(R.id.setting_time_of_day).apply {
            setSvgIcon("clock", account.domain)
            setInfo(getString(R.string.profileNotify_time_of_day_info))
            setOnClickListener {
                if (Application.getInstance().isWide) {
                    // Adding with no container and a null tag makes the DialogFragment show as a
                    // floating dialog on top of this screen.
                    requireFragmentManager().beginTransaction()
                            .add(NotificationSettingsWhenFragment.newInstance(account), null)
                            .commitAllowingStateLoss()
                } else {
                    startActivity(Intent(requireContext(), NotificationSettingsWhenActivity::class.java).putExtra("account", account as Parcelable))
                }
            }
        }

        // Module
        val settingNotificationsModule = view.findViewById<SettingView>(R.id.setting_notifications_module).apply {
            setSvgIcon("objects", account.domain)
            setInfo(getString(R.string.profileNotify_modules_info))
            setOnClickListener {
                if (Application.getInstance().isWide) {
                    requireFragmentManager().beginTransaction()
                            .add(NotificationSettingsModuleFragment.newInstance(account), null)
                            .commitAllowingStateLoss()
                } else {
                    // NotificationSettingsModuleActivity reads this "account" extra and hands it
                    // to NotificationSettingsModuleFragment.
                    startActivity(Intent(requireContext(), NotificationSettingsModuleActivity::class.java).putExtra("account", account as Parcelable))
                }
            }
        }

    }

}
