/*
 * Binds the view_evaluation_feedback layout, a RelativeLayout root holding one SmscFeedback view.
 * inflate builds the tree unattached, adds it to the parent on request, and calls bind, which
 * finds the feedback view by id.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.feedback.SmscFeedback;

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


  @NonNull
  public static ViewEvaluationFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root; addView attaches it afterwards and needs a non-null
    // parent when attaching is requested.
    View root = inflater.inflate(R.layout.view_evaluation_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationFeedbackBinding bind(@NonNull View rootView) {
    // The lookup is unchecked, so a layout without the feedback id yields null, and the root must
    // be a RelativeLayout for the cast.
    SmscFeedback feedback = rootView.findViewById(R.id.feedback);
    return new ViewEvaluationFeedbackBinding((RelativeLayout) rootView, feedback);
  }
}
