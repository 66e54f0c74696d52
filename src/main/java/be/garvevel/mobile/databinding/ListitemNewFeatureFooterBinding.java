/*
 * Wraps the new-feature footer layout: a LinearLayout root containing a Button with id
 * new_feature_proceed, created by inflate or wrapped by bind.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemNewFeatureFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain Button, so the lookup's cast also accepts subclasses such as MaterialButton.
   */
  @NonNull
  public final Button newFeatureProceed;

  public ListitemNewFeatureFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button newFeatureProceed) {
    this.rootView = rootView;
    this.newFeatureProceed = newFeatureProceed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNewFeatureFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNewFeatureFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; attaching is left to addView so the same
    // path serves both cases.
    View root = inflater.inflate(R.layout.listitem_new_feature_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming new_feature_proceed when the button is absent, and
   * ClassCastException when the root is not a LinearLayout.
   */
  @NonNull
  public static ListitemNewFeatureFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_feature_proceed;
      Button newFeatureProceed = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureProceed == null) {
        break missingId;
      }

      return new ListitemNewFeatureFooterBinding((LinearLayout) rootView, newFeatureProceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
