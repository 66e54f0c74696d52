/*
 * Binds the results_view_pills layout, a LinearLayout root holding a single chip group. inflate
 * creates the tree unattached, attaches it on request, and calls bind, which fetches the chip
 * group by id.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ResultsViewPillsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  public ResultsViewPillsBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsViewPillsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root; addView attaches it afterwards and needs a
    // non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.results_view_pills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsViewPillsBinding bind(@NonNull View rootView) {
    // The lookup is not checked, so a layout without chip_group yields a null field.
    ChipGroup chipGroup = rootView.findViewById(R.id.chip_group);
    // The cast requires the root to be a LinearLayout.
    return new ResultsViewPillsBinding((LinearLayout) rootView, chipGroup);
  }
}
