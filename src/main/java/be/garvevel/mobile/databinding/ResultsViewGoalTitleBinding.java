/*
 * Binds results_view_goal_title without any id lookup: bind casts the root to TextView and stores
 * it twice. Only the three-argument inflate is offered.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.R;

import java.util.Objects;

/**
 * Binds results_view_goal_title, whose root is itself the TextView, so rootView and textView are
 * the same object.
 */
public final class ResultsViewGoalTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ResultsViewGoalTitleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsViewGoalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the TextView itself; attaching afterwards, when
    // asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.results_view_goal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsViewGoalTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView; a root of another type
    // then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    TextView textView = (TextView) rootView;
    return new ResultsViewGoalTitleBinding(textView, textView);
  }
}
