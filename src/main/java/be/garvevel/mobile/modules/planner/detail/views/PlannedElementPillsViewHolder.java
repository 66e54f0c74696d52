/*
 * Holds a pills row: the binding's root view becomes the RecyclerView item view, and the binding
 * is kept public so its child views stay reachable.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementViewPillsBinding;

public final class PlannedElementPillsViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementViewPillsBinding itemBinding;

    public PlannedElementPillsViewHolder(PlannedElementViewPillsBinding plannedElementViewPillsBinding) {
        super(plannedElementViewPillsBinding.rootView);
        this.itemBinding = plannedElementViewPillsBinding;
    }
}
