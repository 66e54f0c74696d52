/*
 * Binds the fragment_evaluation layout: a header, a recycler view, a toolbar and an included
 * load-state layout that gets its own binding. Unlike most bindings in this package, the lookups
 * sit directly in the three-argument inflate. No bind method or single-argument inflate is
 * offered, so callers always go through inflate. The coordinator layout must be present, but it is
 * not stored.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;
import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding;

// View binding for FragmentEvaluationBinding
public final class FragmentEvaluationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SmscHeader header;

  /**
   * A nested binding object, not a View. The included layout's views are reached through it, and
   * it was created by LoadStateEmptyRefreshBinding.bind on the view with id load_state.
   */
  @NonNull
  public final LoadStateEmptyRefreshBinding loadState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull SmscHeader header,
      @NonNull LoadStateEmptyRefreshBinding loadState, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.loadState = loadState;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's own RelativeLayout; the cast at
    // the end depends on it.
    View root = inflater.inflate(R.layout.fragment_evaluation, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Tracks the id of the view being looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(root, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.header;
      SmscHeader header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.load_state;
      // Typed as plain View because it is only the root handed to the nested binding, not a field
      // of this class.
      View loadState = ViewBindings.findChildViewById(root, id);
      if (loadState == null) {
        break missingId;
      }
      // Runs before recyclerView and toolbar are checked, so any exception thrown by the nested
      // bind leaves inflate before those lookups. By then the root may already have been added to
      // parent.
      LoadStateEmptyRefreshBinding binding_loadState = LoadStateEmptyRefreshBinding.bind(loadState);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the coordinator is passed but not kept.
      return new FragmentEvaluationBinding((RelativeLayout) root, coordinator, header,
          binding_loadState, recyclerView, toolbar);
    }
    // The failing id is read after the block, so the message names the last lookup that was
    // attempted.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
