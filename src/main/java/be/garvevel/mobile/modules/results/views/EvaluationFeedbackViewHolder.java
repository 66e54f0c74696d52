/*
 * Holds a RecyclerView row built from ViewEvaluationFeedbackBinding. The binding's root view is
 * passed to the base holder, and the binding is kept so the row's views can be reached directly.
 */
package be.garvevel.mobile.modules.results.views;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ViewEvaluationFeedbackBinding;

public final class EvaluationFeedbackViewHolder extends RecyclerView.ViewHolder {
    public final ViewEvaluationFeedbackBinding itemBinding;

    public EvaluationFeedbackViewHolder(ViewEvaluationFeedbackBinding viewEvaluationFeedbackBinding) {
        super(viewEvaluationFeedbackBinding.rootView);
        itemBinding = viewEvaluationFeedbackBinding;
    }
}
