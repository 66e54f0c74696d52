/*
 * Inflates the fragment_recycler_view_mvp layout and exposes its root FrameLayout and the
 * RecyclerView inside it. All lookups happen inline in the single inflate method. That method
 * requires a SwipeRefreshLayout with id contentView and a RecyclerView before it builds the
 * holder.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;

public final class FragmentRecyclerViewMvpBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * When built by inflate, rootView and frame receive the same object. The SwipeRefreshLayout
     * argument is required but not stored.
     */
    public FragmentRecyclerViewMvpBinding(
        @NonNull FrameLayout rootView,
        @NonNull SwipeRefreshLayout contentView,
        @NonNull FrameLayout frame,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.frame = frame;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRecyclerViewMvpBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only shapes LayoutParams, so the value returned stays the new root that the
        // lookups search from.
        View root = inflater.inflate(R.layout.fragment_recycler_view_mvp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id starts at contentView, so a missing SwipeRefreshLayout is the view named in the
        // exception.
        int id = R.id.contentView;
        SwipeRefreshLayout contentView = ViewBindings.findChildViewById(root, id);
        if (contentView != null) {
            // The inflated root itself is used as frame, so inflate gives frame and rootView the
            // same FrameLayout.
            FrameLayout frame = (FrameLayout) root;
            int recyclerViewId = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, recyclerViewId);
            if (recyclerView != null) {
                return new FragmentRecyclerViewMvpBinding((FrameLayout) root, contentView, frame, recyclerView);
            }
            // Reached only when contentView was found but the RecyclerView was not. Switching id
            // makes the message name recyclerView instead of contentView.
            id = recyclerViewId;
        }
        // A missing required view fails fast with its resource name, for example
        // "be.garvevel.mobile:id/recyclerView".
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
