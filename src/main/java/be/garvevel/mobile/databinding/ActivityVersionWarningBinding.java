package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the version warning screen. The continue control is typed as a TextView, not as a
 * Button.
 */
public final class ActivityVersionWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
}
