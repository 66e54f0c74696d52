/*
 * View binding for the smsc_header_dropdown merge layout, a header with a collapsing toolbar, a
 * curved view, a text field layout and an autocomplete field. Because the layout is a merge,
 * inflate needs a parent, inflates the children straight into it and then binds against that
 * parent. bind checks that five children exist, but the binding only keeps the root, the
 * autocomplete field and the curved view.
 */
package be.garvevel.mobile.ui.databinding;

import android.view.View;
import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscOrangeCurvedView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class SmscHeaderDropdownBinding implements ViewBinding {
    @NonNull
    public final MaterialAutoCompleteTextView autocomplete;
    @NonNull
    public final SmscOrangeCurvedView curvedView;
    @NonNull
    public final View rootView;

    /**
     * The collapsing layout, text field layout and toolbar are accepted so bind can require them,
     * but they are not kept in fields.
     */
    public SmscHeaderDropdownBinding(@NonNull View rootView2, @NonNull MaterialAutoCompleteTextView autocomplete2, @NonNull CollapsingToolbarLayout toolbarCollapsingLayout, @NonNull SmscOrangeCurvedView curvedView2, @NonNull TextInputLayout textfieldLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView2;
        this.autocomplete = autocomplete2;
        this.curvedView = curvedView2;
    }

    /** Inflates the merge layout smsc_header_dropdown into parent, which becomes the root. */
    @NonNull
    public static SmscHeaderDropdownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The merge tags need a real parent to attach their children to, so a null parent is
        // rejected here with the name "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the merged children directly to parent. Binding then
        // uses parent as the root, so getRoot returns the caller's view group.
        inflater.inflate(R.layout.smsc_header_dropdown, parent);
        return bind(parent);
    }

    @NonNull
    public static SmscHeaderDropdownBinding bind(@NonNull View rootView) {
        return new SmscHeaderDropdownBinding(rootView,
                (MaterialAutoCompleteTextView) required(rootView, R.id.autocomplete),
                (CollapsingToolbarLayout) required(rootView, R.id.toolbarCollapsingLayout),
                (SmscOrangeCurvedView) required(rootView, R.id.curvedView),
                (TextInputLayout) required(rootView, R.id.textfieldLayout),
                (Toolbar) required(rootView, R.id.toolbar));
    }

    /**
     * Returns the child with the given id or throws a NullPointerException naming its resource. It
     * never returns null, so the casts in bind only see real views.
     */
    private static View required(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
