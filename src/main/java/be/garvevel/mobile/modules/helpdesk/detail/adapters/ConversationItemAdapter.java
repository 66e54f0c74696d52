/*
 * Renders a ticket's conversation as a list. Each row shows the author's avatar and name, the
 * creation date, the message body parsed from HTML with tappable links, and a nested list of its
 * attachments. Notes get a highlighted background. Attachment taps from the nested list are
 * forwarded through this adapter's tapListener, which the owner sets. Callers fill the public
 * conversations list and then notify.
 */
package be.garvevel.mobile.modules.helpdesk.detail.adapters;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.modules.helpdesk.detail.viewholders.ConversationItemViewHolder;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class ConversationItemAdapter extends RecyclerView.Adapter {

    public List<ConversationItem> conversations = new ArrayList<>();
    public TapListener tapListener;

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationItemViewHolder conversationViewHolder = (ConversationItemViewHolder) holder;
        // The listener is set on every bind so a recycled holder forwards taps. The null check
        // lets rows bind before an owner has set tapListener, and in that case taps are dropped.
        conversationViewHolder.tapListener = (attachmentPosition, attachment) -> {
            if (tapListener != null) {
                tapListener.onAttachmentTapped(attachment);
            }
        };

        ConversationItem conversationItem = conversations.get(position);

        AvatarHelper.setAvatarUrlPng(conversationViewHolder.userPictureCircleImageView, conversationItem.getAuthor().getUserPictureUrl());
        conversationViewHolder.userNameTextView.setText(conversationItem.getAuthor().getName());
        conversationViewHolder.createDateTextView.setText(conversationItem.getDateCreated(conversationViewHolder.itemView.getContext()));

        // FROM_HTML_MODE_LEGACY separates block elements with blank lines. LinkMovementMethod is
        // needed for link spans in the parsed text to react to taps.
        Spanned spannedText = HtmlCompat.fromHtml(conversationItem.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        conversationViewHolder.descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        conversationViewHolder.descriptionTextView.setText(spannedText);

        // The background is set in both branches because a recycled row that last showed a note
        // would otherwise keep the highlight. The nested holder adapter is assumed to be an
        // AttachmentAdapter, and it gets this item's list before being told to redraw.
        conversationViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(conversationViewHolder.itemView.getContext(), conversationItem.getType() == ConversationItem.Type.NOTE ? R.color.helpdesk_conversation_unread : R.color.caldroid_transparent));

        ((AttachmentAdapter) conversationViewHolder.adapter).attachments = conversationItem.getAttachments();
        ((AttachmentAdapter) conversationViewHolder.adapter).notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_helpdesk_conversation, parent, false));

    }

    public interface TapListener {
        void onAttachmentTapped(Attachment attachment);
    }
}
