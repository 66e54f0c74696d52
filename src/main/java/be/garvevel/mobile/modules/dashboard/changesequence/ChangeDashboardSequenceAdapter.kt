/*
 * Binds each dashboard item to a row showing its icon, its title and a reorder handle, and applies
 * drag moves to the backing list. Touching the handle reports the row to the listener, which
 * starts the drag. Each move the touch helper reports arrives in onItemMove, which shifts the item
 * one slot at a time and tells the RecyclerView, so the row order stays in step with the list.
 */
package be.garvevel.mobile.modules.dashboard.changesequence

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.model.DashboardItem
import java.util.Collections

class ChangeDashboardSequenceAdapter(val myDataset: List<DashboardItem>, drag: OnStartDragListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter {

    var dragStartDragListener: OnStartDragListener = drag

    override fun getItemCount() = myDataset.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChangeDashboardItemOrderViewHolder).apply {
            // Icon and title hold resource ids, which are resolved through the row's context.
            this.itemIcon.setImageDrawable(holder.itemView.context.getDrawable(myDataset[position].icon))
            itemTitle.text = holder.itemView.context.getString(myDataset[position].title)
            this.imageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragStartDragListener.onStartDrag(this)
                }
                // Returning false leaves the touch event unconsumed.
                false
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ChangeDashboardItemOrderViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_change_dashboard_sequence_item, parent, false)
    )

    /**
     * The item moves by adjacent swaps. Moving from 1 to 3 swaps (1,2) and then (2,3), so the item
     * lands at 3 and the two items after it shift up one. Moving from 3 to 1 swaps (3,2) and then
     * (2,1). When the two positions are equal, both ranges are empty and nothing is swapped.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(myDataset, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(myDataset, i, i - 1)
            }
        }
        // One move notification matches the single net change in the list. Returning true accepts
        // the move.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    class ChangeDashboardItemOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var itemIcon: ImageView = itemView.findViewById(R.id.dashboard_item_icon)
        var itemTitle: TextView = itemView.findViewById(R.id.dashboard_item_title)
        var imageView: ImageView = itemView.findViewById(R.id.reorder_icon)
    }
}
