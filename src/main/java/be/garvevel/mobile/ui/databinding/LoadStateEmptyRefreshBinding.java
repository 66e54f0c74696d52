/*
 * View binding for the load_state_empty_refresh layout, which holds a refresh button, an
 * empty-state image, a progress bar and an empty-message text. inflate builds the view tree and
 * passes it to bind. bind looks up each required child and either returns a binding whose fields
 * point at them or throws naming the first child it could not find.
 */
package be.garvevel.mobile.ui.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;

public final class LoadStateEmptyRefreshBinding implements ViewBinding {
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final ImageView imageEmpty;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textEmptyMessage;

    /**
     * The separate root argument is not stored; bind passes the same LinearLayout as both
     * rootView2 and root, so only rootView keeps it.
     */
    public LoadStateEmptyRefreshBinding(@NonNull LinearLayout rootView2, @NonNull Button btnRefresh2, @NonNull ImageView imageEmpty2, @NonNull LinearLayout root, @NonNull ProgressBar loadingView2, @NonNull TextView textEmptyMessage2) {
        this.rootView = rootView2;
        this.btnRefresh = btnRefresh2;
        this.imageEmpty = imageEmpty2;
        this.loadingView = loadingView2;
        this.textEmptyMessage = textEmptyMessage2;
    }

    @NonNull
    public static LoadStateEmptyRefreshBinding bind(@NonNull View rootView2) {
        // Children are checked in a fixed order: btn_refresh, image_empty, loading_view, then
        // text_empty_message. id always holds the id being checked, so the exception names the
        // first missing one.
        int id = R.id.btn_refresh;
        Button btnRefresh2 = (Button) ViewBindings.findChildViewById(rootView2, id);
        if (btnRefresh2 != null) {
            int id2 = R.id.image_empty;
            ImageView imageEmpty2 = (ImageView) ViewBindings.findChildViewById(rootView2, id2);
            if (imageEmpty2 != null) {
                // The cast throws ClassCastException if the layout root is not a LinearLayout. It
                // runs before loading_view is looked up, so a wrong root type fails even when
                // later children are missing.
                LinearLayout root = (LinearLayout) rootView2;
                int id3 = R.id.loading_view;
                ProgressBar loadingView2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, id3);
                if (loadingView2 != null) {
                    int id4 = R.id.text_empty_message;
                    TextView textEmptyMessage2 = (TextView) ViewBindings.findChildViewById(rootView2, id4);
                    if (textEmptyMessage2 != null) {
                        return new LoadStateEmptyRefreshBinding((LinearLayout) rootView2, btnRefresh2, imageEmpty2, root, loadingView2, textEmptyMessage2);
                    }
                    // Move id forward so the error reports text_empty_message, the view that was
                    // not found.
                    id = id4;
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Reached only when a lookup returned null. For example, if image_empty is missing, id was
        // set to image_empty and getResourceName gives its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static LoadStateEmptyRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to resolve the root's layout_ attributes
        // against, and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadStateEmptyRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built; attaching is done
        // separately below. parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.load_state_empty_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
