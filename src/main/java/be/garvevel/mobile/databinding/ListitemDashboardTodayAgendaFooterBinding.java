package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Footer binding for the agenda list, holding only the showNextDayText view.
 */
public final class ListitemDashboardTodayAgendaFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView showNextDayText;

  /**
   * Both views are stored as given.
   */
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
}
