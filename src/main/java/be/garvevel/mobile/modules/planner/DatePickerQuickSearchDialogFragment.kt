/*
 * Shows the same picker as a dialog inside a parent fragment rather than as an activity. Dates and
 * QuickSearchConfig come from the fragment arguments instead of an intent extra. The child
 * DatePickerQuickSearchFragment is added only on first creation, and the dialog window is then
 * resized to a fixed width. Each listener callback is forwarded to the parent fragment before the
 * dialog dismisses itself.
 */
package be.garvevel.mobile.modules.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseDialogFragment
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import java.time.LocalDate

class DatePickerQuickSearchDialogFragment : BaseDialogFragment(),
    DatePickerQuickSearchFragment.Listener {


    companion object {}

    /**
     * Set in onAttach to the parent fragment; the cast throws if there is no parent fragment or it
     * does not implement Listener.
     */
    lateinit var listener: DatePickerQuickSearchFragment.Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as DatePickerQuickSearchFragment.Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_master, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // if null, creating fragment, add the initial master
        if (savedInstanceState == null) {
            // getLong returns 0 for a missing key, and 0 is treated as no date, as in the
            // activity.
            val selectedDate = requireArguments().getLong("selectedDate")
                .takeIf { it != 0L }
                ?.let(LocalDate::ofEpochDay)

            val scrollToDate = requireArguments().getLong("scrollToDate")
                .takeIf { it != 0L }
                ?.let(LocalDate::ofEpochDay)

            val selectedWeek = requireArguments().getLong("selectedWeek")
                .takeIf { it != 0L }
                ?.let(LocalDate::ofEpochDay)

            // Throws if the arguments lack CONFIG.
            val config: QuickSearchConfig = requireArguments().getParcelable("CONFIG")!!

            val datePickerQuickSearchFragment = DatePickerQuickSearchFragment.newInstance(
                selectedDate,
                scrollToDate,
                selectedWeek,
                config
            )

            // After a restore, the child fragment manager recreates the fragment itself, so it is
            // not replaced again here.
            childFragmentManager.beginTransaction()
                .replace(R.id.master, datePickerQuickSearchFragment)
                .commit()
        }

        val ctx = requireContext()

        val width = ctx.resources
            .getDimensionPixelSize(R.dimen.gradebook_popup_grade_width)

        // The current window attributes are copied first so that only the width changes. This runs
        // on every view creation, including after a restore.
        val params = WindowManager.LayoutParams()
        params.copyFrom(getDialog()!!.window!!.attributes)
        params.width = width

        getDialog()!!.window!!.attributes = params
    }

    /**
     * The parent is notified before dismiss, while this dialog is still attached.
     */
    override fun onDatePicked(date: LocalDate) {
        listener.onDatePicked(date)
        dismiss()
    }

    override fun onQuickSearchItemClicked(item: QuickSearchItem) {
        listener.onQuickSearchItemClicked(item)
        dismiss()
    }

    override fun onSearchClicked() {
        listener.onSearchClicked()
        dismiss()
    }


}
