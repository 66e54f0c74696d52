package be.garvevel.mobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the login process screen, which keeps only the root, loginProcessView and webView.
 */
public final class ActivityLoginprocessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loginProcessView;

  @NonNull
  public final WebView webView;

  /**
   * Of the twelve views passed in, nine (title, username, progressBar, the toolbar and others) are
   * discarded here and are not exposed as fields.
   */
  public ActivityLoginprocessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desc, @NonNull AppCompatImageView icLastImage,
      @NonNull ConstraintLayout inclIcon, @NonNull Guideline middle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout loginProcessView,
      @NonNull Guideline padding, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView username, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loginProcessView = loginProcessView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
