/*
 * Binds the view_evaluation_header_graphic layout. Its MaterialCardView root holds a nested card,
 * a circular progress chart, an icon, and percentage and result text views. The binding can be
 * built from a fresh inflate or from an existing subtree, as ViewEvaluationHeaderBinding.bind does
 * with its graphic view. In both cases, bind looks up the children by id beneath the given root.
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

import be.garvevel.mobile.CircularProgressBar;

import com.google.android.material.card.MaterialCardView;

public final class ViewEvaluationHeaderGraphicBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CircularProgressBar chart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvResult;

  public ViewEvaluationHeaderGraphicBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull CircularProgressBar chart,
      @NonNull ImageView icon, @NonNull TextView tvPercentage, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.card = card;
    this.chart = chart;
    this.icon = icon;
    this.tvPercentage = tvPercentage;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewEvaluationHeaderGraphicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card root; addView attaches it afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_evaluation_header_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationHeaderGraphicBinding bind(@NonNull View rootView) {
    // These lookups are unchecked, so an id the subtree lacks yields null. A null rootView throws
    // NullPointerException on the first call.
    MaterialCardView card = rootView.findViewById(R.id.card);
    CircularProgressBar chart = rootView.findViewById(R.id.chart);
    ImageView icon = rootView.findViewById(R.id.icon);
    TextView tvPercentage = rootView.findViewById(R.id.tv_percentage);
    TextView tvResult = rootView.findViewById(R.id.tv_result);
    // The cast requires the given root to be a MaterialCardView, which also applies when the root
    // comes from another binding.
    return new ViewEvaluationHeaderGraphicBinding((MaterialCardView) rootView, card, chart, icon, tvPercentage, tvResult);
  }
}
