/*
 * Butter Knife binding for PriorityViewHolder: the constructor finds three required views by id in
 * the row and assigns them to the holder, and unbind nulls those fields and drops the holder
 * reference. Unbind can run once, and a second call throws IllegalStateException.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PriorityViewHolder_ViewBinding implements Unbinder {
    public PriorityViewHolder target;

    @UiThread
    public PriorityViewHolder_ViewBinding(PriorityViewHolder priorityViewHolder, View view) {
        this.target = priorityViewHolder;
        // Each lookup throws, naming the field, if its id is absent or the view has another type,
        // so the row layout must contain all three views.
        priorityViewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
        priorityViewHolder.descriptionView = Utils.findRequiredViewAsType(view, R.id.descriptionTextView, "field 'descriptionView'", AppCompatTextView.class);
        priorityViewHolder.checkmarkImageView = Utils.findRequiredViewAsType(view, R.id.checkmarkImageView, "field 'checkmarkImageView'", AppCompatImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PriorityViewHolder priorityViewHolder = this.target;
        if (priorityViewHolder != null) {
            // Clearing target before the fields makes any repeat call fail at the null check.
            this.target = null;
            priorityViewHolder.imageView = null;
            priorityViewHolder.descriptionView = null;
            priorityViewHolder.checkmarkImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
