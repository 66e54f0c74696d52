package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.CircularProgressBar;

/**
 * Binds a central tendency tile: a circular chart with an icon and text, plus a title and
 * subtitle.
 */
public final class ViewCentralTendencyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar graphicChart;

  @NonNull
  public final ImageView graphicIcon;

  @NonNull
  public final TextView graphicText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The graphicPercentage layout is accepted but not kept as a field.
   */
  public ViewCentralTendencyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout graphicPercentage, @NonNull CircularProgressBar graphicChart,
      @NonNull ImageView graphicIcon, @NonNull TextView graphicText,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.graphicChart = graphicChart;
    this.graphicIcon = graphicIcon;
    this.graphicText = graphicText;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Returns the RelativeLayout root of the tile.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
