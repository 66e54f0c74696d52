/*
 * Holds a subtitle row: the binding's root view is given to RecyclerView as the item view, and the
 * binding is kept public for later access to children.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.PlannedElementViewSubtitleBinding;

public final class PlannedElementSubtitleViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementViewSubtitleBinding itemBinding;

    public PlannedElementSubtitleViewHolder(PlannedElementViewSubtitleBinding plannedElementViewSubtitleBinding) {
        super(plannedElementViewSubtitleBinding.rootView);
        this.itemBinding = plannedElementViewSubtitleBinding;
    }
}
