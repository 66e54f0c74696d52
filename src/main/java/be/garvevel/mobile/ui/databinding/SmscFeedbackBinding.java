/*
 * View binding for the smsc_feedback layout, which shows an avatar, a balloon image, a card and
 * two text views for a name and a feedback text. inflate builds the tree and hands it to bind,
 * which resolves each required child through required. A missing child stops binding with an
 * exception that names its resource.
 */
package be.garvevel.mobile.ui.databinding;

import android.view.View;
import be.garvevel.mobile.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class SmscFeedbackBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView balloon;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView txtFeedback;
    @NonNull
    public final TextView txtName;

    public SmscFeedbackBinding(@NonNull LinearLayout rootView2, @NonNull ImageView avatar2, @NonNull ImageView balloon2, @NonNull MaterialCardView card2, @NonNull TextView txtFeedback2, @NonNull TextView txtName2) {
        this.rootView = rootView2;
        this.avatar = avatar2;
        this.balloon = balloon2;
        this.card = card2;
        this.txtFeedback = txtFeedback2;
        this.txtName = txtName2;
    }

    @NonNull
    public static SmscFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smsc_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmscFeedbackBinding bind(@NonNull View rootView) {
        return new SmscFeedbackBinding((LinearLayout) rootView,
                (ImageView) required(rootView, R.id.avatar),
                (ImageView) required(rootView, R.id.balloon),
                (MaterialCardView) required(rootView, R.id.card),
                (TextView) required(rootView, R.id.txtFeedback),
                (TextView) required(rootView, R.id.txtName));
    }

    /**
     * Finds a child by id under rootView and returns it as a plain View for the caller to cast. It
     * never returns null: a missing child throws a NullPointerException whose message carries the
     * child's resource name.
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
