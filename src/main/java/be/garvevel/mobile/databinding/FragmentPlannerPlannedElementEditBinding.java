package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscHeader;
import be.garvevel.mobile.ui.components.html.SmscHtmlEditorControls;

/**
 * Holds the planned element editor: HTML editor controls in their own holder, a holder for edit
 * views, and a scroll view.
 */
public final class FragmentPlannerPlannedElementEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SmscHtmlEditorControls controls;

    @NonNull
    public final LinearLayout controlsHolder;

    @NonNull
    public final LinearLayout editViewsHolder;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final ScrollView scrollView;

    /**
     * controlsHolder and editViewsHolder share a type, so argument order decides which field is
     * which.
     */
    public FragmentPlannerPlannedElementEditBinding(@NonNull LinearLayout rootView,
            @NonNull SmscHtmlEditorControls controls, @NonNull LinearLayout controlsHolder,
            @NonNull LinearLayout editViewsHolder, @NonNull SmscHeader header,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.controls = controls;
        this.controlsHolder = controlsHolder;
        this.editViewsHolder = editViewsHolder;
        this.header = header;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
