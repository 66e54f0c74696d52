package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.datepicker.DatePickerCalendar;

import com.google.android.material.chip.ChipGroup;

// View binding for FragmentDatePickerQuickSearchBinding
public final class FragmentDatePickerQuickSearchBinding implements ViewBinding {
  /**
   * This scroll view is the root returned by getRoot, so the calendar and both chip groups sit
   * inside it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DatePickerCalendar calendar;

  @NonNull
  public final ChipGroup chipGroupFavourites;

  @NonNull
  public final ChipGroup chipGroupSuggestions;

  @NonNull
  public final TextView titleFavourites;

  @NonNull
  public final TextView txtSearch;

  public FragmentDatePickerQuickSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull DatePickerCalendar calendar, @NonNull ChipGroup chipGroupFavourites,
      @NonNull ChipGroup chipGroupSuggestions, @NonNull TextView titleFavourites,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.chipGroupFavourites = chipGroupFavourites;
    this.chipGroupSuggestions = chipGroupSuggestions;
    this.titleFavourites = titleFavourites;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
