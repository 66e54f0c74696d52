/*
 * Holds a Zill goal row: the binding's root view is given to RecyclerView as the item view, and
 * the binding is kept public for later access to children.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementViewZillGoalBinding;

public final class PlannedElementZillGoalViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementViewZillGoalBinding itemBinding;

    public PlannedElementZillGoalViewHolder(PlannedElementViewZillGoalBinding plannedElementViewZillGoalBinding) {
        super(plannedElementViewZillGoalBinding.rootView);
        this.itemBinding = plannedElementViewZillGoalBinding;
    }
}
