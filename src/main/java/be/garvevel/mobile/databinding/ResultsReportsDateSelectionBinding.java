package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds the report date choice: a radio for the current school year or one for a custom range,
 * plus start and end date texts.
 */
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
   * Only the root, the two radios and the two date texts are stored as fields. The other layouts
   * passed in are not reachable through this binding.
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

  /**
   * Returns the LinearLayout root of the selection form.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
