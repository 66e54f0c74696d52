package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.results.views.ResultsGraphicView;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds a goal card with a graphic, a chevron image, a feedback area and title and value texts.
 */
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

  /**
   * Returns the outer card root, not the inner card field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
