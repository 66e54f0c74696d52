/*
 * View binding for the smsc_header_simplified merge layout, a header with a collapsing toolbar
 * layout, a curved view, a title text and a toolbar. inflate puts the merged children into the
 * parent it is given, then binds with that parent as root. Only the curved view and the title are
 * kept, although bind requires all four children.
 */
package be.garvevel.mobile.ui.databinding;

import android.view.View;
import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.ui.components.header.SmscOrangeCurvedView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SmscHeaderSimplifiedBinding implements ViewBinding {
    @NonNull
    public final SmscOrangeCurvedView curvedView;
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView title;

    /**
     * The collapsing layout and toolbar are accepted only so bind can require them; they are not
     * stored.
     */
    public SmscHeaderSimplifiedBinding(@NonNull View rootView2, @NonNull CollapsingToolbarLayout toolbarCollapsingLayout, @NonNull SmscOrangeCurvedView curvedView2, @NonNull TextView title2, @NonNull Toolbar toolbar) {
        this.rootView = rootView2;
        this.curvedView = curvedView2;
        this.title = title2;
    }

    /** Inflates the merge layout smsc_header_simplified into parent, which becomes the root. */
    @NonNull
    public static SmscHeaderSimplifiedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout cannot be inflated without a parent to receive its children, so null is
        // rejected up front.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.smsc_header_simplified, parent);
        return bind(parent);
    }

    @NonNull
    public static SmscHeaderSimplifiedBinding bind(@NonNull View rootView) {
        return new SmscHeaderSimplifiedBinding(rootView,
                (CollapsingToolbarLayout) required(rootView, R.id.toolbarCollapsingLayout),
                (SmscOrangeCurvedView) required(rootView, R.id.curvedView),
                (TextView) required(rootView, R.id.title),
                (Toolbar) required(rootView, R.id.toolbar));
    }

    /**
     * Resolves a required child by id, throwing a NullPointerException with the resource name when
     * it is absent.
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
