/*
 * Holds one cell of the icon library grid. bind loads the icon's svg into the cell's image view
 * and passes a tap anywhere on the cell to the adapter's listener, together with that icon.
 */
package be.garvevel.mobile.modules.iconlib;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.extensions.BaseImagesExtKt;
import be.garvevel.mobile.databinding.GriditemIconBinding;
import be.garvevel.mobile.modules.iconlib.data.Icon;

public final class IconGridViewHolder extends RecyclerView.ViewHolder {
    public static final int clinitFlag = 0;
    public final GriditemIconBinding itemBinding;

    public IconGridViewHolder(GriditemIconBinding griditemIconBinding) {
        super(griditemIconBinding.rootView);
        this.itemBinding = griditemIconBinding;
    }

    /** Shows the icon's svg and hands a tap on it to the listener. */
    public final void bind(Icon icon, IconLibGridAdapter.Listener listener) {
        BaseImagesExtKt.loadSvg(itemBinding.icon, icon.getIcon(), null);
        // Each bind replaces the previous click listener, so a recycled cell reports only the icon
        // it currently shows.
        itemBinding.rootView.setOnClickListener(v -> listener.onIconClicked(icon));
    }
}
