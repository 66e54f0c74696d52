/*
 * Hosts two swipeable tabs, the user's reservations at position 0 and the available items at
 * position 1, together with a button that starts a new reservation. On each page change it sets
 * the action bar title: the module title for the first page, and the available-items view model's
 * selected day for the second. The button opens a date picker whose choice goes to
 * ReservationDateListener. The button is hidden when the session does not allow creating
 * reservations.
 */
package be.garvevel.mobile.modules.reservation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import be.garvevel.extensions.makeGone
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.reservation.data.ReservationRepository
import be.garvevel.widget.datepicker.DatePickerCalendar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import javax.inject.Inject
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

@AndroidEntryPoint
class ReservationMainFragment : Hilt_ReservationMainFragment() {

    @Inject
    lateinit var repository: ReservationRepository

    /**
     * Lazy creation hands the adapter the same instance every time, and the page-change callback
     * reads its view model directly.
     */
    private val myReservationsFragment: ReservationMyFragment by lazy {
        ReservationMyFragment().apply { arguments = Bundle() }
    }

    private val availableItemsFragment: ReservationAvailableItemsFragment by lazy {
        ReservationAvailableItemsFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if no arguments were set, and the cast requires the host
        // activity to be a NavigationDrawerActivity.
        val name = requireArguments().getString("module_title")
        (context as NavigationDrawerActivity).onModuleAttached(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including when the fragment is recreated.
        repository.resetSchoolYearHours()
        BaseFragment.sendDataToGoogleAnalytics("Reservations")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reservation_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<View>(R.id.tab_layout) as TabLayout
        val viewPager = view.findViewById<View>(R.id.viewpager) as ViewPager2
        val fab = view.findViewById<FloatingActionButton>(R.id.fab_add)

        val userPedagogicData = (Application.getInstance().appComponent.sessionManager())
        // Only the button's visibility depends on the session; its click handler is attached
        // either way.
        if (!userPedagogicData.allowCreateReservations()) {
            fab.makeGone()
        }

        viewPager.adapter = object : FragmentStateAdapter(this) {
            // Any position other than 0 maps to the available-items page; the tab labels below use
            // the same mapping.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) myReservationsFragment else availableItemsFragment
            }
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    // This restores the same title that onAttach set.
                    0 -> (activity as NavigationDrawerActivity).onModuleAttached(arguments!!.getString("module_title"))
                    1 -> {
                        // The pattern gives the day without padding, the full month name and a
                        // four-digit year, in the default locale.
                        val format = SimpleDateFormat("d MMMM yyyy")
                        // If reading the child's view model throws IllegalStateException, or no
                        // date is selected yet, today's date is used for the title.
                        val selectedDate = try {
                            availableItemsFragment.viewModel._selectedDate.value ?: Date()
                        } catch (e: IllegalStateException) {
                            Date()
                        }
                        val title = format.format(selectedDate)
                        (activity as NavigationDrawerActivity).supportActionBar!!.title = title
                    }
                }
            }
        })

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (position == 0) getString(R.string.reservations) else getString(R.string.available)
        }.attach()

        fab.setOnClickListener {
            // The picker opens at today's date.
            DatePickerCalendar.show(requireContext(), null, LocalDate.now(), null, ReservationDateListener(this))
        }
    }

    companion object
}
