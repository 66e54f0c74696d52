package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Agenda list item binding with four marker views and four text views.
 */
public final class ListitemDashboardTodayAgendaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The four marker fields are typed as plain View, so only View methods, such as visibility, can
   * be used on them without a cast.
   */
  @NonNull
  public final View agendaItemMarkersNote;

  @NonNull
  public final View agendaItemMarkersStart;

  @NonNull
  public final View agendaItemMarkersTask;

  @NonNull
  public final View agendaItemMarkersTest;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView lessonNumberTextView;

  @NonNull
  public final TextView subjectTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters map one to one onto fields in declaration order; swapping two same-typed arguments
   * compiles without error but binds the wrong views.
   */
  public ListitemDashboardTodayAgendaBinding(@NonNull RelativeLayout rootView,
      @NonNull View agendaItemMarkersNote, @NonNull View agendaItemMarkersStart,
      @NonNull View agendaItemMarkersTask, @NonNull View agendaItemMarkersTest,
      @NonNull TextView descriptionTextView, @NonNull TextView lessonNumberTextView,
      @NonNull TextView subjectTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.agendaItemMarkersNote = agendaItemMarkersNote;
    this.agendaItemMarkersStart = agendaItemMarkersStart;
    this.agendaItemMarkersTask = agendaItemMarkersTask;
    this.agendaItemMarkersTest = agendaItemMarkersTest;
    this.descriptionTextView = descriptionTextView;
    this.lessonNumberTextView = lessonNumberTextView;
    this.subjectTextView = subjectTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
