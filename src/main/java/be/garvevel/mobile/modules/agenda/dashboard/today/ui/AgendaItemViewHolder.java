/*
 * Holds one agenda row of a RecyclerView; the binding's root view is the item view, and the
 * adapter fills views through the public binding.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ListitemDashboardTodayAgendaBinding;

public final class AgendaItemViewHolder extends RecyclerView.ViewHolder {
    public final ListitemDashboardTodayAgendaBinding itemBinding;

    public AgendaItemViewHolder(ListitemDashboardTodayAgendaBinding itemBinding) {
        super(itemBinding.rootView);
        this.itemBinding = itemBinding;
    }
}
