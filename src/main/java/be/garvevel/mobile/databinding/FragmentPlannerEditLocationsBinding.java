package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView;

/**
 * Holds the location editing views: a free-text field for an own location and subtitles for the
 * own and school location sections.
 */
public final class FragmentPlannerEditLocationsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final EditText editTextOwnLocation;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleOwnLocation;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleSchoolLocation;

    /**
     * The two subtitle arguments share a type, so their order decides which section each field
     * refers to.
     */
    public FragmentPlannerEditLocationsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentView, @NonNull EditText editTextOwnLocation,
            @NonNull PlannedElementEditSubtitleView subtitleOwnLocation,
            @NonNull PlannedElementEditSubtitleView subtitleSchoolLocation) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.editTextOwnLocation = editTextOwnLocation;
        this.subtitleOwnLocation = subtitleOwnLocation;
        this.subtitleSchoolLocation = subtitleSchoolLocation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
