/*
 * Gives typed access to the view_central_tendency layout. Its RelativeLayout root holds a
 * RelativeLayout container, a circular progress chart, an icon, and graphic, subtitle and title
 * text views. inflate builds the unattached tree, adds it on request, and passes the root to bind.
 * bind resolves each child by id and calls the constructor.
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
   * The second parameter is a RelativeLayout, the same type as rootView. bind must pass the
   * container here and the layout root first, in that order.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewCentralTendencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attaching is false; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_central_tendency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCentralTendencyBinding bind(@NonNull View rootView) {
    // findViewById lookups here are unchecked, so a layout lacking any of these ids gives null for
    // that view.
    RelativeLayout graphicPercentage = rootView.findViewById(R.id.graphic_percentage);
    CircularProgressBar graphicChart = rootView.findViewById(R.id.graphic_chart);
    ImageView graphicIcon = rootView.findViewById(R.id.graphic_icon);
    TextView graphicText = rootView.findViewById(R.id.graphic_text);
    TextView subtitle = rootView.findViewById(R.id.subtitle);
    TextView title = rootView.findViewById(R.id.title);
    // The argument order matches the constructor's, and the cast requires a RelativeLayout root.
    return new ViewCentralTendencyBinding((RelativeLayout) rootView, graphicPercentage, graphicChart, graphicIcon, graphicText, subtitle, title);
  }
}
