/*
 * Renders a mixed list of AgendaListItem rows, using each item's agendaItemType value as the
 * RecyclerView view type so headers, footers and lessons each get their own binding. The
 * agendaItems setter does not notify, so callers replace the list and notify the adapter
 * themselves. Click handlers are set on every bind and read the listener properties at click time,
 * so listeners can be set or changed after binding.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.databinding.ListitemDashboardTodayAgendaBinding
import be.garvevel.mobile.databinding.ListitemDashboardTodayAgendaFooterBinding
import be.garvevel.mobile.databinding.ListitemDashboardTodayAgendaHeaderBinding
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.agenda.AgendaItemFooter
import be.garvevel.mobile.model.agenda.AgendaItemHeader
import be.garvevel.mobile.model.agenda.AgendaListItem

/**
 * The dashboard's today list: day headers, one row per lesson (hour, course, subject, and markers
 * for a note, a task, a task start and a test) and an optional footer that loads the next school
 * day. A lesson tap goes to itemListener, a footer tap to footerListener.
 */
class AgendaItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var agendaItems: List<AgendaListItem> = emptyList()
    /**
     * While a listener is null, the taps it would receive do nothing.
     */
    var itemListener: ((AgendaItem) -> Unit)? = null
    var footerListener: (() -> Unit)? = null

    override fun getItemCount(): Int = agendaItems.size

    /**
     * The value must map back through agendaItemTypeFrom in onCreateViewHolder, and an item's
     * class must match its type, or the holder cast in onBindViewHolder fails.
     */
    override fun getItemViewType(position: Int): Int = agendaItems[position].agendaItemType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (AgendaListItem.AgendaItemType.agendaItemTypeFrom(viewType)) {
            AgendaListItem.AgendaItemType.HEADER ->
                AgendaItemHeaderViewHolder(ListitemDashboardTodayAgendaHeaderBinding.inflate(inflater, parent, false))
            AgendaListItem.AgendaItemType.FOOTER ->
                AgendaItemFooterViewHolder(ListitemDashboardTodayAgendaFooterBinding.inflate(inflater, parent, false))
            else -> AgendaItemViewHolder(ListitemDashboardTodayAgendaBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Item classes other than these three bind nothing, and the holder keeps its old content.
        when (val item = agendaItems[position]) {
            is AgendaItemHeader -> (holder as AgendaItemHeaderViewHolder).itemBinding.agendaHeaderText.text = item.headerText
            is AgendaItemFooter -> {
                val binding = (holder as AgendaItemFooterViewHolder).itemBinding
                binding.showNextDayText.text = item.text
                binding.root.setOnClickListener { footerListener?.invoke() }
            }
            is AgendaItem -> {
                val binding = (holder as AgendaItemViewHolder).itemBinding
                // The short hour label is preferred, then the hour number; with neither, the text
                // is null and the field shows empty.
                binding.lessonNumberTextView.text = item.hourShortDesc ?: item.hour?.toString()
                binding.titleTextView.text = item.coursesAndClasses
                binding.subjectTextView.text = item.subject
                // An empty or null subject or classroom hides its line entirely, so the row closes
                // up.
                binding.subjectTextView.visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.descriptionTextView.text = item.classrooms
                binding.descriptionTextView.visibility = if (item.classrooms.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Every visibility is set both ways because holders are reused and would otherwise
                // keep the previous row's markers.
                binding.agendaItemMarkersNote.visibility = if (item.hasNote()) View.VISIBLE else View.GONE
                binding.agendaItemMarkersTask.visibility = if (item.hasTask()) View.VISIBLE else View.GONE
                binding.agendaItemMarkersStart.visibility = if (item.hasTaskStart()) View.VISIBLE else View.GONE
                binding.agendaItemMarkersTest.visibility = if (item.hasTest()) View.VISIBLE else View.GONE
                // The item is captured on each bind, so a reused holder reports the lesson it now
                // shows.
                binding.root.setOnClickListener { itemListener?.invoke(item) }
            }
        }
    }
}
