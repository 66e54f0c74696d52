/*
 * Wraps the agenda footer layout: a LinearLayout root with one TextView, show_next_day_text,
 * reached through inflate or through bind on an existing view.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemDashboardTodayAgendaFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView showNextDayText;

  public ListitemDashboardTodayAgendaFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showNextDayText) {
    this.rootView = rootView;
    this.showNextDayText = showNextDayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no container layout params.
   */
  @NonNull
  public static ListitemDashboardTodayAgendaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDashboardTodayAgendaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; attaching, when requested, is a separate addView on
    // parent.
    View root = inflater.inflate(R.layout.listitem_dashboard_today_agenda_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only lookup is for show_next_day_text. When it is absent, the message names that id, and
   * when the root is not a LinearLayout, the cast throws ClassCastException.
   */
  @NonNull
  public static ListitemDashboardTodayAgendaFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_next_day_text;
      TextView showNextDayText = ViewBindings.findChildViewById(rootView, id);
      if (showNextDayText == null) {
        break missingId;
      }

      return new ListitemDashboardTodayAgendaFooterBinding((LinearLayout) rootView, showNextDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
