/*
 * Binds the view_evaluation_header layout. Its LinearLayout root holds two CentralTendencyView
 * children, a description text view, and a nested graphic section. The graphic section gets its
 * own ViewEvaluationHeaderGraphicBinding. inflate builds and optionally attaches the tree, then
 * bind resolves the children and delegates the graphic section to that nested binder.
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

import be.garvevel.mobile.modules.results.views.CentralTendencyView;

public final class ViewEvaluationHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CentralTendencyView centralTendencyAverage;

  @NonNull
  public final CentralTendencyView centralTendencyMedian;

  @NonNull
  public final ViewEvaluationHeaderGraphicBinding graphic;

  @NonNull
  public final TextView txtDescription;

  public ViewEvaluationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CentralTendencyView centralTendencyAverage,
      @NonNull CentralTendencyView centralTendencyMedian,
      @NonNull ViewEvaluationHeaderGraphicBinding graphic, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.centralTendencyAverage = centralTendencyAverage;
    this.centralTendencyMedian = centralTendencyMedian;
    this.graphic = graphic;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewEvaluationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attaching is false; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_evaluation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvaluationHeaderBinding bind(@NonNull View rootView) {
    CentralTendencyView centralTendencyAverage = rootView.findViewById(R.id.central_tendency_average);
    CentralTendencyView centralTendencyMedian = rootView.findViewById(R.id.central_tendency_median);
    // The view with id graphic is treated as the root of the nested binding, so that binder's cast
    // requires it to be a MaterialCardView. If no view has that id, the nested bind receives null
    // and throws on its first lookup.
    ViewEvaluationHeaderGraphicBinding graphic = ViewEvaluationHeaderGraphicBinding.bind(rootView.findViewById(R.id.graphic));
    TextView txtDescription = rootView.findViewById(R.id.txt_description);
    // The two CentralTendencyView arguments are matched only by position: average first, then
    // median.
    return new ViewEvaluationHeaderBinding((LinearLayout) rootView, centralTendencyAverage, centralTendencyMedian, graphic, txtDescription);
  }
}
