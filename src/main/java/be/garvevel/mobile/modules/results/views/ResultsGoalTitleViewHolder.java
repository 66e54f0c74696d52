/*
 * Holds a RecyclerView row built from ResultsViewGoalTitleBinding. The binding's root view is the
 * row, and the binding is kept so its views can be reached directly.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ResultsViewGoalTitleBinding;

public final class ResultsGoalTitleViewHolder extends RecyclerView.ViewHolder {
    public final ResultsViewGoalTitleBinding binding;

    public ResultsGoalTitleViewHolder(ResultsViewGoalTitleBinding resultsViewGoalTitleBinding) {
        super(resultsViewGoalTitleBinding.rootView);
        this.binding = resultsViewGoalTitleBinding;
    }
}
