/*
 * Shows helpdesk filters as rows with a title and a ticket count, and turns a tap on a row into
 * the screen's result. The fragment fills the public helpdeskFilters list and calls
 * notifyDataSetChanged, and the adapter only reads that list. The listener must be set to a
 * HelpdeskFilterFragmentCallback before any row is tapped, because the click handler casts it and
 * goes through its fragment to reach the hosting activity.
 */
package be.garvevel.mobile.modules.helpdesk.filter.adapters;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterFragmentCallback;
import be.garvevel.mobile.modules.helpdesk.filter.viewholders.HelpdeskFilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelpdeskFilterAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the fragment, which clears and refills this same list object in place.
     */
    public List<HelpdeskFilter> helpdeskFilters = new ArrayList();
    public Listener listener;

    public interface Listener {
    }

    @Override
    public int getItemCount() {
        return this.helpdeskFilters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HelpdeskFilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_helpdeskfilter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        HelpdeskFilterViewHolder viewHolder2 = (HelpdeskFilterViewHolder) viewHolder;
        HelpdeskFilter helpdeskFilter = this.helpdeskFilters.get(position);
        viewHolder2.nameTextView.setText(helpdeskFilter.getTitle());
        // A filter over the limit gets a plus sign, so a count of 50 with isOverLimit true shows
        // as 50+.
        String numberOfTicketsString = Integer.toString(helpdeskFilter.getNrOfTickets());
        if (helpdeskFilter.isOverLimit()) {
            numberOfTicketsString = numberOfTicketsString + "+";
        }
        viewHolder2.numberOfTicketsTextView.setText(numberOfTicketsString);

        // The handler keeps the position from this bind and looks the filter up in the list again
        // at tap time.
        viewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HelpdeskFilter helpdeskFilter = helpdeskFilters.get(position);
                HelpdeskFilterFragmentCallback helpdeskFilterFragmentCallback = (HelpdeskFilterFragmentCallback) listener;
                Fragment fragment = helpdeskFilterFragmentCallback.fragment;
                // Return the chosen filter to the calling activity
                Intent intent = new Intent();
                // The filter goes back as a Parcelable extra under the key HelpdeskFilter; -1 is
                // Activity.RESULT_OK, and finish then closes the picker.
                intent.putExtra("HelpdeskFilter", (Parcelable) helpdeskFilter);
                fragment.getActivity().setResult(-1, intent);
                fragment.getActivity().finish();
            }
        });
    }
}
