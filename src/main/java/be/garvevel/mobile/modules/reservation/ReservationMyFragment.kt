/*
 * Shows the user's own reservations in a list and handles what a tap on a row does. The adapter's
 * listener calls back into the view model: it reads cached hours for a row's date, builds a
 * plain-text detail dialog when an hour is tapped, and opens a delete popup from the row's menu
 * icon. onCreateView inflates the binding, onViewCreated wires the list, fills the empty view and
 * observes the view model's reservations and errors, and onDestroyView drops the binding. The
 * binding is only usable between onCreateView and onDestroyView.
 */
package be.garvevel.mobile.modules.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.databinding.FragmentRecyclerViewMvpBinding
import be.garvevel.mobile.modules.BaseMvvmFragment
import be.garvevel.mobile.modules.reservation.adapter.ReservationAdapter
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.widget.PopUpMenuHelper
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import timber.log.Timber

@AndroidEntryPoint(BaseMvvmFragment::class)
class ReservationMyFragment : Hilt_ReservationMyFragment() {
    val viewModel by viewModels<ReservationMyViewModel>()

    private var _binding: FragmentRecyclerViewMvpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * The adapter is built when the fragment is constructed, but viewModel is a lazy delegate, so
     * it is resolved only when a callback first runs.
     */
    private val adapter = ReservationAdapter(object : ReservationAdapter.Listener {
        // A synchronous lookup, answered straight from the repository through the view model.
        override fun getHours(date: Date) = viewModel.getCachedHours(date)

        // The dialog text is the name, then "date - hour title", an optional capacity line and a
        // blank line, then one block per reservation in the hour.
        override fun onHourClicked(reservation: Reservation, hour: Hour) {
            val text = StringBuilder()
            text.append(reservation.name).append("\n")
            text.append(reservation.formattedDate)
                .append(" - ")
                .append(hour.title).append("\n")
            // Throws if details is null; past this check the compiler treats details as non-null,
            // so later lines use it without !!.
            if (reservation.details!!.hasCapacity()) {
                val total = reservation.details.classcapacity
                // For example, a class capacity of 20 with 15 already reserved in this hour gives
                // 5 available.
                val available = total - hour.totalReservationCapacity
                text.append(
                    requireContext().getString(
                        R.string.RESERVATIONS_CAPACITY_TOTAL_AVAILABLE,
                        available,
                        total
                    )
                ).append("\n")
            }
            text.append("\n")

            // Throws if the hour has no reservation list; an empty list just adds no blocks.
            hour.reservations!!.forEach {
                text.append(requireContext().getString(R.string.RESERVATIONS_RESERVED_BY, it.user)).append("\n")
                if (reservation.details.hasCapacity()) {
                    text.append(
                        requireContext().getString(
                            R.string.RESERVATIONS_CAPACITY,
                            it.usedcapacity,
                            reservation.details.classcapacity
                        )
                    ).append("\n")
                }
                // Null or empty comments are left out; other comments have their HTML stripped
                // first.
                if (it.comment != null && it.comment.isNotEmpty()) {
                    text.append(requireContext().getString(R.string.RESERVATIONS_COMMENT)).append(": ")
                        .append(StringUtils.stripHtml(it.comment)).append("\n")
                }
                text.append("\n")
            }

            DialogHelper.showPositiveDialog(
                requireActivity(),
                0,
                requireContext().getString(R.string.RESERVATIONS_DETAIL_RESERVATION),
                text.toString(),
                requireContext().resources.getString(android.R.string.ok),
                true,
                null
            )
        }

        override fun onMenuIconClicked(view: View, reservation: Reservation) {
            val popup = PopupMenu(context, view)
            PopUpMenuHelper.enableIcons(popup)
            // The listener ignores which item was picked, so any menu item deletes the
            // reservation.
            popup.setOnMenuItemClickListener {
                viewModel.delete(reservation)
                true
            }
            popup.inflate(R.menu.menu_item_delete)
            popup.show()
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecyclerViewMvpBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ReservationMyFragment.context)
            itemAnimator = DefaultItemAnimator()
            // The qualified this is needed because inside with() a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ReservationMyFragment.adapter
        }

        val empty = ContextCompat.getDrawable(requireContext(), R.drawable.ic_grey_reservations)
        val message = getString(R.string.empty_view_my_reservations)
        val refresh = View.OnClickListener { performUpdate() }
        val emptyImage = emptyView.findViewById<View>(R.id.empty_image) as ImageView
        val emptyMessage = emptyView.findViewById<View>(R.id.empty_message) as TextView
        val emptyRefresh = emptyView.findViewById<View>(R.id.empty_refresh) as TextView
        // If the drawable can't be loaded, the image is hidden instead of being left blank.
        if (empty == null) {
            emptyImage.visibility = View.GONE
        } else {
            emptyImage.setImageDrawable(empty)
        }
        emptyMessage.text = message
        emptyRefresh.setOnClickListener(refresh)

        contentView.isEnabled = false

        // Each emission replaces the whole list, and an empty list switches to the empty view.
        viewModel.myReservations.observe(viewLifecycleOwner, {
            Timber.d("Reservations = $it")
            adapter.submitList(it)
            if (it.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
        })
        // Errors arrive wrapped in SingleEvent.
        viewModel.networkError.observe(viewLifecycleOwner, ::showNetworkError)
    }

    /** The empty view's refresh: loads the reservations again. */
    private fun performUpdate() {
        // The reload's result comes back through the myReservations observer set up in
        // onViewCreated.
        showLoading(false)
        viewModel.fetchMyReservations()
    }

    companion object
}
