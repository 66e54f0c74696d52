/*
 * Shows mini-db rows in a RecyclerView and diffs new lists with MiniDbListItem.DIFF_CALLBACK. Each
 * row gets a title and an SVG icon, and only leaf rows with a parent get a checkbox. A row tap and
 * a checkbox toggle both pass the bound item to the same listener. The adapter keeps no selection
 * of its own, so a checkbox's state comes only from item.isSelected in the submitted list.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.visibleOrGone
import be.garvevel.mobile.R
import com.google.android.material.checkbox.MaterialCheckBox

class MiniDbAdapter(
    private val fallbackIcon: String,
    private val listener: OnItemClickListener
) : ListAdapter<MiniDbListItem, MiniDbAdapter.ViewHolder>(MiniDbListItem.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniDbAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_minidb, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: MiniDbAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.txtTitle.text = item.title
        val icon = item.icon
        // A null or blank icon falls back to the icon given to the constructor.
        holder.imgIconLeft.loadSvg(if (icon.isNullOrBlank()) fallbackIcon else icon)
        // Only leaf items below the root can be selected
        holder.checkBox.visibleOrGone(item.parent != null && item.children.isEmpty())
        holder.checkBox.apply {
            // Clearing the old listener first stops the programmatic isChecked change on a
            // recycled holder from reporting a click for the new item.
            setOnCheckedChangeListener(null)
            isChecked = item.isSelected
            // The new checked value is ignored; the listener decides the selection, and the next
            // bind resets the box from item.isSelected.
            setOnCheckedChangeListener { _, _ ->
                listener.onItemClicked(item)
            }
        }
        // For rows without a visible checkbox, such as parents, this tap is the only way to reach
        // the listener.
        holder.itemView.setOnClickListener {
            listener.onItemClicked(item)
        }
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val imgIconLeft: ImageView = itemView.findViewById(R.id.imgIconLeft)
        val checkBox: MaterialCheckBox = itemView.findViewById(R.id.checkBox)
    }

    interface OnItemClickListener {
        fun onItemClicked(item: MiniDbListItem)
    }
}
