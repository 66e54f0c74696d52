/*
 * Binds the results_reports_date_selection layout, whose LinearLayout root holds two radio
 * buttons, a radio group, several containers, and start and end date text views. inflate creates
 * the tree unattached, adds it to the parent when asked, and hands the root to bind. bind locates
 * eight children by id and passes them with the root to the constructor. The public fields expose
 * the root, both radio buttons and the two date text views.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ResultsReportsDateSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton radioCurrentSchoolYear;

  @NonNull
  public final MaterialRadioButton radioDate;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Parameter order is positional, and the constructor takes two MaterialRadioButtons and two
   * RelativeLayouts. Callers must match this exact order, because swapping two arguments of the
   * same type still compiles but binds the wrong views.
   */
  public ResultsReportsDateSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurrentSchoolYear,
      @NonNull RelativeLayout relativeLayoutStartDate,
      @NonNull MaterialRadioButton radioCurrentSchoolYear, @NonNull MaterialRadioButton radioDate,
      @NonNull RadioGroup radioGroupSchoolYears,
      @NonNull RelativeLayout relativeLayoutEndDate, @NonNull TextView txtEndDate,
      @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.radioCurrentSchoolYear = radioCurrentSchoolYear;
    this.radioDate = radioDate;
    this.txtEndDate = txtEndDate;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsReportsDateSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.results_reports_date_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsReportsDateSelectionBinding bind(@NonNull View rootView) {
    // None of these findViewById results is checked, so any id the layout lacks reaches the
    // constructor as null.
    LinearLayout llCurrentSchoolYear = rootView.findViewById(R.id.ll_current_school_year);
    RelativeLayout relativeLayoutStartDate = rootView.findViewById(R.id.relative_layout_start_date);
    MaterialRadioButton radioCurrentSchoolYear = rootView.findViewById(R.id.radio_current_school_year);
    MaterialRadioButton radioDate = rootView.findViewById(R.id.radio_date);
    RadioGroup radioGroupSchoolYears = rootView.findViewById(R.id.radio_group_school_years);
    RelativeLayout relativeLayoutEndDate = rootView.findViewById(R.id.relative_layout_end_date);
    TextView txtEndDate = rootView.findViewById(R.id.txt_end_date);
    TextView txtStartDate = rootView.findViewById(R.id.txt_start_date);
    // Arguments follow the constructor order exactly: the start-date container comes before the
    // radio buttons, and the end-date container comes after the radio group. The cast requires a
    // LinearLayout root.
    return new ResultsReportsDateSelectionBinding((LinearLayout) rootView, llCurrentSchoolYear, relativeLayoutStartDate, radioCurrentSchoolYear, radioDate, radioGroupSchoolYears, relativeLayoutEndDate, txtEndDate, txtStartDate);
  }
}
