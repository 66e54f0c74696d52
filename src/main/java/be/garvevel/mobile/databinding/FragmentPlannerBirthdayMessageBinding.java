/*
 * Inflates fragment_planner_birthday_message and binds its scroll container and the
 * VideoEnabledWebView. inflate builds the tree and hands it to bind, which looks up both children
 * in a fixed order and throws a NullPointerException naming the first id it cannot find; on
 * success the root is cast to LinearLayout and the three views become final fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.web.VideoEnabledWebView;

public final class FragmentPlannerBirthdayMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollView contentView;

    @NonNull
    public final VideoEnabledWebView webViewBirthDayMessage;

    public FragmentPlannerBirthdayMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollView contentView,
            @NonNull VideoEnabledWebView webViewBirthDayMessage) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.webViewBirthDayMessage = webViewBirthDayMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentPlannerBirthdayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBirthdayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_planner_birthday_message, parent, false);
    // parent is dereferenced only here, so a null parent is allowed as long as attachToParent is
    // false, which is what the one-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerBirthdayMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Reached only when content_view was found; if the web view is missing, id now holds
      // web_view_birth_day_message and the message names that id.
      id = R.id.web_view_birth_day_message;
      VideoEnabledWebView webViewBirthDayMessage = ViewBindings.findChildViewById(rootView, id);
      if (webViewBirthDayMessage == null) {
        break missingId;
      }

      return new FragmentPlannerBirthdayMessageBinding((LinearLayout) rootView, contentView, webViewBirthDayMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
