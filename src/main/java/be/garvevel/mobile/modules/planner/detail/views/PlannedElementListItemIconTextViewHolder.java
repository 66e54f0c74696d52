/*
 * Row holder whose item view is the PlannedElementListItemIconTextView itself, with no binding;
 * that same instance is exposed through the public view field.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

public final class PlannedElementListItemIconTextViewHolder extends RecyclerView.ViewHolder {
    public final PlannedElementListItemIconTextView view;

    public PlannedElementListItemIconTextViewHolder(PlannedElementListItemIconTextView plannedElementListItemIconTextView) {
        super(plannedElementListItemIconTextView);
        this.view = plannedElementListItemIconTextView;
    }
}
