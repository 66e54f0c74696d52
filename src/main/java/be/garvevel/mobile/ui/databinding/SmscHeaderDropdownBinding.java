package be.garvevel.mobile.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscOrangeCurvedView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only the autocomplete and curved view are kept; the toolbar, collapsing layout and text field
 * layout are accepted but dropped.
 */
public final class SmscHeaderDropdownBinding implements ViewBinding {
    @NonNull
    public final MaterialAutoCompleteTextView autocomplete;
    @NonNull
    public final SmscOrangeCurvedView curvedView;
    @NonNull
    public final View rootView;

    /**
     * Callers still have to pass all six views even though three of them are not stored.
     */
    public SmscHeaderDropdownBinding(@NonNull View rootView2, @NonNull MaterialAutoCompleteTextView autocomplete2, @NonNull CollapsingToolbarLayout toolbarCollapsingLayout, @NonNull SmscOrangeCurvedView curvedView2, @NonNull TextInputLayout textfieldLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView2;
        this.autocomplete = autocomplete2;
        this.curvedView = curvedView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
