/*
 * Lists a ticket's history entries. Each row shows the acting user's avatar, the entry date, and
 * one line built from the user's name and the entry text rendered as HTML. Callers fill the public
 * list and notify, and the adapter can be obtained by injection.
 */
package be.garvevel.mobile.modules.helpdesk.detail.adapters;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import be.garvevel.mobile.modules.helpdesk.detail.viewholders.HelpdeskTicketHistoryItemViewHolder;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryAdapter extends RecyclerView.Adapter {

    public List<HelpdeskTicketHistoryItem> helpdeskTicketHistoryItems = new ArrayList<>();

    @Inject
    public HistoryAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.helpdeskTicketHistoryItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpdeskTicketHistoryItemViewHolder historyItemViewHolder = (HelpdeskTicketHistoryItemViewHolder) holder;
        HelpdeskTicketHistoryItem historyItem = helpdeskTicketHistoryItems.get(position);

        AvatarHelper.setAvatarUrlPng(historyItemViewHolder.userPictureCircleImageView, historyItem.getUser().getUserPictureUrl());
        historyItemViewHolder.createDateTextView.setText(historyItem.getDate(historyItemViewHolder.itemView.getContext()));

        // Html.fromHtml with flags exists only from API 24 (N). Older devices use the one-argument
        // form, which parses in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The name comes first, so a user named Ann with text "closed the ticket" yields "Ann
            // closed the ticket". Both parts are joined before parsing, so tags in either one are
            // interpreted.
            historyItemViewHolder.descriptionTextView.setText(Html.fromHtml(String.format("%s %s", historyItem.getUser().getName(), historyItem.getText()), Html.FROM_HTML_MODE_LEGACY));
        } else {
            historyItemViewHolder.descriptionTextView.setText(Html.fromHtml(String.format("%s %s", historyItem.getUser().getName(), historyItem.getText())));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpdeskTicketHistoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_helpdesk_history, parent, false));
    }
}
