/*
 * Holds a RecyclerView row built from ResultsItemProjectGoalScaleBinding. The binding's root view
 * is handed to the base holder, and the binding is retained so callers can reach the row's views
 * directly.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ResultsItemProjectGoalScaleBinding;

public final class ProjectGoalScaleViewHolder extends RecyclerView.ViewHolder {
    public final ResultsItemProjectGoalScaleBinding binding;

    public ProjectGoalScaleViewHolder(ResultsItemProjectGoalScaleBinding resultsItemProjectGoalScaleBinding) {
        super(resultsItemProjectGoalScaleBinding.rootView);
        binding = resultsItemProjectGoalScaleBinding;
    }
}
