/*
 * Binds fragment_results_dashboard: a RelativeLayout root with a title, a swipe-to-refresh list
 * and an included load-state section. inflate builds the views and hands the root to bind, which
 * looks up each child by id. The load-state section is bound through LoadStateEmptyRefreshBinding,
 * so its inner views are reached through that nested binding rather than directly.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding;

public final class FragmentResultsDashboardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A nested binding for the included load_state layout, not a View. Its getRoot gives the view
     * itself.
     */
    @NonNull
    public final LoadStateEmptyRefreshBinding loadState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleTextView;

    public FragmentResultsDashboardBinding(
        @NonNull RelativeLayout rootView,
        @NonNull LoadStateEmptyRefreshBinding loadState,
        @NonNull RecyclerView recyclerView,
        @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.loadState = loadState;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentResultsDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value the new root, which is what bind
        // searches.
        View root = inflater.inflate(R.layout.fragment_results_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultsDashboardBinding bind(@NonNull View rootView) {
        // The included view is found first and then given to LoadStateEmptyRefreshBinding.bind,
        // which resolves the views inside it.
        LoadStateEmptyRefreshBinding loadState = LoadStateEmptyRefreshBinding.bind(rootView.findViewById(R.id.load_state));
        // These are direct findViewById calls, so an id missing from the layout gives null instead
        // of an exception.
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        TextView titleTextView = rootView.findViewById(R.id.title_text_view);
        // The cast requires the root element of the layout to be a RelativeLayout.
        return new FragmentResultsDashboardBinding((RelativeLayout) rootView, loadState, recyclerView, swipeRefreshLayout, titleTextView);
    }
}
