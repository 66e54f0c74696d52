package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the minidb editing screen; the toolbar is kept as a nested ToolbarBinding rather than as a
 * plain view.
 */
public final class FragmentPlannerEditMinidbBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final ToolbarBinding incToolbar;

    public FragmentPlannerEditMinidbBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentView, @NonNull ToolbarBinding incToolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.incToolbar = incToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
