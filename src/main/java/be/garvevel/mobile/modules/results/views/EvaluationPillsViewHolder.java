/*
 * Holds a RecyclerView row created from ResultsViewPillsBinding. The binding's root view becomes
 * the row, and the binding is kept so its views can be accessed without lookups.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ResultsViewPillsBinding;

public final class EvaluationPillsViewHolder extends RecyclerView.ViewHolder {
    public final ResultsViewPillsBinding itemBinding;

    public EvaluationPillsViewHolder(@NonNull ResultsViewPillsBinding resultsViewPillsBinding) {
        super(resultsViewPillsBinding.getRoot());
        this.itemBinding = resultsViewPillsBinding;
    }
}
