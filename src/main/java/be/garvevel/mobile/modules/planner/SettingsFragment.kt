/*
 * Shows the planner settings dialog and writes each choice straight to the view model's
 * plannerRepository, logging an analytics event for most changes. The choices are day or week
 * view, weekend display, hiding hours outside a start/end window, and the weekly zoom level.
 * onViewCreated wires every control after onCreateView has inflated the binding, which stays valid
 * only until onDestroyView. A HideHoursUpdate action from the view model refreshes the start and
 * end labels. close() ends the screen by dismissing the dialog on wide screens, or by finishing
 * the host activity otherwise.
 */
package be.garvevel.mobile.modules.planner

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setSize
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentPlannerSettingsBinding
import be.garvevel.mobile.modules.planner.data.HideHoursUpdate
import be.garvevel.mobile.modules.planner.timegrid.extensions.setNavigationIconColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    private val viewModel by viewModels<SettingsViewModel>()
    private var _binding: FragmentPlannerSettingsBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, so touch it only
     * while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var toolbar: Toolbar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setSize is called here, once the host activity exists, rather than in onCreate.
        setSize(70, 90)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog's content is set; the toolbar in the layout shows
        // the title instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlannerSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the view hierarchy after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so binding
        // is never read after _binding is nulled.
        viewModel.actions.observe(viewLifecycleOwner) {
            if (it == HideHoursUpdate) {
                binding.settingBefore.setInfo(timeToText(viewModel.getHideHoursBefore()))
                binding.settingAfter.setInfo(timeToText(viewModel.getHideHoursAfter()))
            }
        }

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.title = requireContext().getString(R.string.planner_settings)
        toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        toolbar.setNavigationIcon(R.drawable.ic_up)
        toolbar.setNavigationIconColor(ContextCompat.getColor(requireContext(), R.color.c_white))
        toolbar.setNavigationOnClickListener {
            close()
        }

        // The container is shown only when the app reports a wide layout, the same test close()
        // uses.
        if (Application.getInstance().isWide()) {
            binding.settingsViewContainer.makeVisible()
        } else {
            binding.settingsViewContainer.makeGone()
        }

        binding.settingDayView.setOnClickListener {
            viewModel.selectDayView()
            viewModel.analytics.logEvent("PLANNER_SETTINGS_VIEW_TYPE", bundleOf("viewType" to "day"))
            close()
        }

        binding.settingWeekView.setOnClickListener {
            viewModel.selectWeekView()
            viewModel.analytics.logEvent("PLANNER_SETTINGS_VIEW_TYPE", bundleOf("viewType" to "week"))
            close()
        }

        // getBoolean returns false when the key is absent, so the weekend row stays hidden unless
        // the caller passes true; requireArguments throws if no arguments were supplied.
        if (requireArguments().getBoolean("PARAM_WEEKEND_OPTION")) {
            binding.settingShowWeekends.makeVisible()
            binding.dividerShowWeekends.root.makeVisible()
            // Set before the change listener is attached, so loading the stored value does not
            // write it back.
            binding.settingShowWeekends.isChecked =
                viewModel.plannerRepository.getIncludeWeekend()
            // A click flips isChecked, which fires the checked-change listener below; that
            // listener does the actual saving.
            binding.settingShowWeekends.setOnClickListener {
                binding.settingShowWeekends.isChecked = !binding.settingShowWeekends.isChecked
            }
            binding.settingShowWeekends.setOnCheckedChangeListener { _, isChecked ->
                viewModel.plannerRepository.setIncludeWeekend(isChecked)
            }
        } else {
            binding.settingShowWeekends.makeGone()
            binding.dividerShowWeekends.root.makeGone()
        }

        // Loaded before the listener at 119 is attached, for the same reason as the weekend
        // switch.
        binding.settingHideHours.isChecked = viewModel.plannerRepository.getPlannerHideHours()
        binding.settingHideHours.setOnClickListener {
            binding.settingHideHours.isChecked = !binding.settingHideHours.isChecked
        }
        // Saves the flag, logs it, and shows the start/end time rows only while hours are hidden.
        binding.settingHideHours.setOnCheckedChangeListener { _, isChecked ->
            viewModel.plannerRepository.setPlannerHideHours(isChecked)
            viewModel.analytics.logEvent("PLANNER_SETTINGS_HIDE_HOURS", bundleOf("hideHours" to isChecked))
            if (isChecked) {
                binding.linearTime.isVisible = true
            } else {
                binding.linearTime.isVisible = false
            }
        }
        // Sets the initial visibility of the time rows, since the listener only reacts to later
        // changes.
        if (viewModel.plannerRepository.getPlannerHideHours()) {
            binding.linearTime.isVisible = true
        } else {
            binding.linearTime.isVisible = false
        }
        binding.settingBefore.setInfo(timeToText(viewModel.getHideHoursBefore()))
        binding.settingBefore.setOnClickListener {
            // Converts minutes to the index of the preselected choice, truncating partial hours,
            // e.g. 510 minutes gives index 8 (8:00).
            val before = viewModel.getHideHoursBefore() / 60
            val choices = hours.toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.planner_settings_options_hide_hours_before))
                .setSingleChoiceItems(
                    choices,
                    before
                ) { dialogInterface, index ->
                    // Keep the end time at least one hour after the chosen start time
                    val hour = index * 60 + 0
                    // The chosen index is an hour, so 22 gives 1320 minutes; if the stored end is
                    // 1350, the check below moves it to 1380 (23:00).
                    val hideHour = if (hour > 23 * 60) 23 * 60 else hour
                    // The new start is saved before the end is compared with it; the label refresh
                    // relies on the HideHoursUpdate action.
                    viewModel.plannerRepository.setPlannerHideHoursBefore(hideHour)
                    if (viewModel.getHideHoursAfter() < hideHour + 60) {
                        viewModel.plannerRepository.setPlannerHideHoursAfter(hideHour + 60)
                    }
                    dialogInterface.dismiss()
                }.show()
        }

        binding.settingAfter.setInfo(timeToText(viewModel.getHideHoursAfter()))
        binding.settingAfter.setOnClickListener {
            val after = viewModel.getHideHoursAfter() / 60
            val choices = hours.toTypedArray()
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.planner_settings_options_hide_hours_after))
                .setSingleChoiceItems(
                    choices,
                    after
                ) { dialogInterface, index ->
                    // Keep the start time at least one hour before the chosen end time
                    val hour = index * 60 + 0
                    // Index 0 is raised to 60 so that a start one hour earlier still fits at 0;
                    // picking 9:00 (540) with a start of 600 moves the start to 480.
                    val hideHour = if (hour < 60) 60 else hour
                    viewModel.plannerRepository.setPlannerHideHoursAfter(hideHour)
                    if (viewModel.getHideHoursBefore() > hideHour - 60) {
                        viewModel.plannerRepository.setPlannerHideHoursBefore(hideHour - 60)
                    }
                    dialogInterface.dismiss()
                }.show()
        }

        binding.settingZoomIn.setOnClickListener {
            // The multiplier moves in 0.5 steps and is capped at 2.0, e.g. 1.5 becomes 2.0 and 2.0
            // stays 2.0.
            val multiplier = viewModel.plannerRepository.getWeeklyViewItemHeightMultiplier()
            viewModel.plannerRepository.setWeeklyViewItemHeightMultiplier(
                kotlin.math.min(
                    2f,
                    multiplier + 0.5f
                )
            )
            viewModel.analytics.logEvent("PLANNER_SETTINGS_ZOOM", bundleOf("zoomLevel" to "in"))
            close()
        }

        binding.settingZoomOut.setOnClickListener {
            val multiplier = viewModel.plannerRepository.getWeeklyViewItemHeightMultiplier()
            // Floored at 0.5, e.g. 1.0 becomes 0.5 and 0.5 stays 0.5.
            viewModel.plannerRepository.setWeeklyViewItemHeightMultiplier(
                kotlin.math.max(
                    0.5f,
                    multiplier - 0.5f
                )
            )
            viewModel.analytics.logEvent("PLANNER_SETTINGS_ZOOM", bundleOf("zoomLevel" to "out"))
            close()
        }

        binding.settingZoomDefault.setOnClickListener {
            // Resets to 1.0 whatever the current multiplier is.
            viewModel.plannerRepository.setWeeklyViewItemHeightMultiplier(1.0f)
            viewModel.analytics.logEvent("PLANNER_SETTINGS_ZOOM", bundleOf("zoomLevel" to "default"))
            close()
        }
    }

    fun close() {
        // Wide screens show this fragment as a dialog, so it is dismissed there; otherwise the
        // whole host activity is finished.
        if (Application.getInstance().isWide()) {
            dismiss()
        } else {
            activity?.finish()
        }
    }

    /**
     * Formats minutes since midnight as zero-padded HH:MM, e.g. 545 gives 9 hours and 5 minutes,
     * so "09:05".
     */
    private fun timeToText(time: Int): String {
        val hours = time / 60
        val minutes = time % 60
        val text = if (hours < 10) {
            "0$hours"
        } else {
            hours.toString()
        }
        val text1: String = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }
        return "$text:$text1"
    }

    companion object {
        /**
         * There are 24 labels, and each label's position equals its hour, so a dialog index times
         * 60 gives minutes since midnight.
         */
        private val hours = listOf(
            "0:00",
            "1:00",
            "2:00",
            "3:00",
            "4:00",
            "5:00",
            "6:00",
            "7:00",
            "8:00",
            "9:00",
            "10:00",
            "11:00",
            "12:00",
            "13:00",
            "14:00",
            "15:00",
            "16:00",
            "17:00",
            "18:00",
            "19:00",
            "20:00",
            "21:00",
            "22:00",
            "23:00"
        )
    }
}
