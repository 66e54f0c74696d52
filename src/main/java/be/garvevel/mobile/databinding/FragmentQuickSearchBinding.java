/*
 * Binds the fragment_quick_search layout: a root LinearLayout holding a content area, two progress
 * bars, an empty-results text, a result list, a search input view, and a search options row with a
 * divider. Both inflate overloads end in bind, which checks all eight children in a fixed order
 * and throws on the first one that is missing. The divider is an included layout, so bind creates
 * its own binding and stores that binding in place of a plain view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.search.SmscSearchInputView;

public final class FragmentQuickSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView noSearchResultsView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmscSearchInputView searchInputView;

    @NonNull
    public final ProgressBar searchLoadingView;

    /**
     * Holds the binding of the included divider layout, not the View itself. The raw view is
     * reached through that binding's getRoot.
     */
    @NonNull
    public final DividerHorizontalBinding searchOptionsDivider;

    @NonNull
    public final LinearLayout searchOptionsHolder;

    public FragmentQuickSearchBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout contentView,
        @NonNull ProgressBar loadingView,
        @NonNull TextView noSearchResultsView,
        @NonNull RecyclerView recyclerView,
        @NonNull SmscSearchInputView searchInputView,
        @NonNull ProgressBar searchLoadingView,
        @NonNull DividerHorizontalBinding searchOptionsDivider,
        @NonNull LinearLayout searchOptionsHolder
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.noSearchResultsView = noSearchResultsView;
        this.recyclerView = recyclerView;
        this.searchInputView = searchInputView;
        this.searchLoadingView = searchLoadingView;
        this.searchOptionsDivider = searchOptionsDivider;
        this.searchOptionsHolder = searchOptionsHolder;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentQuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is neither attached nor given parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because inflating with attach set returns
    // the parent instead of the new root. Attaching explicitly keeps the new root as the value
    // handed to bind.
    View root = inflater.inflate(R.layout.fragment_quick_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickSearchBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // Each break leaves this labeled block early, which skips the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_search_results_view;
      TextView noSearchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input_view;
      SmscSearchInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      id = R.id.search_loading_view;
      ProgressBar searchLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingView == null) {
        break missingId;
      }

      id = R.id.search_options_divider;
      // This is looked up as a plain View because it is the root of an included layout. It is
      // checked for null before DividerHorizontalBinding.bind receives it.
      View searchOptionsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsDividerView == null) {
        break missingId;
      }
      DividerHorizontalBinding searchOptionsDividerBinding = DividerHorizontalBinding.bind(searchOptionsDividerView);

      id = R.id.search_options_holder;
      LinearLayout searchOptionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (searchOptionsHolder == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The cast requires the root to be a
      // LinearLayout.
      return new FragmentQuickSearchBinding((LinearLayout) rootView, contentView, loadingView, noSearchResultsView, recyclerView, searchInputView, searchLoadingView, searchOptionsDividerBinding, searchOptionsHolder);
    }
    // getResourceName turns the failed id into a package:type/name string. For example, a missing
    // recycler view reports a name ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
