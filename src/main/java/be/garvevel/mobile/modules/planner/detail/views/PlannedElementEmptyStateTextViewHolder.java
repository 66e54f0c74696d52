/*
 * Holds an empty-state text row for a RecyclerView: the binding's root view becomes the item view,
 * and the binding stays public for access to its child views at bind time.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementViewEmptyStateTextBinding;

public final class PlannedElementEmptyStateTextViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementViewEmptyStateTextBinding itemBinding;

    public PlannedElementEmptyStateTextViewHolder(PlannedElementViewEmptyStateTextBinding plannedElementViewEmptyStateTextBinding) {
        super(plannedElementViewEmptyStateTextBinding.rootView);
        this.itemBinding = plannedElementViewEmptyStateTextBinding;
    }
}
