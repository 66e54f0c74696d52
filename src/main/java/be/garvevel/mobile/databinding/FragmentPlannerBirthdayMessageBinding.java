package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.widget.web.VideoEnabledWebView;

/**
 * Holds the views of the birthday message screen, with the web view nested inside a ScrollView.
 */
public final class FragmentPlannerBirthdayMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollView contentView;

    @NonNull
    public final VideoEnabledWebView webViewBirthDayMessage;

    /**
     * All three views are required and are stored as given.
     */
    public FragmentPlannerBirthdayMessageBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollView contentView,
            @NonNull VideoEnabledWebView webViewBirthDayMessage) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.webViewBirthDayMessage = webViewBirthDayMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
