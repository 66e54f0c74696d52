/*
 * Inflates fragment_planner_edit_weblink and binds a delete button, a URL EditText, a header, a
 * scroll view and a URL subtitle. bind checks all five ids in order and throws a
 * NullPointerException naming the first missing one; otherwise it casts the root to LinearLayout
 * and calls the constructor.
 */
package be.garvevel.mobile.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import android.view.LayoutInflater;

import be.garvevel.mobile.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditSubtitleView;
import be.garvevel.mobile.ui.components.header.SmscHeader;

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
     * Receives views that bind has already found and null-checked; calling the constructor
     * directly skips those checks.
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

    @NonNull
    public static FragmentPlannerEditWeblinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlannerEditWeblinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout parameters, then attached only when
        // asked; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_planner_edit_weblink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlannerEditWeblinkBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this labelled block, skipping the return, so execution
        // reaches the throw below with id set to that check's id.
        missingId: {
            id = R.id.btn_delete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.edit_text_url;
            EditText editTextUrl = ViewBindings.findChildViewById(rootView, id);
            if (editTextUrl == null) {
                break missingId;
            }
            id = R.id.header;
            SmscHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // scroll_view is required too: if it is absent, bind fails here naming it, even when
            // the other four views exist.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.subtitle_url;
            PlannedElementEditSubtitleView subtitleUrl = ViewBindings.findChildViewById(rootView, id);
            if (subtitleUrl == null) {
                break missingId;
            }
            // Reached only with all five ids present; the root must then be a LinearLayout, or the
            // cast throws ClassCastException.
            return new FragmentPlannerEditWeblinkBinding((LinearLayout) rootView, btnDelete, editTextUrl,
                    header, scrollView, subtitleUrl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
