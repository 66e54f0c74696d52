/*
 * Binds fragment_news_details: a FrameLayout root with a content frame, a VideoEnabledWebView for
 * the body, category, label and placement texts, an icon and a container LinearLayout. Both
 * inflate overloads build the tree and call bind. bind checks seven ids in order and stops at the
 * first missing one. Every found view is stored as a field.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * The layout's root, returned by getRoot; it differs from contentView, which is a child frame
   * with its own id.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found through the shared R.id.contentView constant. In this layout it must be a FrameLayout,
   * whereas other bindings here expect a SwipeRefreshLayout under the same id.
   */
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

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; this keeps the returned view as the FrameLayout root that
    // bind casts.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    // When true, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps to the throw, with id naming the view just tried. Example: if
    // news_details_icon is missing, label, placement and container are never looked up.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.news_details_body;
      // The declared VideoEnabledWebView type is enforced at this assignment; a plain WebView with
      // this id would throw ClassCastException rather than reaching the null check.
      VideoEnabledWebView newsDetailsBody = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsBody == null) {
        break missingId;
      }

      id = R.id.news_details_category;
      TextView newsDetailsCategory = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsCategory == null) {
        break missingId;
      }

      id = R.id.news_details_icon;
      ImageView newsDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsIcon == null) {
        break missingId;
      }

      id = R.id.news_details_label;
      TextView newsDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsLabel == null) {
        break missingId;
      }

      id = R.id.news_details_placement;
      TextView newsDetailsPlacement = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsPlacement == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast fails.
      return new FragmentNewsDetailsBinding((FrameLayout) rootView, contentView, newsDetailsBody, newsDetailsCategory, newsDetailsIcon, newsDetailsLabel, newsDetailsPlacement, webViewContainer);
    }
    // Produces the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
