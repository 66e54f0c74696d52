/*
 * Displays reservation items in a RecyclerView as header rows and item rows, where each item row
 * gets one button per entry of the adapter's shared hours list, coloured by the kind of
 * reservation the item holds at that hour. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder rebuilds the buttons on every bind. Outside edit mode,
 * selectable buttons get a ReservationOnClickListener that adds or removes the hour ID in
 * item.pendingHours(). That listener reads each button's Boolean tag and selected state through
 * the row's LinearLayout, so binding must tag every button and add exactly one button per hour.
 * Tapping a reserved hour that cannot be selected calls Listener.showReservationInfo instead.
 */
package be.garvevel.mobile.modules.reservation.adapter

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.albatroz.utils.DateTimeUtils
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.widget.InputFilterMinMax
import java.util.Date
import java.util.Locale

/**
 * editNewReservations puts every row into edit mode: all hour buttons are enabled, no hour can be
 * selected, and own or other reservations only show info.
 */
class ReservationItemAdapter(val editNewReservations: Boolean, val listener: Listener) :
    ListAdapter<Item, RecyclerView.ViewHolder>(Item.DIFF_CALLBACK) {
    /**
     * Set when the capacity dialog is shown and cleared only by its OK button with a value
     * entered; it is shared by all rows, so further taps skip the dialog while it is open.
     */
    var capacityDialogShown = false
    /**
     * Hour columns drawn in every item row, in order; rows are bound from the current value, and
     * the click listener expects one child button per entry.
     */
    var hours: List<Hour> = emptyList()
    /**
     * Day the rows show; its start of day plus an hour's end offset decides whether that hour has
     * already passed.
     */
    var date: Date = Date()

    companion object

    /**
     * Toggles one selectable hour of an item in its pending set and keeps the row's select-all
     * view's selected state in line; it does nothing in edit mode.
     */
    class ReservationOnClickListener(
            val item: Item,
            val hour: Hour,
            val buttons: LinearLayout,
            val selectAll: View,
            val adapter: ReservationItemAdapter
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (adapter.editNewReservations) return
            // A selected button means the hour is pending, so a tap removes it, and select-all can
            // no longer be fully selected.
            if (v.isSelected) {
                item.pendingHours().remove(hour.hourID)
                v.isSelected = false
                selectAll.isSelected = false
            } else {
                // For items with capacity, picking an hour while newCapacity is still 0 asks how
                // much capacity to reserve; the hour is still added to pending below without
                // waiting for the dialog.
                if (item.hasCapacity() && item.capacityAvailable(hour.hourID) && item.newCapacity == 0) {
                    val context = selectAll.context
                    val inflater = LayoutInflater.from(context)
                    val dialogView = inflater.inflate(R.layout.popup_reservation_capacity, null)
                    val editText = dialogView.findViewById<EditText>(R.id.capacity)
                    val title = dialogView.findViewById<TextView>(R.id.title)
                    // Remaining capacity at this hour: classcapacity 10 with 4 already reserved
                    // gives max 6, so the filter gets bounds 1 and 6 and the title shows 6 and 10.
                    val max = item.classcapacity - item.getTotalReservationCapacity(hour.hourID)
                    editText.filters = arrayOf<InputFilter>(InputFilterMinMax("1", "" + max))
                    editText.setText("1")
                    editText.selectAll()
                    title.text = context.getString(R.string.RESERVATIONS_CAPACITY_AVAILABLE, max, item.classcapacity)
                    // Only one dialog at a time; taps while it is open just mark the hour pending.
                    if (!adapter.capacityDialogShown) {
                        val dialog = AlertDialog.Builder(selectAll.context)
                                .setTitle(selectAll.context.getString(R.string.RESERVATIONS_CAPACITY_PREFERRED, item.name))
                                .setView(dialogView)
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, null)
                                .create()
                        val adapter = adapter
                        // The positive button gets its own handler once the dialog is shown,
                        // replacing the default one that would dismiss it, so an empty field keeps
                        // this non-cancelable dialog open.
                        dialog.setOnShowListener {
                            (dialog.getButton(DialogInterface.BUTTON_POSITIVE) as Button).setOnClickListener {
                                if (!editText.text.isNullOrEmpty()) {
                                    item.newCapacity = editText.getText().toString().toInt()
                                    v.isSelected = true
                                    var all = true
                                    val count = adapter.hours.size
                                    for (i in 0 until count) {
                                        val b = buttons.getChildAt(i) as Button
                                        // Stores the button's check in all and moves on while it
                                        // holds; the first button whose tag is false or that is
                                        // not selected ends the scan with all false.
                                        if ((b.tag as Boolean && b.isSelected).also { all = it } && all) continue
                                        all = false
                                        break
                                    }
                                    selectAll.isSelected = all
                                    dialog.dismiss()
                                    adapter.capacityDialogShown = false
                                }
                            }
                        }
                        dialog.show()
                        adapter.capacityDialogShown = true
                    }
                }
                // Runs whether or not the dialog appeared.
                item.pendingHours().add(hour.hourID)
                v.isSelected = true
                var all = true
                val count = adapter.hours.size
                // Select-all ends up selected only if every hour button has tag true and is
                // selected, so any reserved button without capacity or any blocked button keeps it
                // unselected.
                for (i in 0 until count) {
                    val b = buttons.getChildAt(i) as Button
                    all = all && b.tag as Boolean && b.isSelected
                }
                selectAll.isSelected = all
            }
        }

    }

    /**
     * Holds the views of one item row, plus the adapter (whose hours and dialog flag the click
     * listeners read) and the listener for info taps.
     */
    class ItemViewHolder(view: View, val adapter: ReservationItemAdapter, val listener: Listener) : RecyclerView.ViewHolder(view) {
        val selectAll: CheckBox = view.findViewById(R.id.reservation_all)
        val icon: ImageView = view.findViewById(R.id.reservation_item_icon)
        val label: TextView = view.findViewById(R.id.reservation_item_label)
        val reservationHours: LinearLayout = view.findViewById(R.id.reservation_hours)
        val delete: View = view.findViewById(R.id.reservation_delete)
    }

    // 1 = header row, 2 = item row
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only header == true yields a header row.
        return if (item.header == true) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HeaderViewHolder) holder.name.text = item.label
        else if (holder is ItemViewHolder) {
            val edit = editNewReservations
            val hours = hours
            val date = date

            // Rows are recycled, so visibility, listeners and hour buttons are reset on each bind
            // before being set for this item.
            holder.delete.visibility = View.GONE
            holder.selectAll.visibility = View.GONE

            if (!edit) holder.selectAll.visibility = View.VISIBLE
            // The listener is cleared before isChecked is set, so restoring the saved state does
            // not fire the forwarding listener below.
            holder.selectAll.setOnCheckedChangeListener { _: CompoundButton, _: Boolean -> }
            holder.selectAll.isChecked = item.selectedAll
            // A toggle is forwarded as a click only when the new checked state differs from
            // isSelected, which tracks whether all selectable hours are pending.
            holder.selectAll.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> if (b != holder.selectAll.isSelected) holder.selectAll.performClick() }
            // A null status is not ok; a not-ok item gets broken_reservation appended to its name,
            // and all its buttons are disabled and unselectable.
            val ok = item.status?.lowercase(Locale.getDefault()) == "ok"
            holder.icon.setImageResource(item.iconId)
            holder.label.text = String.format("%s%s", item.name, if (ok) "" else holder.label.context.getString(R.string.broken_reservation))
            val reservations: MutableMap<Long?, Hour> = HashMap()
            // Maps hour ID to this item's own Hour entry, so each column can look up whether and
            // how it is reserved; item.hours!! throws if hours is null.
            for (hour in item.hours!!) reservations[hour.hourID] = hour
            holder.reservationHours.removeAllViews()
            var i = 0
            var end = true
            var all = true
            for (hour in hours) {
                // Inflated without a parent, so the layout params come from addView below.
                val button = LayoutInflater.from(holder.label.context).inflate(R.layout.listitem_reservation_hour, null) as Button
                // start keeps this light-grey default on branches that set only middle and
                // endResource; those two are vals that every branch assigns exactly once.
                @DrawableRes var start: Int = R.drawable.button_reservation_start_grey_light_selector
                @DrawableRes val middle: Int
                @DrawableRes val endResource: Int
                button.setBackgroundResource(R.drawable.button_reservation_start_grey)
                button.setOnClickListener(null)
                button.setTextColor(ContextCompat.getColor(holder.label.context, android.R.color.black))
                button.setTypeface(null, Typeface.NORMAL)
                if (edit) button.setEnabled(true)
                else if (ok) {
                    val start1 = DateTimeUtils.startOfDay(date)
                    if (start1 + hour.endMillisSinceMidnight > System.currentTimeMillis()) button.setEnabled(true)
                    else button.setEnabled(false)
                } else button.setEnabled(false)
                button.text = hour.shortdesc
                if (ok) {
                    // tag records whether ReservationOnClickListener may toggle this button; every
                    // branch sets it, since the listener casts each tag to Boolean.
                    if (reservations.keys.contains(hour.hourID)) {
                        button.tag = false
                        button.setTextColor(ContextCompat.getColor(holder.label.context, android.R.color.white))
                        val pending = item.pendingHours().contains(hour.hourID)
                        // Own reservations are green; they show info in edit mode, and otherwise
                        // are selectable while the item has capacity left at this hour, else they
                        // show info.
                        if (reservations[hour.hourID]!!.itemClass == "smscReservationOwn") {
                            if (edit) button.setOnClickListener { holder.listener.showReservationInfo(item, reservations[hour.hourID]!!) }
                            else {
                                if (item.hasCapacity() && item.capacityAvailable(hour.hourID)) {
                                    button.tag = true
                                    button.isSelected = pending
                                    button.setOnClickListener(ReservationOnClickListener(item, hour, holder.reservationHours, holder.selectAll, holder.adapter))
                                } else button.setOnClickListener { holder.listener.showReservationInfo(item, reservations[hour.hourID]!!) }
                            }
                            start = R.drawable.button_reservation_start_green_selector
                            middle = R.drawable.button_reservation_middle_green_selector
                            endResource = R.drawable.button_reservation_end_green_selector
                        } else if (reservations[hour.hourID]!!.itemClass == "smscReservationOther") {
                            // Reservations by others follow the same click rules as own ones but
                            // are drawn black.
                            if (edit) button.setOnClickListener { holder.listener.showReservationInfo(item, reservations[hour.hourID]!!) }
                            else {
                                if (item.hasCapacity() && item.capacityAvailable(hour.hourID)) {
                                    button.tag = true
                                    button.isSelected = pending
                                    button.setOnClickListener(ReservationOnClickListener(item, hour, holder.reservationHours, holder.selectAll, holder.adapter))
                                } else button.setOnClickListener { holder.listener.showReservationInfo(item, reservations[hour.hourID]!!) }
                            }
                            start = R.drawable.button_reservation_start_black_selector
                            middle = R.drawable.button_reservation_middle_black_selector
                            endResource = R.drawable.button_reservation_end_black_selector
                        } else if (reservations[hour.hourID]!!.itemClass == "smscReservationBlock") {
                            // Blocked hours are red and keep tag false and the null click listener
                            // from above, so taps do nothing.
                            start = R.drawable.button_reservation_start_red
                            middle = R.drawable.button_reservation_middle_red
                            endResource = R.drawable.button_reservation_end_red_selector
                        } else {
                            // Any other class gets resource 0, which clears the background.
                            start = 0
                            middle = 0
                            endResource = 0
                        }
                    } else {
                        val pending = item.pendingHours().contains(hour.hourID)
                        // Outside edit mode every free hour is selectable and counts toward
                        // select-all: all stays true only while each free hour is pending, and end
                        // turns false once one free hour exists.
                        if (!edit) {
                            button.tag = true
                            button.isSelected = pending
                            button.setOnClickListener(ReservationOnClickListener(item, hour, holder.reservationHours, holder.selectAll, holder.adapter))
                            all = all && pending
                            start = R.drawable.button_reservation_start_grey_yellow
                            middle = R.drawable.button_reservation_middle_grey_yellow
                            endResource = R.drawable.button_reservation_end_grey_yellow
                            end = false
                        } else {
                            button.tag = false
                            // In edit mode free hours cannot be selected and are drawn grey, or
                            // light grey when disabled.
                            if (!button.isEnabled) {
                                middle = R.drawable.button_reservation_middle_grey_light_selector
                                endResource = R.drawable.button_reservation_end_grey_light_selector
                            } else {
                                start = R.drawable.button_reservation_start_grey_selector
                                middle = R.drawable.button_reservation_middle_grey_selector
                                endResource = R.drawable.button_reservation_end_grey_selector
                            }
                        }
                    }
                } else {
                    // A not-ok item keeps the light-grey start set above.
                    button.tag = false
                    middle = R.drawable.button_reservation_middle_grey_light_selector
                    endResource = R.drawable.button_reservation_end_grey_light_selector
                }
                // The first button takes start, the last endResource and the others middle: three
                // hours give start, middle, end, and a single hour gets only start.
                if (i == 0) button.setBackgroundResource(start)
                else if (i == hours.size - 1) button.setBackgroundResource(endResource)
                else button.setBackgroundResource(middle)
                // Every button gets weight 1.0, so they split the row's space evenly.
                holder.reservationHours.addView(button, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1.0f
                ))
                i++
            }
            // Selected when there is at least one free hour and all free hours are pending
            holder.selectAll.isSelected = all && !end
        }
    }

    /**
     * Inflates the header layout for view type 1 and the item layout for any other type, passing
     * this adapter and the listener to item holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view = layoutInflater.inflate(R.layout.listitem_reservation_header, parent, false)
            viewHolder = HeaderViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.listitem_reservation, parent, false)
            viewHolder = ItemViewHolder(view, this, listener)
        }
        return viewHolder
    }

    /**
     * Header rows show only the item's label.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.reservation_header)
    }

    /**
     * Called with the item and its own reserved Hour from item.hours when an own or other
     * reservation is tapped in edit mode or has no capacity left.
     */
    interface Listener {
        fun showReservationInfo(item: Item, hour: Hour)
    }
}
