package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the phone presence list: the pupil list and its header text.
 */
public final class FragmentPresencePhoneBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewPupils;

    @NonNull
    public final TextView txtPresenceHeader;

    /**
     * emptyLayout, headerLayout and txtPresenceSubtitle are accepted but not stored.
     */
    public FragmentPresencePhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyLayout, @NonNull RelativeLayout headerLayout,
            @NonNull RecyclerView recyclerViewPupils, @NonNull TextView txtPresenceHeader,
            @NonNull TextView txtPresenceSubtitle) {
        this.rootView = rootView;
        this.recyclerViewPupils = recyclerViewPupils;
        this.txtPresenceHeader = txtPresenceHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
