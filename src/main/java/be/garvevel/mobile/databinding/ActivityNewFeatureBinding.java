/*
 * Binds the new-feature screen layout, which nests two included layouts and a RecyclerView. bind
 * finds the root of each include by id and wraps it with that layout's own bind. It then returns a
 * binding over the ConstraintLayout root whose fields expose the footer binding and the list.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import be.garvevel.mobile.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding for the footer layout included under the id include, not a raw view.
   */
  @NonNull
  public final ListitemNewFeatureFooterBinding include;

  @NonNull
  public final RecyclerView newFeatureRecyclerView;

  public ActivityNewFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListitemNewFeatureFooterBinding include,
      @NonNull ListitemNewFeatureHeaderBinding listitemNewFeatureHeader,
      @NonNull RecyclerView newFeatureRecyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.newFeatureRecyclerView = newFeatureRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // An include is found as a plain View carrying the include tag's id, then handed to the
      // included layout's binding.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and bypasses the missing-id
      // message below.
      ListitemNewFeatureFooterBinding binding_include = ListitemNewFeatureFooterBinding.bind(include);

      id = R.id.listitem_new_feature_header;
      View listitemNewFeatureHeader = ViewBindings.findChildViewById(rootView, id);
      if (listitemNewFeatureHeader == null) {
        break missingId;
      }
      ListitemNewFeatureHeaderBinding binding_listitemNewFeatureHeader = ListitemNewFeatureHeaderBinding.bind(listitemNewFeatureHeader);

      id = R.id.new_feature_recycler_view;
      RecyclerView newFeatureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityNewFeatureBinding((ConstraintLayout) rootView, binding_include,
          binding_listitemNewFeatureHeader, newFeatureRecyclerView);
    }
    // Names the id that triggered the break. For example, the message ends in
    // id/new_feature_recycler_view if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
