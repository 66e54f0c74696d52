/*
 * Lists pending attachment requests as rows that show a file-type icon, the file name and a delete
 * button. The adapter owns the attachments list and reads it by position on every bind. Each bind
 * gives the row a delete callback that removes the bound request from that same list and redraws
 * all rows.
 */
package be.garvevel.mobile.modules.helpdesk.attachment.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.helpdesk.attachment.viewholders.CreateAttachmentRequestViewHolder;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;
import be.garvevel.mobile.utils.IconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments picked for a new ticket or comment; a row's delete button takes it off the list.
 * The list is the one that is sent, so callers add to it and notify.
 */
public class CreateAttachmentRequestAdapter extends RecyclerView.Adapter<CreateAttachmentRequestViewHolder> {

    /**
     * Public and replaceable; getItemCount and binding always read whichever list is held here at
     * that moment.
     */
    public List<CreateAttachmentRequest> attachments = new ArrayList<>();

    @Override
    public CreateAttachmentRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateAttachmentRequestViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_create_attachment_request, parent, false));
    }

    @Override
    public void onBindViewHolder(CreateAttachmentRequestViewHolder holder, int position) {
        CreateAttachmentRequest attachment = attachments.get(position);
        // The icon is chosen from the file name alone, which is the same name shown beside it.
        holder.iconImageView.setImageDrawable(IconHelper.getIconByFileName(holder.itemView.getContext(), attachment.getFileName()));
        holder.filenameTextView.setText(attachment.getFileName());
        // Rebuilt on every bind, so a recycled row deletes the attachment it shows now.
        holder.deleteListener = () -> {
            // List.remove(Object) takes out the first element equal to this one, so with two equal
            // requests each tap removes only one.
            attachments.remove(attachment);
            // Redraws every row, which also gives each row a new delete listener for the request
            // now at its position.
            notifyDataSetChanged();
        };
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }
}
