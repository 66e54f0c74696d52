/*
 * Binds the login-process screen layout to typed view references. inflate builds the tree from
 * activity_loginprocess and hands it to bind. bind requires eleven child views and throws with the
 * name of the first one that is absent; otherwise it wraps the ConstraintLayout root. Only the
 * root, the loginProcessView container and the WebView are exposed as fields.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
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
 * Immutable holder: all three fields are fixed when bind calls the constructor.
 */
public final class ActivityLoginprocessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loginProcessView;

  /**
   * The WebView is looked up last in bind, so its absence is reported only once every other
   * required view has been found.
   */
  @NonNull
  public final WebView webView;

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

  @NonNull
  public static ActivityLoginprocessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent contribute layout params while the inflated root
    // stays the returned view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loginprocess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginprocessBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error below can name it.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ic_last_image;
      AppCompatImageView icLastImage = ViewBindings.findChildViewById(rootView, id);
      if (icLastImage == null) {
        break missingId;
      }

      id = R.id.incl_icon;
      ConstraintLayout inclIcon = ViewBindings.findChildViewById(rootView, id);
      if (inclIcon == null) {
        break missingId;
      }

      // Guideline views such as middle and padding count as required children too, so a layout
      // edit that drops one makes bind throw.
      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.login_process_view;
      ConstraintLayout loginProcessView = ViewBindings.findChildViewById(rootView, id);
      if (loginProcessView == null) {
        break missingId;
      }

      id = R.id.padding;
      Guideline padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element is one. If it is
      // not, a ClassCastException is thrown instead of the missing-view error.
      return new ActivityLoginprocessBinding((ConstraintLayout) rootView, desc, icLastImage, inclIcon, middle, progressBar, loginProcessView, padding, title, toolbar, username, webView);
    }
    // Reached only through a break. The id is resolved to its full resource name, for example one
    // ending in id/web_view when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
