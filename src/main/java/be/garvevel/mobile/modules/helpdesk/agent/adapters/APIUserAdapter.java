/*
 * Shows helpdesk users as rows with a name and an avatar, and reports a tapped user through
 * TapListener. The owner fills the public apiUsers list and calls notifyDataSetChanged;
 * onCreateViewHolder inflates one row layout and onBindViewHolder fills it from the user at that
 * position.
 */
package be.garvevel.mobile.modules.helpdesk.agent.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.modules.helpdesk.agent.viewholders.APIUserViewHolder;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class APIUserAdapter extends RecyclerView.Adapter {

    public interface TapListener {
        void onTap(APIUser user);
    }

    /**
     * Read at tap time, so it must be set before any row is tapped.
     */
    public TapListener tapListener;
    public List<APIUser> apiUsers = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        APIUserViewHolder apiUserViewHolder = (APIUserViewHolder) holder;
        APIUser user = apiUsers.get(position);
        // The logged-in account's unique ID is fetched from the session on every bind and compared
        // with each user's identifier to spot the current user.
        String garvevelUniqueID = Application.getInstance().appComponent.sessionManager().getSession().getAccount()
                .getGarvevelUniqueID();
        // A user without an identifier gets its plain name and a generic unknown-user icon instead
        // of an avatar URL.
        if (user.getUserIdentifier() == null) {
            apiUserViewHolder.nameTextView.setText(user.getName());
            apiUserViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(apiUserViewHolder.itemView.getContext(),
                    R.drawable.ic_user_unknown));
        } else {
            // The logged-in user is shown as "me" instead of by name
            if (user.getUserIdentifier().equals(garvevelUniqueID)) {
                apiUserViewHolder.nameTextView.setText(apiUserViewHolder.itemView.getContext().getText(R.string.me_helpdesk_ticket));
            } else {
                apiUserViewHolder.nameTextView.setText(user.getName());
            }
            AvatarHelper.setAvatarUrlPng(apiUserViewHolder.imageView, user.getUserPictureUrl());
        }
        // The lambda captures this row's user, so a recycled holder gets a fresh listener for its
        // new position on each bind.
        apiUserViewHolder.itemView.setOnClickListener(v -> tapListener.onTap(user));
    }

    @Override
    public int getItemCount() {
        return apiUsers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        APIUserViewHolder apiUserViewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_apiuser, parent, false);
        apiUserViewHolder = new APIUserViewHolder(view);
        return apiUserViewHolder;
    }
}
