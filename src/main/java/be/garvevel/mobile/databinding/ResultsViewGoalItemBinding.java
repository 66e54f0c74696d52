/*
 * Maps the results_view_goal_item layout onto typed fields. Its MaterialCardView root holds a
 * nested card, a results graphic, a chevron image, a feedback container, and title and value text
 * views. inflate builds the tree without attaching, optionally adds it to the parent, and then
 * delegates to bind. bind resolves each child by id and builds the binding.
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

import be.garvevel.mobile.modules.results.views.ResultsGraphicView;

import com.google.android.material.card.MaterialCardView;

public final class ResultsViewGoalItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ResultsGraphicView graphic;

  @NonNull
  public final ImageView imgChevron;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  public ResultsViewGoalItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ResultsGraphicView graphic,
      @NonNull ImageView imgChevron, @NonNull LinearLayout linearFeedback,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.card = card;
    this.graphic = graphic;
    this.imgChevron = imgChevron;
    this.linearFeedback = linearFeedback;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsViewGoalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.results_view_goal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsViewGoalItemBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants and returns the first view with each id.
    // Lookups are unchecked, so a missing id yields null.
    MaterialCardView card = rootView.findViewById(R.id.card);
    ResultsGraphicView graphic = rootView.findViewById(R.id.graphic);
    ImageView imgChevron = rootView.findViewById(R.id.img_chevron);
    LinearLayout linearFeedback = rootView.findViewById(R.id.linear_feedback);
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    TextView tvValue = rootView.findViewById(R.id.tv_value);
    // tvTitle and tvValue are both TextViews and are matched only by position. The root cast
    // requires a MaterialCardView.
    return new ResultsViewGoalItemBinding((MaterialCardView) rootView, card, graphic, imgChevron, linearFeedback, tvTitle, tvValue);
  }
}
