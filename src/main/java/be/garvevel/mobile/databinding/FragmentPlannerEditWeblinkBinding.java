package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView;
import be.garvevel.mobile.ui.components.header.SmscHeader;

/**
 * Holds the web link editing views: URL field, delete button, header and URL subtitle.
 */
public final class FragmentPlannerEditWeblinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final EditText editTextUrl;

    @NonNull
    public final SmscHeader header;

    @NonNull
    public final PlannedElementEditSubtitleView subtitleUrl;

    /**
     * The scrollView parameter is accepted but not stored.
     */
    public FragmentPlannerEditWeblinkBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDelete, @NonNull EditText editTextUrl, @NonNull SmscHeader header,
            @NonNull ScrollView scrollView, @NonNull PlannedElementEditSubtitleView subtitleUrl) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.editTextUrl = editTextUrl;
        this.header = header;
        this.subtitleUrl = subtitleUrl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
