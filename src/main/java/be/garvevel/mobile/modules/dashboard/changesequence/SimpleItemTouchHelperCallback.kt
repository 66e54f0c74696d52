/*
 * Attached to a list through an ItemTouchHelper. The helper asks it which moves are allowed and
 * reports each step of a drag, which is passed on to the adapter as a pair of adapter positions.
 */
package be.garvevel.mobile.modules.dashboard.changesequence

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be dragged up and down (started from a row's handle, not by a long press) and hands
 * each move to the adapter; rows cannot be swiped away.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * A drag therefore has to be started explicitly through the helper's startDrag, for example
     * from a handle's touch listener.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * Called as the dragged row passes each neighbour, so dragging from 0 to 2 reports 0→1 and
     * then 1→2. The adapter's return value tells the helper whether the move was applied.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    /**
     * Required by the base class; swiping is switched off above and no swipe direction is allowed.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
