/*
 * Inflates fragment_smsc_module and keeps its root LinearLayout, the same root again as
 * smscModule, and its title text view. All lookups run inline in inflate as a chain of nested
 * checks: the progress layout, then the RecyclerView, then the swipe-refresh layout, then the
 * title. The holder is built only when every one is present; otherwise the exception names the
 * first one missing.
 */
package be.garvevel.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.garvevel.mobile.R;
import be.garvevel.mobile.core.ui.SMSCRelativeLayout;

public final class FragmentSmscModuleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout smscModule;

    @NonNull
    public final TextView titleTextView;

    /**
     * Six views are passed, but only the root, smscModule and titleTextView are stored. The
     * progress layout, the list and the swipe-refresh layout must exist but are not kept.
     */
    public FragmentSmscModuleBinding(
        @NonNull LinearLayout rootView,
        @NonNull SMSCRelativeLayout progressRelativeLayout,
        @NonNull RecyclerView recyclerView,
        @NonNull LinearLayout smscModule,
        @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull TextView titleTextView
    ) {
        this.rootView = rootView;
        this.smscModule = smscModule;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static FragmentSmscModuleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating without attaching keeps root the new view, so the lookups and the cast below
        // apply to it.
        View root = inflater.inflate(R.layout.fragment_smsc_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is advanced just before each lookup, so a failed check still names that view. For
        // example, with no swipe_refresh_layout the message ends in :id/swipe_refresh_layout.
        int id = R.id.progressRelativeLayout;
        SMSCRelativeLayout progressRelativeLayout = ViewBindings.findChildViewById(root, id);
        if (progressRelativeLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                // The root is cast rather than looked up, so smscModule is the same object as
                // rootView. The cast requires the root to be a LinearLayout.
                LinearLayout smscModule = (LinearLayout) root;
                id = R.id.swipe_refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(root, id);
                    if (titleTextView != null) {
                        return new FragmentSmscModuleBinding(smscModule, progressRelativeLayout, recyclerView, smscModule, swipeRefreshLayout, titleTextView);
                    }
                }
            }
        }
        // Every failed check falls through to here, because each path that succeeds returns from
        // inside the nesting.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
