/*
 * Wraps the new-feature header layout, whose root is a FrameLayout. bind checks that a TextView
 * with id new_feature_title exists before it builds the binding, and the binding then exposes the
 * root.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemNewFeatureHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Takes the title view as well as the root; bind passes the title view it found.
   */
  public ListitemNewFeatureHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newFeatureTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNewFeatureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNewFeatureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_new_feature_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNewFeatureHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is the only required child, so the error path can only report new_feature_title.
      id = R.id.new_feature_title;
      TextView newFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitle == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here.
      return new ListitemNewFeatureHeaderBinding((FrameLayout) rootView, newFeatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
