/*
 * Shows a month calendar above two rows of quick-search pills, favourites and suggestions, and
 * forwards date picks, search taps and pill taps to a host listener. The caller builds the
 * fragment with newInstance, which packs three optional dates as epoch-day longs plus a
 * QuickSearchConfig into the arguments. onCreate hands the config to the view model and starts it.
 * onViewCreated unpacks the dates, styles and initialises the calendar, and observes the view
 * model's state. Each emitted state rebuilds both pill groups through render.
 */
package be.garvevel.mobile.modules.planner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentDatePickerQuickSearchBinding
import be.garvevel.mobile.modules.planner.timegrid.extensions.onGlobalLayout
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphicType
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.quicksearch.getTitle
import be.garvevel.mobile.ui.component.SmscPill
import be.garvevel.mobile.ui.component.SmscPillModel
import be.garvevel.widget.datepicker.DatePickerCalendar
import com.kizitonwose.calendarview.utils.Size
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint class DatePickerQuickSearchFragment : Hilt_DatePickerQuickSearchFragment() {

    private var _binding: FragmentDatePickerQuickSearchBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView. Any use outside that
     * window throws on the null backing field.
     */
    private val binding: FragmentDatePickerQuickSearchBinding get() = _binding!!

    private val viewModel: DatePickerQuickSearchViewModel by viewModels()

    lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity as host. Whichever is chosen must implement
        // Listener, or the cast throws while attaching.
        listener = if (parentFragment != null) parentFragment as Listener else activity as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The config argument is required, and a missing entry throws here. It is set before
        // start() and is later read by createPill for pill titles.
        viewModel.config = requireArguments().getParcelable<QuickSearchConfig>(KEY_CONFIG)!!
        viewModel.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDatePickerQuickSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An epoch day of 0 is read as "no date", so 1970-01-01 can't be passed and comes through
        // as null.
        val selectedDate = requireArguments().getLong(SELECTED_DATE)
            .takeIf { it != 0L }
            ?.let { LocalDate.ofEpochDay(it) }

        val scrollToDate = requireArguments().getLong(SCROLL_TO_DATE)
            .takeIf { it != 0L }
            ?.let { LocalDate.ofEpochDay(it) }

        val selectedWeek = requireArguments().getLong(SELECTED_WEEK)
            .takeIf { it != 0L }
            ?.let { LocalDate.ofEpochDay(it) }

        binding.calendar.backgroundColorContainer = R.color.c_smsc
        binding.calendar.textColorDay = R.color.c_white
        binding.calendar.textColorDayOutOfMonth = R.color.planner_calendar_day_out_of_month
        binding.calendar.backgroundColorSelectedDay = R.color.c_black
        binding.calendar.backgroundColorToday = R.color.c_black
        binding.calendar.textColorDayOfWeek = R.color.c_white
        binding.calendar.textColorMonth = R.color.c_white

        requireView().onGlobalLayout {
            // Splits the measured width evenly across seven weekday columns with integer division,
            // so a 1080 px wide view gives 154 px days. Height is fixed at 40 dp.
            binding.calendar.calendarView.daySize = Size(requireView().width / 7, 40.dpToPx(requireContext()))
        }

        binding.calendar.draw()

        binding.calendar.init(
            selectedDate,
            scrollToDate,
            selectedWeek,
            object : DatePickerCalendar.Listener {
                override fun onDatePicked(date: LocalDate) {
                    listener.onDatePicked(date)
                }
            }
        )

        binding.txtSearch.setOnClickListener { listener.onSearchClicked() }

        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    private fun render(state: DatePickerQuickSearchUiState) {
        // With no favourites, the title and chip group are hidden rather than left empty.
        if (state.favourites.isNotEmpty()) {
            binding.titleFavourites.isVisible = true
            binding.chipGroupFavourites.isVisible = true

            // Clears earlier pills so a repeated state emission doesn't duplicate them.
            binding.chipGroupFavourites.removeAllViews()
            state.favourites.sortedBy { it.sortField }.forEach { quickSearchItem ->
                val pill = SmscPill(requireContext()).apply { render(createPill(quickSearchItem)) }
                pill.setOnClickListener { listener.onQuickSearchItemClicked(quickSearchItem) }
                binding.chipGroupFavourites.addView(pill)
            }
        } else {
            binding.titleFavourites.isVisible = false
            binding.chipGroupFavourites.isVisible = false
        }

        // Suggestions are always rebuilt and never hidden, even when the list is empty.
        binding.chipGroupSuggestions.removeAllViews()
        state.suggestions.sortedBy { it.sortField }.forEach { quickSearchItem ->
            val pill = SmscPill(requireContext()).apply { render(createPill(quickSearchItem)) }
            pill.setOnClickListener { listener.onQuickSearchItemClicked(quickSearchItem) }
            binding.chipGroupSuggestions.addView(pill)
        }
    }

    /**
     * Maps the item's graphic to at most one icon source. An ICON type fills the SVG slot, an
     * IMAGE type fills the URL slot, and any other type leaves both null.
     */
    private fun createPill(item: QuickSearchItem): SmscPillModel {
        return SmscPillModel(
            title = item.getTitle(requireContext(), viewModel.config).toString(),
            iconLeftSvg = item.graphic.takeIf { it.typeAsEnum == QuickSearchGraphicType.ICON }?.value,
            iconLeftUrl = item.graphic.takeIf { it.typeAsEnum == QuickSearchGraphicType.IMAGE }?.valueForcedResolution()
        )
    }

    interface Listener {
        fun onSearchClicked()
        fun onQuickSearchItemClicked(item: QuickSearchItem)
        fun onDatePicked(selectedDate: LocalDate)
    }

    companion object {
        private const val SELECTED_DATE = "selectedDate"
        private const val SCROLL_TO_DATE = "scrollToDate"
        private const val SELECTED_WEEK = "selectedWeek"
        private const val KEY_CONFIG = "CONFIG"

        /**
         * Null dates are stored as 0L, which onViewCreated turns back into null.
         */
        fun newInstance(selectedDate: LocalDate?, scrollToDate: LocalDate?, selectedWeek: LocalDate?, config: QuickSearchConfig) =
            DatePickerQuickSearchFragment().apply {
                arguments = Bundle().apply {
                    putLong(SELECTED_DATE, selectedDate?.toEpochDay() ?: 0L)
                    putLong(SCROLL_TO_DATE, scrollToDate?.toEpochDay() ?: 0L)
                    putLong(SELECTED_WEEK, selectedWeek?.toEpochDay() ?: 0L)
                    putParcelable(KEY_CONFIG, config)
                }
            }
    }
}
