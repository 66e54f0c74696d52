/*
 * Wraps the agenda row layout: a RelativeLayout root with four marker views and four text views
 * for lesson number, subject, title and description. inflate inflates the row and hands it to
 * bind, which must find all eight children before it constructs the binding. bind takes every view
 * from the same root, so one binding never mixes views from different rows.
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

public final class ListitemDashboardTodayAgendaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The four marker fields are plain Views, so bind accepts any view type under these ids, and
   * callers can use them only through View methods.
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

  @NonNull
  public static ListitemDashboardTodayAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemDashboardTodayAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The row joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_dashboard_today_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, from the note marker first to the title last. A row missing both
   * subject_text_view and titleTextView fails on subject_text_view, the earlier of the two.
   */
  @NonNull
  public static ListitemDashboardTodayAgendaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agenda_item_markers_note;
      View agendaItemMarkersNote = ViewBindings.findChildViewById(rootView, id);
      if (agendaItemMarkersNote == null) {
        break missingId;
      }

      id = R.id.agenda_item_markers_start;
      View agendaItemMarkersStart = ViewBindings.findChildViewById(rootView, id);
      if (agendaItemMarkersStart == null) {
        break missingId;
      }

      id = R.id.agenda_item_markers_task;
      View agendaItemMarkersTask = ViewBindings.findChildViewById(rootView, id);
      if (agendaItemMarkersTask == null) {
        break missingId;
      }

      id = R.id.agenda_item_markers_test;
      View agendaItemMarkersTest = ViewBindings.findChildViewById(rootView, id);
      if (agendaItemMarkersTest == null) {
        break missingId;
      }

      // This id and titleTextView are camelCase while the rest are snake_case; each must match the
      // layout exactly or bind throws.
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.lesson_number_text_view;
      TextView lessonNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (lessonNumberTextView == null) {
        break missingId;
      }

      id = R.id.subject_text_view;
      TextView subjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children have been found.
      return new ListitemDashboardTodayAgendaBinding((RelativeLayout) rootView, agendaItemMarkersNote, agendaItemMarkersStart, agendaItemMarkersTask, agendaItemMarkersTest, descriptionTextView, lessonNumberTextView, subjectTextView, titleTextView);
    }
    // id still holds the failing lookup's id when control leaves the block through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
