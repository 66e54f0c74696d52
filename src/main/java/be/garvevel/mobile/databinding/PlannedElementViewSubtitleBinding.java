/*
 * Binding for planned_element_view_subtitle: a LinearLayout root with the TextView text_view,
 * which bind resolves once so callers read the field directly. inflate builds the view unattached
 * and, only when asked, adds it to the parent before binding.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

/**
 * Section subtitle row of a planned element's detail list.
 */
public final class PlannedElementViewSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public PlannedElementViewSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlannedElementViewSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlannedElementViewSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns this layout's root, not the parent, while the parent
    // still gives the root its layout params.
    View root = inflater.inflate(R.layout.planned_element_view_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlannedElementViewSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      // findChildViewById searches the root's descendants; null here sends control to the error
      // below.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new PlannedElementViewSubtitleBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
