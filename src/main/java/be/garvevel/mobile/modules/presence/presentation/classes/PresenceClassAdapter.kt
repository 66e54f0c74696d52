/*
 * Lists classes by name through a ListAdapter, which diffs each submitted list with
 * ClassUiModel.DIFF_CALLBACK. A tapped row's model is forwarded to the listener passed in.
 */
package be.garvevel.mobile.modules.presence.presentation.classes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.presence.presentation.entities.ClassUiModel

class PresenceClassAdapter(val listener: OnItemClickListener) : ListAdapter<ClassUiModel, RecyclerView.ViewHolder>(ClassUiModel.DIFF_CALLBACK) {

    interface OnItemClickListener {
        fun onItemClick(model: ClassUiModel)
    }

    class PresenceClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.class_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presence_listitem_class, parent, false)
        return PresenceClassViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads from the most recently submitted list, so rows follow the latest
        // submitList call.
        val model = getItem(position)
        val vh = (holder as PresenceClassViewHolder)
        vh.name.text = model.name
        // The click handler captures the model bound now, and a re-bind replaces it with the row's
        // current model.
        holder.itemView.setOnClickListener { listener.onItemClick(model) }
    }


}
