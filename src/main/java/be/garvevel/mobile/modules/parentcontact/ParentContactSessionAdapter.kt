/*
 * Renders ParentContactViewItem rows with two layouts chosen by row type. ListAdapter diffs each
 * submitted list with ParentContactViewItem.DIFF_CALLBACK.
 */
package be.garvevel.mobile.modules.parentcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R

/**
 * The parent contact screen's rows: first the create/edit row, then one row per live session
 * (date, owner and participants). A tap goes to the listener with the tapped row.
 */
class ParentContactSessionAdapter(val listener: Listener) :
    ListAdapter<ParentContactViewItem, ParentContactSessionAdapter.ViewHolder>(ParentContactViewItem.DIFF_CALLBACK) {

    interface Listener {
        fun onItemClick(item: ParentContactViewItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txtTitle)
        /**
         * findViewById returns null when a layout has no txtSubTitle. Binding writes to it with
         * ?., so such a layout simply shows no subtitle.
         */
        val subTitle: TextView? = view.findViewById(R.id.txtSubTitle)
    }

    /**
     * Any row other than CreateEdit counts as a session row.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is CreateEdit) TYPE_CREATE_EDIT else TYPE_SESSION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == TYPE_CREATE_EDIT) R.layout.listitem_parent_contact_create_edit else R.layout.listitem_parent_contact_session
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        when (item) {
            is CreateEdit -> holder.title.text = context.getString(R.string.ParentContact_create_edit)
            is Session -> {
                holder.title.text = item.item.formattedDate(context)
                // Owner first, then participants: owner A with participants B and C gives "A, B,
                // C". With no participants, only the owner's name shows.
                holder.subTitle?.text = listOf(item.item.owner).plus(item.item.participants).joinToString(", ") { it.fullName }
            }
        }
        // The listener gets the item bound here, so after a rebind the click reports the row's new
        // item.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    companion object {
        /**
         * These only select the layout in onCreateViewHolder, so any two distinct values work.
         */
        private const val TYPE_CREATE_EDIT = 0
        private const val TYPE_SESSION = 1
    }
}
