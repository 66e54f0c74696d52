/*
 * Keeps a news grid item's view binding so the adapter can reach the item's views without lookups.
 * The binding's root becomes the holder's item view.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.GriditemNewsBinding;

public final class DashboardNewsGridViewHolder extends RecyclerView.ViewHolder {

    public final GriditemNewsBinding itemBinding;

    public DashboardNewsGridViewHolder(@NonNull final GriditemNewsBinding itemBinding) {
        super(itemBinding.getRoot());

        this.itemBinding = itemBinding;
    }
}
