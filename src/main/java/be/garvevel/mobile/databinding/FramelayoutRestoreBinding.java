/*
 * Holds a FrameLayout root for view binding and returns it from getRoot. The constructor's second
 * FrameLayout argument is required but not stored.
 */
package be.garvevel.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramelayoutRestoreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FramelayoutRestoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
