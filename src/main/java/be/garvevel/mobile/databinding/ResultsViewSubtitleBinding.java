/*
 * Binds the results_view_subtitle layout, whose root is a single TextView. inflate builds and
 * optionally attaches the tree, checks the root, and constructs the binding directly. Both fields
 * refer to that one view.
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

public final class ResultsViewSubtitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ResultsViewSubtitleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the TextView root rather than the parent; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.results_view_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root throws NullPointerException with the message rootView before the cast below
    // runs.
    Objects.requireNonNull(root, "rootView");

    // The layout's root is the text view itself
    TextView textView = (TextView) root;

    // The same object fills both parameters, so rootView and textView are always identical.
    return new ResultsViewSubtitleBinding(textView, textView);
  }
}
