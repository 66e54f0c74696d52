package be.garvevel.mobile.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscOrangeCurvedView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Keeps the curved view and title; the collapsing layout and toolbar passed in are not retained.
 */
public final class SmscHeaderSimplifiedBinding implements ViewBinding {
    @NonNull
    public final SmscOrangeCurvedView curvedView;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView title;

    public SmscHeaderSimplifiedBinding(@NonNull View rootView2, @NonNull CollapsingToolbarLayout toolbarCollapsingLayout, @NonNull SmscOrangeCurvedView curvedView2, @NonNull TextView title2, @NonNull Toolbar toolbar) {
        this.rootView = rootView2;
        this.curvedView = curvedView2;
        this.title = title2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
