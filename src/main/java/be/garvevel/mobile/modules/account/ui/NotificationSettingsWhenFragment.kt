/*
 * Lets the user choose when action notifications apply for one account: a switch per weekday, plus
 * a whole-day switch with from and until times. onCreate reads the account from the arguments, and
 * onViewCreated binds the views and renders a default whole-day state of 8:00 to 17:00. It then
 * loads the saved settings from AccountRepository. Each weekday switch saves its own key when it
 * changes. The hours live in `state`, which the whole-day switch and the WhenFragmentClickListener
 * and WhenFragmentTimeSetListener pickers replace, save and render in turn.
 */
package be.garvevel.mobile.modules.account.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.NotifyActionSetting
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.network.interfaces.AccountRepository
import be.garvevel.widget.SettingView

class NotificationSettingsWhenFragment : BaseDialogFragment() {
	/**
	 * Both dependencies are taken from the application component when the fragment is constructed.
	 */
	val schedulerProvider: SchedulerProvider = Application.getInstance().appComponent.schedulerProvider()
	val accountService: AccountRepository = Application.getInstance().appComponent.accountRepository()
	lateinit var account: User
	/**
	 * Holds the hours as loaded and then edited, and stays uninitialized until the settings load
	 * succeeds; the whole-day listener and the time listeners read and replace it.
	 */
	lateinit var state: NotificationSettingsWhenHoursState
	lateinit var toolbar: Toolbar
	lateinit var mondayView: SettingView
	lateinit var tuesdayView: SettingView
	lateinit var wednesdayView: SettingView
	lateinit var thursdayView: SettingView
	lateinit var fridayView: SettingView
	lateinit var saturdayView: SettingView
	lateinit var sundayView: SettingView
	lateinit var wholeDay: SettingView
	lateinit var from: SettingView
	lateinit var until: SettingView
	lateinit var linearTime: LinearLayout

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The account must be present under this key, which newInstance writes; missing arguments
		// make requireArguments throw, and a missing account fails the non-null assertion.
		account = requireArguments().getParcelable<User>("account")!!
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_notification_settings_when, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		toolbar = view.findViewById(R.id.toolbar)
		mondayView = view.findViewById(R.id.setting_monday)
		tuesdayView = view.findViewById(R.id.setting_tuesday)
		wednesdayView = view.findViewById(R.id.setting_wednesday)
		thursdayView = view.findViewById(R.id.setting_thursday)
		fridayView = view.findViewById(R.id.setting_friday)
		saturdayView = view.findViewById(R.id.setting_saturday)
		sundayView = view.findViewById(R.id.setting_sunday)
		wholeDay = view.findViewById(R.id.setting_whole_day)
		from = view.findViewById(R.id.setting_from)
		until = view.findViewById(R.id.setting_until)
		linearTime = view.findViewById(R.id.linear_time)

