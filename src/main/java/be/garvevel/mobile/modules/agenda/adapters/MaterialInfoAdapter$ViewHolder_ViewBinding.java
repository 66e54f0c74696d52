/*
 * Looks up the icon, title and subtitle views of a material row by id, stores them in the matching
 * ViewHolder fields, and clears them again on unbind.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MaterialInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MaterialInfoAdapter.ViewHolder target;

    @UiThread
    public MaterialInfoAdapter$ViewHolder_ViewBinding(MaterialInfoAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails at once if the id is missing from the row layout or has another view
        // type.
        target.icon = Utils.findRequiredViewAsType(source, R.id.material_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.material_title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.material_sub_title, "field 'subTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialInfoAdapter.ViewHolder target = this.target;
        // Clearing the binding a second time throws here, because the line below has already
        // nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.icon = null;
        target.title = null;
        target.subTitle = null;
    }
}
