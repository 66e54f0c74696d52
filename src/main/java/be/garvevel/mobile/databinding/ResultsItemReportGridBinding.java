package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Grid form of the report item. It has no divider and its root is a card.
 */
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

  /**
   * Returns the card root that the grid cell adds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
