/*
 * Edits notification settings for this device. A master on/off flag lives on the User account,
 * which is saved locally and sent to the server, while vibrate, sound, LED and ringtone live in
 * SharedPreferencesManager. onViewCreated binds the views, seeds each one from its store before
 * attaching its listener, then wires the listeners. Turning the master flag on or off copies that
 * value to vibrate and sound. Turning vibrate or sound on forces the master flag on through
 * enableMainNotifications, which tags the master view so the copy back is skipped. The ringtone
 * comes from the system picker with request code 1 and is handled in onActivityResult.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.events.AccountNotificationSettingChangedEvent
import be.garvevel.mobile.model.NotificationLedOption
import be.garvevel.mobile.model.User
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.network.interfaces.AccountRepository
import be.garvevel.widget.SettingView
import io.reactivex.disposables.Disposable

class NotificationSettingsThisDeviceFragment : BaseDialogFragment() {

    /**
     * The view fields are assigned in onViewCreated; touching them earlier throws because they are
     * lateinit.
     */
    lateinit var toolbar: Toolbar
    lateinit var settingNotifications: SettingView
    lateinit var settingVibrate: SettingView
    lateinit var settingLed: SettingView
    lateinit var settingSound: SettingView
    lateinit var settingRingtone: SettingView

    /**
     * Filled from the fragment arguments in onCreate; the listeners dereference it with !!.
     */
    var account: User? = null

    /**
     * These dependencies are resolved from the application component when the fragment object is
     * constructed, not in a lifecycle callback.
     */
    private val schedulerProvider: SchedulerProvider = Application.getInstance().appComponent.schedulerProvider()
    private val accountService: AccountRepository = Application.getInstance().appComponent.accountRepository()
    private val sharedPreferencesManager: SharedPreferencesManager =
        Application.getInstance().appComponent.sharedPreferencesManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the User that newInstance stored under ACCOUNT.
        account = requireArguments().getParcelable(ACCOUNT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Drops the dialog's own title, since the layout supplies a toolbar.
            requestWindowFeature(STYLE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_settings_this_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        settingNotifications = view.findViewById(R.id.setting_notifications)
        settingVibrate = view.findViewById(R.id.setting_vibrate)
        settingLed = view.findViewById(R.id.setting_led)
        settingSound = view.findViewById(R.id.setting_sound)
        settingRingtone = view.findViewById(R.id.setting_ringtone)
        toolbar.title = getString(R.string.profileNotify_settings_device)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationOnClickListener {
            // On a wide screen the fragment is shown as a dialog, so it is dismissed; otherwise it
            // fills its host activity, which is finished instead.
            if (Application.getInstance().isWide) {
                dismiss()
            } else {
                activity?.finish()
            }
        }
        // Seeding happens before the change listener is attached, so the initial value is not
        // posted or sent to the server.
        settingNotifications.isChecked = account!!.isNotification
        settingNotifications.setOnClickListener { settingNotifications.isChecked = !settingNotifications.isChecked }
        settingNotifications.setOnCheckedChangeListener { _, isChecked ->
            account!!.isNotification = isChecked
            Application.getInstance().appComponent.bus().post(AccountNotificationSettingChangedEvent(account))
            Application.getInstance().appComponent.userManager().saveUser(account)
            val disposable: Disposable = accountService.toggleNotification(account!!)
                .compose(schedulerProvider.completableTransformIoToUi())
                .subscribe({ }, { })

            // The subscription is held in the base class's compositeDisposable.
            compositeDisposable.add(disposable)

            // A tag means the change came from enableMainNotifications, so vibrate/sound are left alone
            if (settingNotifications.getTag() == null) {
                // The copy runs only for a direct change of the master switch;
                // enableMainNotifications sets a tag so this is skipped.
                settingVibrate.isChecked = isChecked
                settingSound.isChecked = isChecked
            }
        }
        settingVibrate.isChecked = sharedPreferencesManager.isNotificationVibrate
        settingSound.isChecked = sharedPreferencesManager.isNotificationSound
        settingVibrate.setOnClickListener { settingVibrate.isChecked = !settingVibrate.isChecked }
        settingVibrate.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferencesManager.setNotificationVibrate(isChecked)
            // Checking vibrate turns the master switch on, but unchecking it leaves the master
            // switch alone.
            if (isChecked) enableMainNotifications()
        }
        settingLed.setOnClickListener {
            val options = NotificationLedOption.getOptions()
            val currentOption = sharedPreferencesManager.notificationLedOption
            // If the stored option is not in the list, the dialog preselects the first entry. For
            // example, with options [A, B, C] and B stored, selectedIndex becomes 1.
            var selectedIndex = 0
            val items = options.mapIndexed { index, o ->
                if (o == currentOption) {
                    selectedIndex = index
                }
                getString(o.stringResId)
            }
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.led_phone)
                .setSingleChoiceItems(items.toTypedArray(), selectedIndex) { dialog, which ->
                    val option = options[which]
                    sharedPreferencesManager.setNotificationLed(option)
                    // The label is refreshed from the preferences right after the new option is
                    // saved.
                    setLedTitle()
                    dialog.dismiss()
                }
                .show()
        }
        setLedTitle()
        settingSound.setOnClickListener { settingSound.isChecked = !settingSound.isChecked }
        settingSound.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferencesManager.setNotificationSound(isChecked)
            // Checking sound turns the master switch on, the same as vibrate.
            if (isChecked) enableMainNotifications()
        }
        setRingtoneTitle()
        settingRingtone.setOnClickListener {
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone_notifications))
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            // Preselects the stored ringtone, or the system default notification sound if none is
            // stored.
            val defaultRingtone = sharedPreferencesManager.notificationRingtoneUri
                ?: RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, defaultRingtone)
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1)
        }
    }

    fun enableMainNotifications() {
        // The temporary tag makes the master listener skip its copy to vibrate and sound. This
        // works only if the listener fires synchronously inside the isChecked assignment. The tag
        // is cleared afterwards so later user toggles copy again.
        settingNotifications.tag = "editing"
        settingNotifications.isChecked = true
        settingNotifications.tag = null
    }

    fun setLedTitle() {
        val selectedOption = sharedPreferencesManager.notificationLedOption
        settingLed.setInfo(getString(selectedOption.stringResId))
    }

    fun setRingtoneTitle() {
        // A null stored URI falls back to the system default notification ringtone.
        var uri = sharedPreferencesManager.notificationRingtoneUri ?: RingtoneManager.getActualDefaultRingtoneUri(
                activity,
                RingtoneManager.TYPE_NOTIFICATION
            )
        var ringtone = RingtoneManager.getRingtone(activity, uri)
        // getRingtone can return null, and then the info text is cleared.
        if (ringtone != null) {
            settingRingtone.setInfo(ringtone.getTitle(activity))
        } else {
            settingRingtone.setInfo(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // The picked URI is stored as returned; if it is null, setRingtoneTitle falls back to
            // the default.
            sharedPreferencesManager.notificationRingtoneUri = uri
            setRingtoneTitle()
        }
    }

    companion object {
        /**
         * Shared key for the fragment arguments and for both activities' intent extras.
         */
        const val ACCOUNT: String = "account"

        @JvmStatic
        fun newInstance(account: User?): NotificationSettingsThisDeviceFragment {
            return NotificationSettingsThisDeviceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ACCOUNT, account)
                }
            }
        }
    }
}
