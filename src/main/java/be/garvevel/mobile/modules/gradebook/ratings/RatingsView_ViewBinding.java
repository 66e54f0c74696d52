/*
 * Links RatingsView's linearRatings field to the linear_ratings view inside the inflated layout,
 * and clears that link on unbind.
 */
package be.garvevel.mobile.modules.gradebook.ratings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RatingsView_ViewBinding implements Unbinder {

    public RatingsView target;

    @UiThread
    public RatingsView_ViewBinding(RatingsView target, View source) {
        this.target = target;

        // Throws when the layout has no LinearLayout with this id, so a layout mismatch fails at
        // bind time.
        target.linearRatings = Utils.findRequiredViewAsType(source, R.id.linear_ratings, "field 'linearRatings'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RatingsView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearRatings = null;
    }
}
