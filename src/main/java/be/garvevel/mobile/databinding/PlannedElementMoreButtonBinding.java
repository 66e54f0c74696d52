/*
 * Wraps the show-more button layout: a RelativeLayout root containing a MaterialButton with id
 * btn_show_more, built by inflate or by bind on an existing view.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class PlannedElementMoreButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as MaterialButton, so the lookup casts on assignment and a plain Button under
   * btn_show_more throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnShowMore;

  public PlannedElementMoreButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnShowMore) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedElementMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, using parent only for layout params; addView follows when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.planned_element_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming btn_show_more when the button is not found below
   * rootView, and with ClassCastException when the root is not a RelativeLayout.
   */
  @NonNull
  public static PlannedElementMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_show_more;
      MaterialButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      return new PlannedElementMoreButtonBinding((RelativeLayout) rootView, btnShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
