package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the PIN screen. Every view passed to the constructor is stored, and the toolbar is
 * held as a nested ToolbarBinding.
 */
public final class ActivityPinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etPinInput;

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
}
