package be.garvevel.mobile.modules.iconlib;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.GriditemIconBinding;

/**
 * Keeps the binding so child views are reached through it. The binding root becomes the item view.
 */
public final class IconGridViewHolder extends RecyclerView.ViewHolder {
    public static final int clinitFlag = 0;
    public final GriditemIconBinding itemBinding;

    public IconGridViewHolder(GriditemIconBinding griditemIconBinding) {
        super(griditemIconBinding.rootView);
        this.itemBinding = griditemIconBinding;
    }
}
