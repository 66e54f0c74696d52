/*
 * RecyclerView holder for a quick search header row; it uses the binding's root as its item view
 * and keeps the binding so its views can be reached later.
 */
package be.garvevel.mobile.modules.quicksearch;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ListitemQuicksearchHeaderBinding;

public final class QuickSearchHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ListitemQuicksearchHeaderBinding itemBinding;

    public QuickSearchHeaderViewHolder(ListitemQuicksearchHeaderBinding itemBinding, QuickSearchConfig quickSearchConfig) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }

}
