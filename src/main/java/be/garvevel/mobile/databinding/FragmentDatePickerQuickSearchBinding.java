/*
 * Gives typed access to the views of the fragment_date_picker_quick_search layout: a custom
 * DatePickerCalendar, two Material chip groups and two text views, under a NestedScrollView root.
 * The inflate overloads create the tree and delegate to bind. bind finds the five required
 * children in a fixed order and fails fast with the id of the first one that is absent. Every view
 * bind finds is stored as a field, and all are non-null once construction succeeds.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.datepicker.DatePickerCalendar;

import com.google.android.material.chip.ChipGroup;

// View binding for FragmentDatePickerQuickSearchBinding
public final class FragmentDatePickerQuickSearchBinding implements ViewBinding {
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

  /**
   * Only called from bind after every lookup has succeeded, so each argument is non-null by that
   * point.
   */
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

  @NonNull
  public static FragmentDatePickerQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container LayoutParams until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which keeps the returned view the layout's NestedScrollView
    // root that bind expects. An attach requested by the caller is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_date_picker_quick_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerQuickSearchBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the exception. Example: a layout without
    // chip_group_suggestions fails there even if title_favourites and txt_search are also missing.
    missingId: {
      id = R.id.calendar;
      DatePickerCalendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.chip_group_favourites;
      ChipGroup chipGroupFavourites = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFavourites == null) {
        break missingId;
      }

      id = R.id.chip_group_suggestions;
      ChipGroup chipGroupSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSuggestions == null) {
        break missingId;
      }

      id = R.id.title_favourites;
      TextView titleFavourites = ViewBindings.findChildViewById(rootView, id);
      if (titleFavourites == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException
      // is thrown.
      return new FragmentDatePickerQuickSearchBinding((NestedScrollView) rootView, calendar, chipGroupFavourites, chipGroupSuggestions, titleFavourites, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
