package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding;

/**
 * Binding for the results dashboard; loadState is a nested binding for an included layout, not a
 * single view.
 */
public final class FragmentResultsDashboardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LoadStateEmptyRefreshBinding loadState;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * Every argument is stored as a field; the swipe layout and list are exposed separately so
     * callers can reach both.
     */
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
}
