/*
 * Shows every TicketPriority value, in the order values() returns them, as a tappable row and puts
 * a checkmark on the chosen one. A tap stores the choice in the adapter, passes it to the listener
 * and redraws every row.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.modules.helpdesk.ticket.create.viewholders.PriorityViewHolder;

import java.util.Arrays;
import java.util.List;

public class PriorityAdapter extends RecyclerView.Adapter {
    public interface SelectionListener {
        void onPrioritySelected(TicketPriority priority);
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing priorities throws; only set()
     * works.
     */
    public List<TicketPriority> ticketPriorities;

    /**
     * Null until the first tap, so at first no row gets a checkmark, because equals(null) returns
     * false.
     */
    public TicketPriority selectedTicketPriority;

    /**
     * Must be set before any row is tapped; the click handler calls it without a null check.
     */
    public SelectionListener selectionListener;

    public PriorityAdapter() {
        ticketPriorities = Arrays.asList(TicketPriority.values());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_priority, parent, false);
        return new PriorityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PriorityViewHolder.
        PriorityViewHolder holder = (PriorityViewHolder) viewHolder;
        TicketPriority ticketPriority = ticketPriorities.get(position);
        boolean checkmarkVisible = ticketPriority.equals(selectedTicketPriority);
        holder.imageView.setImageResource(ticketPriority.getImage());
        holder.descriptionView.setText(ticketPriority.getDescription());
        // INVISIBLE instead of GONE keeps the checkmark's space, so the rows line up whether they
        // are checked or not.
        holder.checkmarkImageView.setVisibility(checkmarkVisible ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The adapter keeps the choice for the checkmark, the listener for the ticket; the
            // full rebind comes last so the previous choice is redrawn too.
            selectedTicketPriority = ticketPriority;
            selectionListener.onPrioritySelected(ticketPriority);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return ticketPriorities.size();
    }
}
