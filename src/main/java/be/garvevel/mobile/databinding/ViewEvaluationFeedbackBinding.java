package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.feedback.SmscFeedback;

/**
 * Wraps one SmscFeedback component inside a RelativeLayout.
 */
public final class ViewEvaluationFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SmscFeedback feedback;

  public ViewEvaluationFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull SmscFeedback feedback) {
    this.rootView = rootView;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
