package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Header binding for the agenda list, holding only the agendaHeaderText view.
 */
public final class ListitemDashboardTodayAgendaHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agendaHeaderText;

  /**
   * Both views are stored as given.
   */
  public ListitemDashboardTodayAgendaHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agendaHeaderText) {
    this.rootView = rootView;
    this.agendaHeaderText = agendaHeaderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
