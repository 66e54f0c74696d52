/*
 * Holds one row of the helpdesk filter list, with a name label and a ticket-count label that
 * ButterKnife binds when the holder is built from an inflated row view.
 */
package be.garvevel.mobile.modules.helpdesk.filter.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpdeskFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nameTextView) public TextView nameTextView;
    @BindView(R.id.numberOfTicketsTextView) public TextView numberOfTicketsTextView;

    public HelpdeskFilterViewHolder(View view) {
        super(view);
        // The constructor binds the labels, so they can be used as soon as the holder exists.
        ButterKnife.bind(this, view);
    }
}
