/*
 * Holds the "more" button row: the binding's root view is passed to RecyclerView as the item view,
 * and the binding is kept public for later access.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementMoreButtonBinding;

public final class PlannedElementMoreButtonViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementMoreButtonBinding itemBinding;

    public PlannedElementMoreButtonViewHolder(PlannedElementMoreButtonBinding plannedElementMoreButtonBinding) {
        super(plannedElementMoreButtonBinding.rootView);
        this.itemBinding = plannedElementMoreButtonBinding;
    }
}
