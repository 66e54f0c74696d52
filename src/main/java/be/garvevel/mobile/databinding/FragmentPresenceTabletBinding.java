package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.recyclerviews.AutoFitRecyclerView;

/**
 * Holds the tablet presence grid; only the root and the auto-fit pupil list are kept.
 */
public final class FragmentPresenceTabletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AutoFitRecyclerView recyclerViewPupils;

    /**
     * headerLayout, contentLayout and txtPlaceholder are accepted but not stored.
     */
    public FragmentPresenceTabletBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull AutoFitRecyclerView recyclerViewPupils, @NonNull TextView txtPlaceholder) {
        this.rootView = rootView;
        this.recyclerViewPupils = recyclerViewPupils;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
