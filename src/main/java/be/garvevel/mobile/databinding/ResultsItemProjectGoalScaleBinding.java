/*
 * Maps the results_item_project_goal_scale layout onto typed fields. Its LinearLayout root holds a
 * graphic card, an inner container, a divider, an image, and value and title text views. inflate
 * builds the tree without attaching, optionally adds it to the parent, and then calls bind. bind
 * resolves each child by id and constructs the binding from them.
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

import com.google.android.material.card.MaterialCardView;

public final class ResultsItemProjectGoalScaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardGraphic;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView txtGraphicValue;

  @NonNull
  public final TextView txtTitle;

  public ResultsItemProjectGoalScaleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardGraphic, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull ImageView image, @NonNull TextView txtGraphicValue,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardGraphic = cardGraphic;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.txtGraphicValue = txtGraphicValue;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static ResultsItemProjectGoalScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; when attachToParent is
    // true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.results_item_project_goal_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsItemProjectGoalScaleBinding bind(@NonNull View rootView) {
    // findViewById checks the root first and then searches its descendants depth-first, returning
    // the first match. Each id must therefore be unique in this layout for every field to receive
    // the intended view. A missing id yields null, because nothing here checks for absence.
    MaterialCardView cardGraphic = rootView.findViewById(R.id.card_graphic);
    LinearLayout container = rootView.findViewById(R.id.container);
    View divider = rootView.findViewById(R.id.divider);
    ImageView image = rootView.findViewById(R.id.image);
    TextView txtGraphicValue = rootView.findViewById(R.id.txt_graphic_value);
    TextView txtTitle = rootView.findViewById(R.id.txt_title);
    // Both the root and container are LinearLayouts, so the cast applies only to the top of the
    // layout. A different root type throws ClassCastException.
    return new ResultsItemProjectGoalScaleBinding((LinearLayout) rootView, cardGraphic, container, divider, image, txtGraphicValue, txtTitle);
  }
}
