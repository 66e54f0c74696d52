/*
 * Shows timetable items as a list or a grid, loading each item's icon and painting a color strip
 * from its named color. ListAdapter compares new lists against the old one with
 * TimetableItem.DIFF_CALLBACK, so data should come in through submitList. Each tap passes the
 * bound item to the listener.
 */
package be.garvevel.mobile.modules.timetable.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.toSvgUrl
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.timetable.models.TimetableItem

/**
 * gridMode is fixed at construction and picks the layout for every holder this adapter creates.
 */
class TimetableItemAdapter(
    private val gridMode: Boolean, private val listener: OnItemClickListener
) : ListAdapter<TimetableItem, TimetableItemAdapter.ViewHolder>(TimetableItem.DIFF_CALLBACK) {

    /**
     * Looks up the views once per holder so binding can skip findViewById; both layouts need these
     * three ids, or the non-null fields fail.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.timetable_item_label)
        val icon: ImageView = view.findViewById(R.id.timetable_item_icon)
        val colorIndicator: View = view.findViewById(R.id.timetable_item_color_indicator)
    }

    interface OnItemClickListener {
        fun onItemClick(item: TimetableItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (gridMode) R.layout.griditem_timetable else R.layout.listitem_timetable,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // The icon name is turned into an SVG address with toSvgUrl and loaded by the app-wide
        // image downloader.
        Application.getInstance().appComponent.imageDownloader()
            .downloadURLIntoImageView(item.icon.toSvgUrl(), holder.icon)
        // Only the exact lowercase names listed are matched; any other value, such as "Red", falls
        // back to the same dark gray as "black".
        holder.colorIndicator.setBackgroundColor(Color.parseColor(
            when (item.color) {
                "lavender" -> "#d956e0"
                "orange" -> "#ff7112"
                "purple" -> "#9559cd"
                "silver" -> "#dddddd"
                "violet" -> "#6046ff"
                "yellow" -> "#ffd531"
                "tangerine" -> "#ff9301"
                "red" -> "#ff0000"
                "aqua" -> "#00b4e2"
                "blue" -> "#1b96f1"
                "mint" -> "#58e09e"
                "pink" -> "#ff2e97"
                "black" -> "#272727"
                "brown" -> "#b26714"
                "grass" -> "#b2eb31"
                "green" -> "#3bd63d"
                "olive" -> "#2b8114"
                "steel" -> "#91a0af"
                else -> "#272727"
            }
        ))
        // The click lambda captures the item bound here, and each rebind replaces it, so a
        // recycled view reports its current item.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

}
