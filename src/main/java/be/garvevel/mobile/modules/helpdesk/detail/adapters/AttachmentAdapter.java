/*
 * Shows a list of helpdesk attachments, one row per item, each with an icon chosen from the file
 * name and the file name as text. Callers fill the public attachments list and set tapListener,
 * and a tap on a row hands that row's attachment to the listener.
 */
package be.garvevel.mobile.modules.helpdesk.detail.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.modules.helpdesk.detail.viewholders.AttachmentViewHolder;
import be.garvevel.mobile.utils.IconHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttachmentAdapter extends RecyclerView.Adapter {

    public List<Attachment> attachments = new ArrayList<>();
    public TapListener tapListener;

    @Inject
    public AttachmentAdapter() {
    }

    @Override
    public int getItemCount() {
        // The row count reads the public list directly, so callers must call a notify method after
        // replacing or changing it.
        return this.attachments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
        Attachment attachment = attachments.get(position);


        // The lambda captures this row's attachment, so a recycled holder gets a new listener for
        // its new item on every bind.
        attachmentViewHolder.itemView.setOnClickListener(v -> tapListener.onAttachmentTapped(attachment));

        attachmentViewHolder.iconImageView.setImageDrawable(IconHelper.getIconByFileName(attachmentViewHolder.itemView.getContext(), attachment.getFileName()));
        attachmentViewHolder.filenameTextView.setText(attachment.getFileName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_helpdesk_attachment, parent, false));
    }

    public interface TapListener {
        void onAttachmentTapped(Attachment attachment);
    }
}
