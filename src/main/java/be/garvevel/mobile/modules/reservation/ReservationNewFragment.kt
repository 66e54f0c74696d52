/*
 * Screen for booking new reservations on the single date passed in the arguments. onViewCreated
 * stores that date in the view model, starts its init coroutine, and observes the state,
 * save-response and network-error LiveData. State updates refill the adapter and reveal the add
 * menu item once items exist. Choosing that item counts pending hours, then opens a comment dialog
 * whose save button builds reservation and capacity keys and launches saveReservations. A
 * successful save shows a confirmation that finishes the activity, while a failure shows the
 * returned HTML message.
 */
package be.garvevel.mobile.modules.reservation

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.showKeyboard
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentRecyclerViewMvpBinding
import be.garvevel.mobile.modules.reservation.adapter.ReservationItemAdapter
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.widget.dialogs.DialogHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.launch
import android.content.DialogInterface

@AndroidEntryPoint
class ReservationNewFragment : Hilt_ReservationNewFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws.
     */
    private var _binding: FragmentRecyclerViewMvpBinding? = null
    private val binding get() = _binding!!

    val viewModel: ReservationNewViewModel by viewModels()

    /**
     * Drives the add item's visibility in onPrepareOptionsMenu; it becomes true once the state has
     * items and is never reset.
     */
    private var showSave = false
    /**
     * The reservation-info callback does nothing on this screen.
     */
    private val adapter = ReservationItemAdapter(false, object : ReservationItemAdapter.Listener {
        override fun showReservationInfo(item: Item, hour: Hour) {
        }
    })

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_reservation_new, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecyclerViewMvpBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_menu_add) {
            // After the loop reservationItem is the last item, whose details later decide whether
            // a comment is required; i sums pending hours, so items with 2 and 0 pending hours
            // give 2.
            var reservationItem: Item? = null
            var i = 0
            for (item in viewModel.state.value!!.items) {
                reservationItem = item
                i += item.pendingHours().size
            }
            if (i > 0) {
                val commentView = LayoutInflater.from(activity).inflate(R.layout.popup_reservation_comment, null as ViewGroup?)
                // The positive button gets a null listener here and is wired in the show listener,
                // so a failed check can keep the dialog open instead of auto-dismissing.
                val dialog = AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.comment)
                        .setView(commentView)
                        .setPositiveButton(R.string.save, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                // Requests the soft keyboard to be visible as the dialog appears.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                dialog.setOnShowListener {
                    val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    val text = dialog.findViewById<TextView>(R.id.reservation_comment)
                    text?.requestFocus()
                    if (text != null) {
                        showKeyboard(text)
                    }
                    button.setOnClickListener {
                        // If the comment view is not found, toString on null yields the text
                        // "null", which counts as non-empty.
                        val comment = text?.text.toString()
                        // A comment is required only when the last item's details set
                        // forceDescription; otherwise an empty comment is accepted.
                        if (!reservationItem!!.details!!.forceDescription || comment.isNotEmpty()) {
                            val reservations: ArrayList<String> = ArrayList()
                            val capacities: HashMap<String, Int> = HashMap()
                            for (item in viewModel.state.value!!.items) {
                                val itemID = item.itemID
                                for (hour in item.pendingHours()) {
                                    val longValue = hour.toLong()
                                    // Each pending hour becomes a key of ssID, itemID and the
                                    // hour's Long value joined by underscores, for example
                                    // "4_17_9".
                                    reservations.add("${item.ssID}_${itemID}_$longValue")
                                }
                                // Only capacities other than 0 are sent, keyed by ssID and itemID
                                // joined by an underscore.
                                if (item.newCapacity != 0) {
                                    capacities["${item.ssID}_${item.itemID}"] = item.newCapacity
                                }
                            }
                            if (reservations.size > 0) {
                                val date = viewModel.selectedDate!!
                                // The save runs in the view model's scope, and its outcome comes
                                // back through the saveResponse observer below.
                                viewModel.viewModelScope.launch {
                                    viewModel.saveReservations(date, reservations, comment, capacities)
                                }
                            }
                            // Closes at once without waiting for the save to finish.
                            dialog.dismiss()
                        } else {
                            // The required-explanation message is set as both error and hint on
                            // the comment field, and the dialog stays open for another try.
                            val textView = dialog.findViewById<TextView>(R.id.reservation_comment)
                            textView?.error = getString(R.string.RESERVATIONS_FORM_VALIDATION_EXPLANATION_REQUIRED)
                            val hintView = dialog.findViewById<TextView>(R.id.reservation_comment)
                            hintView?.hint = getString(R.string.RESERVATIONS_FORM_VALIDATION_EXPLANATION_REQUIRED)
                        }
                    }
                }
                dialog.show()
            } else {
                DialogHelper.showPositiveDialog(context, 0, getString(R.string.VALIDATION_ERROR),
                        getString(R.string.RESERVATIONS_FORM_VALIDATION_HOURS_REQUIRED), getString(android.R.string.ok),
                        true, null)
            }
            // The add item counts as handled whether or not a dialog opened.
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Skipped while the menu is still empty, since findItem would return null before
        // inflation.
        if (menu.size() > 0) {
            menu.findItem(R.id.action_menu_add).isVisible = showSave
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when the DATE argument is missing; newInstance is what supplies it.
        val date = arguments?.get("DATE") as Date
        viewModel.selectedDate = date
        viewModel.viewModelScope.launch {
            viewModel.init(date)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.setAdapter(adapter)

        contentView.isEnabled = false

        // Every state change replaces hours, date and list and redraws the whole list; an empty
        // item list shows the empty view instead.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.hours = state.hours
            adapter.date = viewModel.selectedDate!!
            adapter.submitList(state.items)
            adapter.notifyDataSetChanged()
            if (state.items.isEmpty()) {
                showEmpty()
            } else {
                showContent()
                showSave = true
                requireActivity().invalidateOptionsMenu()
            }
        }

        viewModel.saveResponse.observe(viewLifecycleOwner) { event ->
            val saveResponse = event.getContentIfNotHandled()
            // A null content means there is nothing to show for this event.
            if (saveResponse != null) {
                val title = saveResponse.title
                val html = saveResponse.html
                if (saveResponse.success) {
                    DialogHelper.showBasicDialog(context, 0,
                            getString(R.string.reservation),
                            getString(R.string.saved_reservation),
                            getString(android.R.string.ok),
                            null, null, false, object : DialogHelper.SimpleDialogCallbacks {
                        override fun onPositiveClick(
                                dialog: DialogInterface
                        ) {
                            dialog.dismiss()
                            // Confirming the success dialog closes the hosting activity.
                            activity?.finish()
                        }

                        override fun onNegativeClick(
                                dialog: DialogInterface
                        ) {
                        }

                        override fun onNeutralClick(
                                dialog: DialogInterface
                        ) {
                        }
                    })
                } else {
                    // Failures show the server's title and HTML message in a plain dialog.
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle(title)
                            .setMessage(Html.fromHtml(html))
                            .setNeutralButton(android.R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                            .show()
                }
            }
        }

        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }

        // Enables the menu callbacks above for this fragment.
        setHasOptionsMenu(true)
    }

    companion object {
        /**
         * Stores the date as a Serializable under "DATE", the key onViewCreated reads back.
         */
        fun newInstance(date: Date): ReservationNewFragment =
            ReservationNewFragment().apply { arguments = Bundle().apply { putSerializable("DATE", date) } }
    }
}
