/*
 * Binds fragment_results_reports, a RelativeLayout root containing a CoordinatorLayout wrapper, an
 * SmscHeader, an included load-state section, a RecyclerView and a SwipeRefreshLayout. inflate
 * builds the views and calls bind, which resolves every child by id and passes them all to the
 * constructor. The constructor keeps the header, the nested load-state binding, the list and the
 * refresh layout, but not the wrapper.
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

public final class FragmentResultsReportsBinding implements ViewBinding {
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
     * header_in must be supplied but has no field. The other five arguments map one to one onto
     * fields.
     */
    public FragmentResultsReportsBinding(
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
    public static FragmentResultsReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView instead of through the inflater, so the returned view is
        // the new root that bind searches.
        View root = inflater.inflate(R.layout.fragment_results_reports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultsReportsBinding bind(@NonNull View rootView) {
        // Uses findViewById without a presence check, so an absent id leaves null here instead of
        // raising an exception.
        CoordinatorLayout header_in = rootView.findViewById(R.id.header_in);
        SmscHeader header = rootView.findViewById(R.id.header);
        // The load_state view is an included layout, and LoadStateEmptyRefreshBinding binds the
        // views within it.
        LoadStateEmptyRefreshBinding loadState = LoadStateEmptyRefreshBinding.bind(rootView.findViewById(R.id.load_state));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        // The cast requires the root element of the layout to be a RelativeLayout.
        return new FragmentResultsReportsBinding((RelativeLayout) rootView, header_in, header, loadState, recyclerView, swipeRefreshLayout);
    }
}
