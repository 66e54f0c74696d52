/*
 * Binds the results_view_graphic layout: a RelativeLayout root holding a circular progress chart,
 * an icon, two RelativeLayout containers and three text views. inflate builds the unattached tree,
 * adds it to the parent on request, and passes the root to bind. bind finds each child by id and
 * hands them all to the constructor.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.CircularProgressBar;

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
   * graphicPercentage1 and graphicPercentage are both RelativeLayouts, separated by graphicIcon.
   * Their order must match what bind passes, because a swap would compile without error.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsViewGraphicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attaching is false; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.results_view_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsViewGraphicBinding bind(@NonNull View rootView) {
    CircularProgressBar chart = rootView.findViewById(R.id.chart);
    // graphic_percentage1 and graphic_percentage are distinct ids resolved separately. As with the
    // other lookups here, an id that is absent produces null.
    RelativeLayout graphicPercentage1 = rootView.findViewById(R.id.graphic_percentage1);
    ImageView graphicIcon = rootView.findViewById(R.id.graphic_icon);
    RelativeLayout graphicPercentage = rootView.findViewById(R.id.graphic_percentage);
    TextView graphicText = rootView.findViewById(R.id.graphic_text);
    TextView tvPercentage = rootView.findViewById(R.id.tv_percentage);
    TextView tvResult = rootView.findViewById(R.id.tv_result);
    // The argument order mirrors the constructor order exactly, and the root cast requires a
    // RelativeLayout.
    return new ResultsViewGraphicBinding((RelativeLayout) rootView, chart, graphicPercentage1, graphicIcon, graphicPercentage, graphicText, tvPercentage, tvResult);
  }
}
