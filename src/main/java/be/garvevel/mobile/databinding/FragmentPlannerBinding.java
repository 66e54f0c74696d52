package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;

/**
 * Holds the views of the planner fragment layout; the root is a RelativeLayout and every field is
 * non-null.
 */
public final class FragmentPlannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout detailPlaceholder;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final TextView txtHiddenEvents;

    /**
     * The contentLayout parameter is accepted but not stored, so callers cannot reach it through
     * this binding.
     */
    public FragmentPlannerBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout detailPlaceholder, @NonNull FrameLayout contentLayout,
            @NonNull SmscHeader header, @NonNull TextView txtHiddenEvents) {
        this.rootView = rootView;
        this.detailPlaceholder = detailPlaceholder;
        this.header = header;
        this.txtHiddenEvents = txtHiddenEvents;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
