package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.search.SmscSearchInputView;

/**
 * Binding for the quick search layout; it keeps two separate progress bars, one for the whole
 * content and one tied to the search input.
 */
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
     * A nested binding for an included divider layout rather than a plain view, so its own views
     * are reached through this field.
     */
    @NonNull
    public final DividerHorizontalBinding searchOptionsDivider;

    @NonNull
    public final LinearLayout searchOptionsHolder;

    /**
     * All nine arguments are stored unchanged; none is dropped, unlike several sibling bindings in
     * this package.
     */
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
}
