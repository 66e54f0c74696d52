/*
 * Row holder for a RecyclerView: the generated binding's root becomes the item view and the
 * binding stays public for the adapter to fill.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.databinding.ListitemDashboardTodayAgendaFooterBinding;

public final class AgendaItemFooterViewHolder extends RecyclerView.ViewHolder {
    public final ListitemDashboardTodayAgendaFooterBinding itemBinding;

    public AgendaItemFooterViewHolder(ListitemDashboardTodayAgendaFooterBinding itemBinding) {
        super(itemBinding.rootView);
        this.itemBinding = itemBinding;
    }
}
