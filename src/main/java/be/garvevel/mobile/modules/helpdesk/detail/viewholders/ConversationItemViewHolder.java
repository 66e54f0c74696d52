/*
 * Row holder for a conversation entry with author, date, description and a nested attachment list.
 * The constructor binds the views, gives the inner list its own AttachmentAdapter, and forwards an
 * attachment tap to tapListener with this row's position in the outer list.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.modules.helpdesk.detail.adapters.AttachmentAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.userPictureCircleImageView)
    public CircleImageView userPictureCircleImageView;

    @BindView(R.id.userNameTextView)
    public TextView userNameTextView;

    @BindView(R.id.createDateTextView)
    public TextView createDateTextView;

    @BindView(R.id.descriptionTextView)
    public TextView descriptionTextView;

    @BindView(R.id.attachmentsRecyclerView)
    public RecyclerView attachmentsRecyclerView;

    public TapListener tapListener;
    public AttachmentAdapter adapter;

    public ConversationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        // These settings let the inner list size itself to all its attachments and scroll with the
        // outer list.
        layoutManager.setAutoMeasureEnabled(true);
        attachmentsRecyclerView.setLayoutManager(layoutManager);
        attachmentsRecyclerView.setNestedScrollingEnabled(false);

        adapter = new AttachmentAdapter();
        // tapListener is read on each tap, so it may be set after construction; with none set,
        // taps are ignored.
        adapter.tapListener = attachment -> {
            if (tapListener != null) {
                int position = getAdapterPosition();
                // Reports the conversation row, not the attachment index: any attachment in row 3
                // gives 3. Taps while the row has no position are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    tapListener.onAttachmentTapped(position, attachment);
                }
            }
        };
        attachmentsRecyclerView.setAdapter(adapter);

    }

    public interface TapListener {
        void onAttachmentTapped(int position, Attachment attachment);
    }

}
