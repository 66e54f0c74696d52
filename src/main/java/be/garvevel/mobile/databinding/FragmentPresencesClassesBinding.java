package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of one inflated fragment layout; every field is set once in the constructor and
 * is never null, so callers can use them without checks.
 */
public final class FragmentPresencesClassesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabs;

    public FragmentPresencesClassesBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView recyclerView,
        @NonNull TabLayout tabs
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayout passed in as rootView, which is what a host attaches or
        // returns as its view.
        return rootView;
    }
}
