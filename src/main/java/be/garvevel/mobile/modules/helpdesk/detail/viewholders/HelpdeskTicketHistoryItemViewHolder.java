/*
 * Row holder for one ticket history entry, showing a user picture, description and date; the
 * constructor binds these three views from the row layout, so the fields are ready as soon as the
 * holder is built.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class HelpdeskTicketHistoryItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.userPictureCircleImageView)
    public CircleImageView userPictureCircleImageView;

    @BindView(R.id.descriptionTextView)
    public TextView descriptionTextView;

    @BindView(R.id.createDateTextView)
    public TextView createDateTextView;

    public HelpdeskTicketHistoryItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
