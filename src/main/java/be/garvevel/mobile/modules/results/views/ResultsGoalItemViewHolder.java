/*
 * Holds a RecyclerView row backed by ResultsViewGoalItemBinding. Its root view becomes the row,
 * and the binding is kept for direct access to the row's views.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ResultsViewGoalItemBinding;

public final class ResultsGoalItemViewHolder extends RecyclerView.ViewHolder {
    public final ResultsViewGoalItemBinding binding;

    public ResultsGoalItemViewHolder(ResultsViewGoalItemBinding resultsViewGoalItemBinding) {
        super(resultsViewGoalItemBinding.rootView);
        binding = resultsViewGoalItemBinding;
    }
}
