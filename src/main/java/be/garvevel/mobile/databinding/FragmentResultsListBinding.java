/*
 * Binds fragment_results_list: a RelativeLayout root with a header, a swipe-to-refresh list and an
 * included load-state section. inflate creates the views and passes the root to bind, which finds
 * each child by id and assembles the holder. The header is looked up twice, as a CoordinatorLayout
 * under header_in and as the SmscHeader under header. Only the SmscHeader is kept in a field.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding;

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
     * header_in is part of the signature but is not stored. Only header reaches a field.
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


    @NonNull
    public static FragmentResultsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams, and addView does the attaching. This way bind
        // receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_results_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultsListBinding bind(@NonNull View rootView) {
        // Looked up to fill the constructor argument. Like the other lookups here, it gives null
        // rather than throwing when the id is absent.
        CoordinatorLayout header_in = rootView.findViewById(R.id.header_in);
        SmscHeader header = rootView.findViewById(R.id.header);
        // The included load_state view is bound by LoadStateEmptyRefreshBinding, which handles the
        // views inside it.
        LoadStateEmptyRefreshBinding loadState = LoadStateEmptyRefreshBinding.bind(rootView.findViewById(R.id.load_state));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The cast requires the root element of the layout to be a RelativeLayout.
        return new FragmentResultsListBinding((RelativeLayout) rootView, header_in, header, loadState, recyclerView, swipeRefreshLayout);
    }
}
