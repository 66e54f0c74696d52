/*
 * Static helper that inflates a layout with the LayoutInflater of a given view's context. The
 * parent and the attach flag go straight to inflate, so the caller decides whether the view gets
 * attached.
 */
package be.garvevel.mobile.modules.account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Inflates a layout with the inflater of the given view's context.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static View inflateLayout(View contextView, @LayoutRes int layout, ViewGroup parent, boolean attachToParent) {
        return LayoutInflater.from(contextView.getContext()).inflate(layout, parent, attachToParent);
    }
}
