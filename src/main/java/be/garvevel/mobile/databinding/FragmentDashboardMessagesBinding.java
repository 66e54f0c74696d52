/*
 * Binds the dashboard messages fragment layout, which requires a RelativeLayout under
 * recycler_view_messages and an unread-messages title text. bind throws naming the first missing
 * id; otherwise it wraps the RelativeLayout root and exposes the root and the title as fields.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentDashboardMessagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextViewUnreadMessages;

  public FragmentDashboardMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout recyclerViewMessages,
      @NonNull TextView titleTextViewUnreadMessages) {
    this.rootView = rootView;
    this.titleTextViewUnreadMessages = titleTextViewUnreadMessages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_messages;
      // The view under recycler_view_messages is fetched as a RelativeLayout. The layout element
      // with that id must be a RelativeLayout or a subclass, or the assignment throws
      // ClassCastException.
      RelativeLayout recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.title_text_view_unread_messages;
      TextView titleTextViewUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewUnreadMessages == null) {
        break missingId;
      }

      return new FragmentDashboardMessagesBinding((RelativeLayout) rootView, recyclerViewMessages, titleTextViewUnreadMessages);
    }
    // For example, a missing title gives a message ending in id/title_text_view_unread_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
