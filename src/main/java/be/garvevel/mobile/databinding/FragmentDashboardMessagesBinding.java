package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the unread-messages dashboard fragment, which keeps only its title text.
 */
public final class FragmentDashboardMessagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleTextViewUnreadMessages;

  /**
   * recyclerViewMessages is typed as a RelativeLayout despite its name, and it is not stored.
   */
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
}
