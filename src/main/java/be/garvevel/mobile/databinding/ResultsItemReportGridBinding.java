/*
 * Gives typed access to the results_item_report_grid layout: a MaterialCardView root holding an
 * image and date and title text views. inflate builds the tree unattached, attaches it on request,
 * and passes the root to bind, which finds the children by id.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ResultsItemReportGridBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  public ResultsItemReportGridBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image, @NonNull TextView txtDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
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
  public static ResultsItemReportGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent because attaching is false;
    // addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.results_item_report_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsItemReportGridBinding bind(@NonNull View rootView) {
    // These lookups are not checked, so an id absent from the layout leaves its field null.
    ImageView image = rootView.findViewById(R.id.image);
    TextView txtDate = rootView.findViewById(R.id.txt_date);
    TextView txtTitle = rootView.findViewById(R.id.txt_title);
    // The root must be a MaterialCardView for this cast to succeed.
    return new ResultsItemReportGridBinding((MaterialCardView) rootView, image, txtDate, txtTitle);
  }
}
