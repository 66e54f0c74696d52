/*
 * Binds the PIN entry screen layout to typed views: a PIN input, cancel and continue buttons,
 * three text views and an included toolbar. inflate builds the tree from activity_pin and passes
 * it to bind. bind finds each child by id in a fixed order, wraps the toolbar include in
 * ToolbarBinding and throws naming the first id it cannot find. On success it returns a binding
 * over the LinearLayout root.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etPinInput;

  /**
   * Held as the included layout's binding rather than its root view.
   */
  @NonNull
  public final ToolbarBinding incToolbar;

  @NonNull
  public final TextView tvPinError;

  @NonNull
  public final TextView tvPinInfo;

  @NonNull
  public final TextView tvPinUserTitle;

  public ActivityPinBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnContinue, @NonNull EditText etPinInput,
      @NonNull ToolbarBinding incToolbar, @NonNull TextView tvPinError,
      @NonNull TextView tvPinInfo, @NonNull TextView tvPinUserTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.etPinInput = etPinInput;
    this.incToolbar = incToolbar;
    this.tvPinError = tvPinError;
    this.tvPinInfo = tvPinInfo;
    this.tvPinUserTitle = tvPinUserTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places getRoot in its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned root equal to the layout root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_pin_input;
      EditText etPinInput = ViewBindings.findChildViewById(rootView, id);
      if (etPinInput == null) {
        break missingId;
      }

      id = R.id.inc_toolbar;
      // Looked up as a plain View because it is the root of an included layout;
      // ToolbarBinding.bind then wraps it.
      View incToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_incToolbar = ToolbarBinding.bind(incToolbar);

      id = R.id.tv_pin_error;
      TextView tvPinError = ViewBindings.findChildViewById(rootView, id);
      if (tvPinError == null) {
        break missingId;
      }

      id = R.id.tv_pin_info;
      TextView tvPinInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPinInfo == null) {
        break missingId;
      }

      id = R.id.tv_pin_user_title;
      TextView tvPinUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinUserTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the toolbar argument is the wrapping binding, not the
      // raw view.
      return new ActivityPinBinding((LinearLayout) rootView, btnCancel, btnContinue, etPinInput,
          binding_incToolbar, tvPinError, tvPinInfo, tvPinUserTitle);
    }
    // For example, when the input field is absent the message ends in id/et_pin_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
