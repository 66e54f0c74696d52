package be.garvevel.mobile.modules.dashboard.changesequence;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a row hand its view holder to whoever starts the drag.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
