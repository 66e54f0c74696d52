/*
 * Gives typed access to the views of the results_item_evaluation layout. Its MaterialCardView root
 * holds a nested card, a chip group, a results graphic, a feedback container, and date and name
 * text views. inflate creates the tree unattached, adds it to the parent on request and hands the
 * root to bind. bind fetches each child by id and passes them all to the constructor.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.results.views.ResultsGraphicView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class ResultsItemEvaluationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ResultsGraphicView graphic;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  public ResultsItemEvaluationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ChipGroup chipGroup,
      @NonNull ResultsGraphicView graphic, @NonNull LinearLayout linearFeedback,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.card = card;
    this.chipGroup = chipGroup;
    this.graphic = graphic;
    this.linearFeedback = linearFeedback;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsItemEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.results_item_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsItemEvaluationBinding bind(@NonNull View rootView) {
    // These are plain findViewById lookups with no presence checks. Any id the layout lacks
    // reaches the constructor as null instead of raising an exception.
    MaterialCardView card = rootView.findViewById(R.id.card);
    ChipGroup chipGroup = rootView.findViewById(R.id.chip_group);
    ResultsGraphicView graphic = rootView.findViewById(R.id.graphic);
    LinearLayout linearFeedback = rootView.findViewById(R.id.linear_feedback);
    TextView tvDate = rootView.findViewById(R.id.tv_date);
    TextView tvName = rootView.findViewById(R.id.tv_name);
    // The cast requires a MaterialCardView at the top of the layout. The root and card are
    // separate references even though they share a type.
    return new ResultsItemEvaluationBinding((MaterialCardView) rootView, card, chipGroup, graphic, linearFeedback, tvDate, tvName);
  }
}