		// Setting View
		toolbar.title = getString(R.string.profileNotify_when)
		toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
		toolbar.setNavigationIcon(R.drawable.ic_up)
		// On wide layouts the screen is a dialog and is dismissed; otherwise it fills its own
		// activity, which is finished.
		toolbar.setNavigationOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				if (Application.getInstance().isWide) {
					dismiss()
				} else {
					activity?.finish()
				}
			}
		})
		mondayView.setTitle(getString(R.string.dateFormat_monday).capitalize())
		tuesdayView.setTitle(getString(R.string.dateFormat_tuesday).capitalize())
		wednesdayView.setTitle(getString(R.string.dateFormat_wednesday).capitalize())
		thursdayView.setTitle(getString(R.string.dateFormat_thursday).capitalize())
		fridayView.setTitle(getString(R.string.dateFormat_friday).capitalize())
		saturdayView.setTitle(getString(R.string.dateFormat_saturday).capitalize())
		sundayView.setTitle(getString(R.string.dateFormat_sunday).capitalize())
		// Each weekday switch saves only its own key, as "true" or "false", separately from the
		// hours state.
		setCheckedChangeListener(mondayView, "notification_action_school_can_wait_monday")
		setCheckedChangeListener(tuesdayView, "notification_action_school_can_wait_tuesday")
		setCheckedChangeListener(wednesdayView, "notification_action_school_can_wait_wednesday")
		setCheckedChangeListener(thursdayView, "notification_action_school_can_wait_thursday")
		setCheckedChangeListener(fridayView, "notification_action_school_can_wait_friday")
		setCheckedChangeListener(saturdayView, "notification_action_school_can_wait_saturday")
		setCheckedChangeListener(sundayView, "notification_action_school_can_wait_sunday")
		// The ids choose the action in WhenFragmentClickListener: 1 toggles the whole-day switch,
		// 2 opens the start-time picker and 3 opens the end-time picker.
		wholeDay.setOnClickListener(WhenFragmentClickListener(this, 1))
		from.setOnClickListener(WhenFragmentClickListener(this, 2))
		until.setOnClickListener(WhenFragmentClickListener(this, 3))
		// Once the settings are loaded, a whole-day change is saved with the hours and shown
		wholeDay.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
			if (::state.isInitialized && isChecked != state.wholeDay) {
				// The comparison with state.wholeDay skips the save when the switch already
				// matches, for example after render has set it from state.
				state = state.copy(wholeDay = isChecked)
				save(state)
				render(state)
			}
		}

		// Init state
		render(NotificationSettingsWhenHoursState(
				true,
				8,
				0,
				17,
				0,
		))

		// Load settings
		compositeDisposable.add(
				accountService.getActionSettings(account)
						.compose(schedulerProvider.singleTransformIoToUi())
						.map { settings -> showDays(settings); hoursState(settings) }
						.subscribe({ state ->
							// Save the state
							this.state = state

							// Show the state
							render(state)
						}, { })
		)
	}

	fun render(state: NotificationSettingsWhenHoursState) {
		wholeDay.isChecked = state.wholeDay
		if (state.wholeDay) {
			// INVISIBLE keeps the space of the time row, so the layout does not shift; the from
			// and until texts are refreshed only while the row is shown.
			linearTime.visibility = View.INVISIBLE
		} else {
			linearTime.visibility = View.VISIBLE
			from.setInfo(timeToText(state.startTimeHours, state.startTimeMinutes))
			until.setInfo(timeToText(state.endTimeHours, state.endTimeMinutes))
		}
	}

	fun save(state: NotificationSettingsWhenHoursState) {
		// With whole day on, both times are sent as null; otherwise they are sent as "HH:mm", so 8
		// and 0 become "08:00". The flag is sent as the string "true" or "false".
		val startTime = if (!state.wholeDay) timeToText(state.startTimeHours, state.startTimeMinutes) else null
		val endTime = if (!state.wholeDay) timeToText(state.endTimeHours, state.endTimeMinutes) else null
		compositeDisposable.add(
				accountService.saveSettingHours(account, "${state.wholeDay}",
						startTime, endTime)
						.compose(schedulerProvider.singleTransformIoToUi())
						.subscribe({ }, { })
		)
	}

	fun setCheckedChangeListener(settingView: SettingView, name: String) {
		// Tapping anywhere on the row flips its switch through SettingViewClickListener.
		settingView.setOnClickListener(SettingViewClickListener(settingView))
		settingView.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
			compositeDisposable.add(accountService.saveSetting(account, name, "$isChecked", "action")
					.compose(schedulerProvider.singleTransformIoToUi())
					.subscribe({ }, { })
			)
		}
	}

	fun timeToText(hours: Int, minutes: Int): String {
		// Each part is padded to two digits, so (7, 5) gives "07:05" and (17, 30) gives "17:30"; a
		// number with more than two digits is kept whole.
		return "${if (hours < 10) {
			"0$hours"
		} else {
			hours
		}}:${if (minutes < 10) {
			"0$minutes"
		} else {
			minutes
		}}"
	}

	/**
	 * Checks the day switches the loaded settings have on.
	 */
	private fun showDays(settings: List<NotifyActionSetting>) {
		// Setting names not in this map, such as the entire-day setting, find no view and are
		// skipped.
		val days = mapOf(
				"notification_action_school_can_wait_monday" to mondayView,
				"notification_action_school_can_wait_tuesday" to tuesdayView,
				"notification_action_school_can_wait_wednesday" to wednesdayView,
				"notification_action_school_can_wait_thursday" to thursdayView,
				"notification_action_school_can_wait_friday" to fridayView,
				"notification_action_school_can_wait_saturday" to saturdayView,
				"notification_action_school_can_wait_sunday" to sundayView,
		)
		settings.forEach { setting -> days[setting.name]?.isChecked = setting.value }
	}

	/**
	 * The hours state from the loaded settings: the whole-day setting with its "HH:mm" start and
	 * end times; without it, the whole day.
	 */
	private fun hoursState(settings: List<NotifyActionSetting>): NotificationSettingsWhenHoursState {
		val entireDay = settings.firstOrNull { it.name == "notification_action_school_can_wait_entire_day" }
		// A start time of "09:30" splits into [9, 30]; "9" alone gives [9], so the minutes fall
		// back to 0. With no entire-day setting, the result is the whole-day 8:00 to 17:00
		// default.
		val start = entireDay?.extra?.startTime?.split(":")?.mapNotNull { it.toIntOrNull() }
		val end = entireDay?.extra?.endTime?.split(":")?.mapNotNull { it.toIntOrNull() }
		return NotificationSettingsWhenHoursState(
				entireDay?.value ?: true,
				start?.getOrNull(0) ?: 8,
				start?.getOrNull(1) ?: 0,
				end?.getOrNull(0) ?: 17,
				end?.getOrNull(1) ?: 0,
		)
	}

	companion object {
		const val ACCOUNT = "account"

		/**
		 * Stores the account under ACCOUNT, the key that onCreate requires.
		 */
		fun newInstance(account: User): NotificationSettingsWhenFragment =
				NotificationSettingsWhenFragment().apply {
					arguments = Bundle().apply { putParcelable(ACCOUNT, account) }
				}
	}
}
