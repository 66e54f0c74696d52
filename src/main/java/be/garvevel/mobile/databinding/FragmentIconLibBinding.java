/*
 * Exposes the views of the fragment_icon_lib layout: a content container, a grid recycler view, a
 * progress bar and a custom search input view, all under a LinearLayout root. Both inflate
 * overloads build the tree and delegate to bind. bind checks the four ids in order and throws for
 * the first missing one. Every found view becomes a field.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.search.SmscSearchInputView;

// View binding for FragmentIconLibBinding
public final class FragmentIconLibBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A separate container from rootView, although both are LinearLayouts, so code can hide or show
   * content without touching the root.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  /**
   * A ProgressBar held next to contentView, which lets the loading indicator and content
   * visibility be switched independently.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SmscSearchInputView searchInputView;

  public FragmentIconLibBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecyclerView gridRecyclerView,
      @NonNull ProgressBar loadingView, @NonNull SmscSearchInputView searchInputView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.gridRecyclerView = gridRecyclerView;
    this.loadingView = loadingView;
    this.searchInputView = searchInputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIconLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIconLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's LinearLayout. A true flag then needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_icon_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIconLibBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits to the throw. Example: a missing loading_view stops before
    // search_input_view is looked up.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.grid_recycler_view;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_input_view;
      SmscSearchInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentIconLibBinding((LinearLayout) rootView, contentView, gridRecyclerView, loadingView, searchInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
