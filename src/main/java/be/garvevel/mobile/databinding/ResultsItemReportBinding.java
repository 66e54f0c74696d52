/*
 * Binds the results_item_report layout: a LinearLayout root with a divider, an image, and date and
 * title text views. inflate creates the unattached tree, adds it to the parent if requested, and
 * delegates to bind. bind looks up the four children and builds the binding.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ResultsItemReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  public ResultsItemReportBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView image, @NonNull TextView txtDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.image = image;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent requires a non-null
    // parent for the addView call.
    View root = inflater.inflate(R.layout.results_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsItemReportBinding bind(@NonNull View rootView) {
    // No lookup is checked, so a layout without one of these ids yields a null field.
    View divider = rootView.findViewById(R.id.divider);
    ImageView image = rootView.findViewById(R.id.image);
    TextView txtDate = rootView.findViewById(R.id.txt_date);
    TextView txtTitle = rootView.findViewById(R.id.txt_title);
    // The cast requires the root view to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ResultsItemReportBinding((LinearLayout) rootView, divider, image, txtDate, txtTitle);
  }
}
