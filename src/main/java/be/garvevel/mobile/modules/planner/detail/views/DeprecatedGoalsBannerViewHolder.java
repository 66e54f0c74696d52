/*
 * Wraps the root view of the deprecated-goals banner binding as a RecyclerView row; the binding
 * itself is not kept afterwards.
 */
package be.garvevel.mobile.modules.planner.detail.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ViewDeprecatedGoalsBannerBinding;

public final class DeprecatedGoalsBannerViewHolder extends RecyclerView.ViewHolder {
    public DeprecatedGoalsBannerViewHolder(ViewDeprecatedGoalsBannerBinding binding) {
        super(binding.getRoot());
    }
}
