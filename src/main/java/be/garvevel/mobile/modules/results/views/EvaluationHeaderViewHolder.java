/*
 * Holds a RecyclerView row backed by ViewEvaluationHeaderBinding. The binding's root is the row
 * view, and the binding itself is kept for direct access to its views.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ViewEvaluationHeaderBinding;

public final class EvaluationHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ViewEvaluationHeaderBinding binding;

    public EvaluationHeaderViewHolder(ViewEvaluationHeaderBinding viewEvaluationHeaderBinding) {
        super(viewEvaluationHeaderBinding.rootView);
        binding = viewEvaluationHeaderBinding;
    }
}
