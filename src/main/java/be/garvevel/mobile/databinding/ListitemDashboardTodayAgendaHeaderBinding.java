/*
 * Wraps the agenda header layout, a RelativeLayout root with a single agenda_header_text TextView;
 * inflate builds the tree and bind checks and wraps it.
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

public final class ListitemDashboardTodayAgendaHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The header's one exposed child; bind fills it from the agenda_header_text id.
   */
  @NonNull
  public final TextView agendaHeaderText;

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

  @NonNull
  public static ListitemDashboardTodayAgendaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDashboardTodayAgendaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it supplies layout params for the root even when the root is not
    // attached.
    View root = inflater.inflate(R.layout.listitem_dashboard_today_agenda_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a header inflated elsewhere. It searches below rootView for agenda_header_text and
   * throws NullPointerException with that id's name if the view is not there.
   */
  @NonNull
  public static ListitemDashboardTodayAgendaHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agenda_header_text;
      TextView agendaHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (agendaHeaderText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws here after the text
      // view has already been found.
      return new ListitemDashboardTodayAgendaHeaderBinding((RelativeLayout) rootView, agendaHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
