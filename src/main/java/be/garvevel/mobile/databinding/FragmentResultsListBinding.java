package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding;

/**
 * Binding for a results list; the including CoordinatorLayout is required by the constructor but
 * only header, from inside it, is kept.
 */
public final class FragmentResultsListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final LoadStateEmptyRefreshBinding loadState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * header_in is dropped after construction; it is the included container, while header is the
     * SmscHeader inside it.
     */
    public FragmentResultsListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CoordinatorLayout header_in,
        @NonNull SmscHeader header,
        @NonNull LoadStateEmptyRefreshBinding loadState,
        @NonNull RecyclerView recyclerView,
        @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootView = rootView;
        this.header = header;
        this.loadState = loadState;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
