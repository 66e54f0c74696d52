/*
 * Holds the root RelativeLayout of fragment_results together with its bottom navigation bar and
 * its ViewPager2. inflate creates the tree and passes the new root to bind, which fetches both
 * children by id and wraps them. getRoot returns the root.
 */
package be.garvevel.mobile.databinding;

import be.garvevel.mobile.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentResultsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentResultsBinding(
        @NonNull RelativeLayout rootView,
        @NonNull BottomNavigationView bottomNavigation,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams. Attaching separately keeps the returned view
        // the new root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultsBinding bind(@NonNull View rootView) {
        // These are plain findViewById lookups, so an id absent from the layout yields null here
        // instead of an exception.
        BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        // The cast requires the root element of the layout to be a RelativeLayout.
        return new FragmentResultsBinding((RelativeLayout) rootView, bottomNavigation, viewPager);
    }
}
