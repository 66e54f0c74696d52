package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.web.VideoEnabledWebView;

// View binding for FragmentNewsDetailsBinding
public final class FragmentNewsDetailsBinding implements ViewBinding {
  /**
   * rootView and contentView are two distinct FrameLayout fields, and only rootView is returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * newsDetailsBody is a VideoEnabledWebView from be.garvevel.widget.web, held inside
   * webViewContainer.
   */
  @NonNull
  public final VideoEnabledWebView newsDetailsBody;

  @NonNull
  public final TextView newsDetailsCategory;

  @NonNull
  public final ImageView newsDetailsIcon;

  @NonNull
  public final TextView newsDetailsLabel;

  @NonNull
  public final TextView newsDetailsPlacement;

  @NonNull
  public final LinearLayout webViewContainer;

  /**
   * Four adjacent TextView and ImageView arguments can be swapped without a compile error, so keep
   * their order matched at every call site.
   */
  public FragmentNewsDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull VideoEnabledWebView newsDetailsBody,
      @NonNull TextView newsDetailsCategory, @NonNull ImageView newsDetailsIcon,
      @NonNull TextView newsDetailsLabel, @NonNull TextView newsDetailsPlacement,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.newsDetailsBody = newsDetailsBody;
    this.newsDetailsCategory = newsDetailsCategory;
    this.newsDetailsIcon = newsDetailsIcon;
    this.newsDetailsLabel = newsDetailsLabel;
    this.newsDetailsPlacement = newsDetailsPlacement;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
