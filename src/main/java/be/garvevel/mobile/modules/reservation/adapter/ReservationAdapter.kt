/*
 * Shows reservations in a RecyclerView as a list of date header rows and item rows, with each item
 * row holding a strip of hour buttons. ListAdapter uses Reservation.DIFF_CALLBACK to work out list
 * changes. getItemViewType returns 1 or 2, onCreateViewHolder inflates the matching layout for
 * that code, and onBindViewHolder fills the row. For an item row, the Listener supplies every hour
 * of the item's date. The item's own hours, grouped by hour id, decide each button's colour and
 * whether it is clickable. Hour and menu clicks go back through the same Listener.
 */
package be.garvevel.mobile.modules.reservation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.mobile.utils.IconHelper
import java.text.ParseException
import java.util.Date

class ReservationAdapter(val listener: Listener) :
    ListAdapter<Reservation, RecyclerView.ViewHolder>(Reservation.DIFF_CALLBACK) {
    /**
     * Only a header flag that is exactly true gives type 1; a null or false flag gives type 2.
     * onCreateViewHolder checks for the same literal 1, so both places must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Reservation = getItem(position)
        return if (item.header != null && item.header == true) 1 else 2
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: Reservation = getItem(position)
        when (viewHolder) {
            is HeaderViewHolder -> {
                val headerHolder: HeaderViewHolder = viewHolder as HeaderViewHolder
                var label = item.label
                // The label is parsed with DateFormatters.yyyyMMdd, formatted with EEEEdMMMMyyyy
                // in the view's locale, and given a capital first letter. If parsing throws
                // ParseException, the raw label is shown unchanged.
                try {
                    label = StringUtils.capitalizeFirstLetter(DateFormatters.EEEEdMMMMyyyy(
                        LanguageUtils.getLocale(
                            headerHolder.name.getContext())).format(DateFormatters.yyyyMMdd!!.parse(label)))
                } catch (parseException: ParseException) {
                }
                headerHolder.name.setText(label)
            }
            is ItemViewHolder -> {
                val itemHolder: ItemViewHolder = viewHolder as ItemViewHolder
                // The checkbox is hidden on every bind, so it never shows in this list.
                itemHolder.checkBoxAll.setVisibility(View.GONE)
                itemHolder.icon.setImageResource(IconHelper.getReservationDrawableResourceId(
                    item.details!!.iconNr))
                itemHolder.label.setText(item.name)
                // View holders are recycled, so buttons from the previous item have to be cleared
                // first. Without this, each rebind would add another full strip of buttons.
                itemHolder.hoursHolder.removeAllViews()
                // Reserved hours of this item, grouped by hour id
                val hourIds: HashMap<Long, MutableList<Hour>> = HashMap()
                // Groups this item's reserved hours by id. For example, hours with ids 7, 7 and 9
                // become {7: [a, b], 9: [c]}. A null hours list throws here.
                for (hour in item.hours!!) {
                    val hourId: Long = hour.hourID
                    val existing: MutableList<Hour>? = hourIds[hourId]
                    val hourList: MutableList<Hour> = if (existing == null) ArrayList() else existing
                    hourList.add(hour)
                    hourIds[hourId] = hourList
                }
                // Each bind asks the listener for the date's full hour list and adds one button
                // per entry, in the listener's order. Hours this item has not reserved still get a
                // button.
                val hours: List<Hour> = itemHolder.listener.getHours(item.dateObject)
                val size: Int = hours.size
                for (i in 0 until size) {
                    val hour: Hour = hours[i]
                    // The button is inflated without a parent. Its layout params are set later,
                    // when it is added to hoursHolder.
                    val button: Button = LayoutInflater.from(itemHolder.label.getContext()).inflate(R.layout.listitem_reservation_hour, null) as Button
                    button.setText(hour.shortdesc)
                    button.setTextColor(ContextCompat.getColor(itemHolder.label.getContext(), android.R.color.black))
                    var middleBackground: Int
                    var endBackground: Int
                    var startBackground: Int
                    // Buttons are coloured only when the details status equals "ok". Any other
                    // status, including null, disables every button and shows them light grey.
                    if (item.details!!.status != null && item.details!!.status == "ok") {
                        // Reserved hours get white text. Unreserved hours keep the black text set
                        // above.
                        if (hourIds.keys.contains(hour.hourID)) {
                            button.setTextColor(ContextCompat.getColor(itemHolder.label.getContext(), android.R.color.white))
                            val hourId: Long = hour.hourID
                            val hoursForId: MutableList<Hour> = hourIds[hourId]!!
                            // Several reservations share this hour id. If any of them has class
                            // smscReservationOwn, the button is green; otherwise it is black. The
                            // zeros set in the else branch are always replaced by green because
                            // own is then true. Either way, a click passes the first Hour in the
                            // group.
                            if (hoursForId.size > 1) {
                                var own: Boolean = false
                                var other: Boolean = false
                                var any = false
                                if (!hoursForId.isEmpty()) {
                                    val it = hoursForId.iterator()
                                    while (it.hasNext()) {
                                        if (it.next().itemClass == "smscReservationOwn") {
                                            any = true
                                            break
                                        }
                                    }
                                }
                                if (!any) {
                                    other = true
                                }
                                if (other) {
                                    button.setOnClickListener { itemHolder.listener.onHourClicked(item, hourIds[hourId]!![0]) }
                                    startBackground = R.drawable.button_reservation_start_black
                                    middleBackground = R.drawable.button_reservation_middle_black
                                    endBackground = R.drawable.button_reservation_end_black
                                } else {
                                    startBackground = 0
                                    middleBackground = 0
                                    endBackground = 0
                                    own = true
                                }
                                if (own) {
                                    button.setOnClickListener { itemHolder.listener.onHourClicked(item, hourIds[hourId]!![0]) }
                                    startBackground = R.drawable.button_reservation_start_green
                                    middleBackground = R.drawable.button_reservation_middle_green
                                    endBackground = R.drawable.button_reservation_end_green
                                }
                            } else {
                                // With a single reservation, its class picks the result. Own gives
                                // green and other gives black, and both are clickable. Block gives
                                // red with no click listener. Any other class gives background 0
                                // and no listener.
                                val itemClass = hoursForId[0].itemClass
                                val own: Boolean = itemClass == "smscReservationOwn"
                                val other: Boolean = itemClass == "smscReservationOther"
                                val block: Boolean = itemClass == "smscReservationBlock"
                                if (own) {
                                    button.setOnClickListener { itemHolder.listener.onHourClicked(item, hourIds[hourId]!![0]) }
                                    startBackground = R.drawable.button_reservation_start_green
                                    middleBackground = R.drawable.button_reservation_middle_green
                                    endBackground = R.drawable.button_reservation_end_green
                                } else if (other) {
                                    button.setOnClickListener { itemHolder.listener.onHourClicked(item, hourIds[hourId]!![0]) }
                                    startBackground = R.drawable.button_reservation_start_black
                                    middleBackground = R.drawable.button_reservation_middle_black
                                    endBackground = R.drawable.button_reservation_end_black
                                } else if (block) {
                                    startBackground = R.drawable.button_reservation_start_red
                                    middleBackground = R.drawable.button_reservation_middle_red
                                    endBackground = R.drawable.button_reservation_end_red
                                } else {
                                    startBackground = 0
                                    middleBackground = 0
                                    endBackground = 0
                                }
                            }
                        } else {
                            // Hours on the date that this item has not reserved are grey. They
                            // stay enabled but have no click listener.
                            endBackground = R.drawable.button_reservation_end_grey
                            startBackground = R.drawable.button_reservation_start_grey
                            middleBackground = R.drawable.button_reservation_middle_grey
                        }
                    } else {
                        button.setEnabled(false)
                        endBackground = R.drawable.button_reservation_end_grey_light
                        startBackground = R.drawable.button_reservation_start_grey_light
                        middleBackground = R.drawable.button_reservation_middle_grey_light
                    }
                    // The button's position picks the shape of its drawable. With three hours, the
                    // buttons get start, middle and end. With one hour, i is 0, so that single
                    // button gets the start shape.
                    if (i == 0) {
                        button.setBackgroundResource(startBackground)
                    } else if (i == hours.size - 1) {
                        button.setBackgroundResource(endBackground)
                    } else {
                        button.setBackgroundResource(middleBackground)
                    }
                    // The -1 values are MATCH_PARENT. A weight of 1 lets all hour buttons share
                    // the holder's space equally.
                    itemHolder.hoursHolder.addView(button, LinearLayout.LayoutParams(-1, -1, 1.0f))
                }
                // The menu view is shown on each bind. Its clicks pass the clicked view and this
                // reservation to the listener.
                itemHolder.menu.setVisibility(View.VISIBLE)
                itemHolder.menu.setOnClickListener { view: View -> itemHolder.listener.onMenuIconClicked(view, item) }
            }
        }
    }

    /**
     * i is the view type from getItemViewType. Any value other than 1 inflates an item row with
     * the adapter's listener.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.getContext())
        return if (i == 1) {
            HeaderViewHolder(layoutInflater.inflate(R.layout.listitem_reservation_header, viewGroup, false))
        } else {
            ItemViewHolder(layoutInflater.inflate(R.layout.listitem_reservation, viewGroup, false), listener)
        }
    }

    /**
     * Holds the TextView for a header row, which is looked up once when the holder is created.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView

        init {
            this.name = itemView.findViewById<TextView>(R.id.reservation_header)
        }
    }

    /**
     * Keeps the listener so the click lambdas set in onBindViewHolder can reach it. The views are
     * looked up once here and reused on every rebind.
     */
    class ItemViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view) {
        val checkBoxAll: CheckBox
        val hoursHolder: LinearLayout
        val icon: ImageView
        val label: TextView
        val menu: View

        init {
            this.icon = itemView.findViewById<ImageView>(R.id.reservation_item_icon)
            this.label = itemView.findViewById<TextView>(R.id.reservation_item_label)
            this.checkBoxAll = itemView.findViewById<CheckBox>(R.id.reservation_all)
            this.hoursHolder = itemView.findViewById<LinearLayout>(R.id.reservation_hours)
            this.menu = itemView.findViewById(R.id.reservation_delete)
        }
    }

    /**
     * getHours is called on every bind of an item row, so it runs again whenever a row scrolls
     * back into view. The two click callbacks receive the bound Reservation, and onHourClicked
     * also gets the first Hour stored for the clicked hour id.
     */
    interface Listener {
        fun getHours(date: Date): List<Hour>
        fun onHourClicked(reservation: Reservation, hour: Hour)
        fun onMenuIconClicked(view: View, reservation: Reservation)
    }
}
