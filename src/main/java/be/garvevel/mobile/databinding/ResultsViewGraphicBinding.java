package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.CircularProgressBar;

/**
 * Binds the circular result graphic: a chart, an icon, and percentage and result texts.
 */
public final class ResultsViewGraphicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar chart;

  @NonNull
  public final ImageView graphicIcon;

  @NonNull
  public final RelativeLayout graphicPercentage;

  @NonNull
  public final TextView graphicText;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvResult;

  /**
   * Two RelativeLayout arguments come in. Only the later one, graphicPercentage, is stored.
   */
  public ResultsViewGraphicBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar chart, @NonNull RelativeLayout graphicPercentage1,
      @NonNull ImageView graphicIcon, @NonNull RelativeLayout graphicPercentage,
      @NonNull TextView graphicText, @NonNull TextView tvPercentage, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.chart = chart;
    this.graphicIcon = graphicIcon;
    this.graphicPercentage = graphicPercentage;
    this.graphicText = graphicText;
    this.tvPercentage = tvPercentage;
    this.tvResult = tvResult;
  }

  /**
   * Returns the RelativeLayout that wraps the whole graphic.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
