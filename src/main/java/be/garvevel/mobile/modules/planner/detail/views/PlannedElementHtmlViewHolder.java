/*
 * Holds an HTML element row: the binding's root view is handed to RecyclerView as the item view,
 * and the binding is kept for later access to its children.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementViewHtmlBinding;

public final class PlannedElementHtmlViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementViewHtmlBinding itemBinding;

    public PlannedElementHtmlViewHolder(PlannedElementViewHtmlBinding plannedElementViewHtmlBinding) {
        super(plannedElementViewHtmlBinding.rootView);
        this.itemBinding = plannedElementViewHtmlBinding;
    }
}
