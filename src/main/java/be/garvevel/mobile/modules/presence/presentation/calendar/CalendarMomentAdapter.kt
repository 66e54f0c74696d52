/*
 * Shows a list of CalendarMoment rows and reports a tapped row to the listener. The owner fills
 * moments directly and then calls a notify method, as PresenceCalendar.updateAdapterForDate does.
 */
package be.garvevel.mobile.modules.presence.presentation.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R

class CalendarMomentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each bind reads this list by position, so every change must be followed by a notify call.
     */
    val moments : MutableList<CalendarMoment> = mutableListOf()
    var listener : PresenceCalendar.Listener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtPresenceMoment: TextView = view.findViewById(R.id.txtPresenceMoment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_presence_moment, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val moment = moments[position]

            moment.amPm?.apply {
                txtPresenceMoment.text = this.translate()
            }

            // This is applied after the am/pm text, so when both are set the hour title is what
            // shows.
            moment.hour?.apply {
                txtPresenceMoment.text = this.title
            }

            // The handler captures the moment bound now, and a later re-bind replaces it with the
            // current one.
            this.itemView.setOnClickListener { listener?.onMomentClicked(moment) }
        }
    }

    override fun getItemCount(): Int = moments.size
}
