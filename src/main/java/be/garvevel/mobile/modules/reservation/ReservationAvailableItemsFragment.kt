/*
 * Shows the items that can be reserved on a selected date in a list, with that date as the action
 * bar title and a calendar menu action for picking another date. The view binding is inflated in
 * onCreateView and cleared in onDestroyView. In between, onViewCreated attaches the adapter and
 * observes the view model's state, selected date and network-error streams for the life of the
 * view. A picked date goes to the view model as year, zero-based month and day, and the state it
 * then emits refills the adapter. Tapping an hour in a row builds a plain-text summary of that
 * reservation and shows it in a dialog.
 */
package be.garvevel.mobile.modules.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.databinding.FragmentRecyclerViewMvpBinding
import be.garvevel.mobile.modules.BaseMvvmFragment
import be.garvevel.mobile.modules.reservation.adapter.ReservationItemAdapter
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.widget.datepicker.DatePickerCalendar
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class ReservationAvailableItemsFragment : Hilt_ReservationAvailableItemsFragment() {

    val viewModel: ReservationAvailableItemsViewModel by viewModels()
    private var _binding: FragmentRecyclerViewMvpBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is created once for each fragment instance, so it outlives any single view and
     * is attached again to the new RecyclerView in each onViewCreated.
     */
    private val adapter = ReservationItemAdapter(true, object : ReservationItemAdapter.Listener {
        override fun showReservationInfo(item: Item, hour: Hour) {
            val builder = StringBuilder()
            builder.append(item.name).append("\n")
            val df: SimpleDateFormat = DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(requireContext()))
            // The selected date must already hold a value when a row is tapped, or the assertion
            // below throws.
            val date = viewModel.selectedDate.value
            builder.append(StringUtils.capitalizeFirstLetter(df.format(date!!))).append(" - ").append(hour.hourTitle)
                .append("\n")
            if (item.hasCapacity()) {
                val max = item.classcapacity
                // For example, a classcapacity of 10 with 7 already reserved for this hour ID
                // gives 3 available.
                val available: Int = max - item.getTotalReservationCapacity(hour.hourID)
                builder.append(
                    requireContext().getString(
                        R.string.RESERVATIONS_CAPACITY_TOTAL_AVAILABLE,
                        available,
                        max
                    )
                ).append("\n")
            }
            builder.append("\n")
            if (item.hasCapacity()) {
                // With capacity, an item can hold several entries with the same hour ID, and each
                // one adds its own block of user, used capacity and comment. The tapped hour is
                // only used for its ID here, and item.hours must not be null.
                for (_hour in item.hours!!) {
                    if (_hour.hourID == hour.hourID) {
                        builder.append(requireContext().getString(R.string.RESERVATIONS_RESERVED_BY, _hour.otherUser)).append(
                            "\n"
                        )
                        if (item.hasCapacity()) builder.append(
                            requireContext().getString(
                                R.string.RESERVATIONS_CAPACITY,
                                _hour.usedcapacity,
                                item.classcapacity
                            )
                        ).append("\n")
                        // Null or empty comments are skipped, and any other comment has its HTML
                        // stripped before it is shown.
                        if (_hour.comment != null && !_hour.comment!!.isEmpty()) {
                            builder.append(requireContext().getString(R.string.RESERVATIONS_COMMENT)).append(": ")
                                .append(StringUtils.stripHtml(_hour.comment)).append("\n")
                        }
                        builder.append("\n")
                    }
                }
            } else {
                // Without capacity, only the tapped hour is described, using its own user and
                // comment.
                builder.append(requireContext().getString(R.string.RESERVATIONS_RESERVED_BY, hour.otherUser)).append("\n")
                if (hour.comment != null && !hour.comment!!.isEmpty()) {
                    builder.append(requireContext().getString(R.string.RESERVATIONS_COMMENT)).append(": ")
                        .append(StringUtils.stripHtml(hour.comment)).append("\n")
                }
                builder.append("\n")
            }
            DialogHelper.showPositiveDialog(
                activity,
                0,
                requireContext().getString(R.string.RESERVATIONS_DETAIL_RESERVATION),
                builder.toString(),
                requireContext().resources.getString(android.R.string.ok),
                true,
                null
            )
        }
    })
    /**
     * Called only because setHasOptionsMenu(true) is set in onViewCreated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_reservation_available_items, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecyclerViewMvpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_menu_calendar) {
            // Calendar months are zero-based and LocalDate months start at one, so one is added
            // here and subtracted again in onDatePicked. For example, March is 2 in Calendar and 3
            // in LocalDate.
            val now = viewModel.selectedDate.value!!
            val cal = Calendar.getInstance()
            cal.time = now
            val nowDt = LocalDate.of(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])
            DatePickerCalendar.show(
                requireContext(),
                nowDt,
                nowDt,
                null,
                object : DatePickerCalendar.Listener {
                    override fun onDatePicked(date: LocalDate) {
                        viewModel.onNewDateSelected(date.year, date.monthValue - 1, date.dayOfMonth)
                    }
                }
            )

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
        }
        contentView.isEnabled = false
        // Each state replaces the adapter's hours and date before submitting the items.
        // notifyDataSetChanged then rebinds every row, even when submitList finds no changed
        // items, so rows pick up the new hours and date. An empty item list shows the empty view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.hours = state.hours
            adapter.date = viewModel.selectedDate.value!!
            adapter.submitList(state.items)
            adapter.notifyDataSetChanged()
            if (state.items.isEmpty()) showEmpty()
            else showContent()
        }
        viewModel.selectedDate.observe(viewLifecycleOwner) { date: Date? ->
            val df = SimpleDateFormat("d MMMM yyyy")
            val formattedDate = df.format(date!!)
            if (activity is AppCompatActivity) {
                val actionBar = (activity as AppCompatActivity).supportActionBar
                actionBar?.title = formattedDate
            }
        }
        // Each network error event is handed to the base fragment's showNetworkError.
        viewModel.networkError.observe(viewLifecycleOwner) { event ->
            showNetworkError(event)
        }
        setHasOptionsMenu(true)
    }

    companion object
}
