/*
 * Binds the version-warning screen layout to its continue control and content text. inflate builds
 * the tree from activity_version_warning, and bind looks up both children by id, throwing with the
 * first missing id's name, before wrapping the LinearLayout root.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVersionWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView, so the layout element under this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnVersionWarningContinue;

  @NonNull
  public final TextView txtVersionWarningContent;

  public ActivityVersionWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnVersionWarningContinue, @NonNull TextView txtVersionWarningContent) {
    this.rootView = rootView;
    this.btnVersionWarningContinue = btnVersionWarningContinue;
    this.txtVersionWarningContent = txtVersionWarningContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_version_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionWarningBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.btn_version_warning_continue;
      TextView btnVersionWarningContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionWarningContinue == null) {
        break missingId;
      }

      id = R.id.txt_version_warning_content;
      TextView txtVersionWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionWarningContent == null) {
        break missingId;
      }

      return new ActivityVersionWarningBinding((LinearLayout) rootView, btnVersionWarningContinue, txtVersionWarningContent);
    }
    // For example, a missing content text gives a message ending in
    // id/txt_version_warning_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
