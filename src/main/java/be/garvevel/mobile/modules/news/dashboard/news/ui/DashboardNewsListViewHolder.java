/*
 * Wraps an SMSCListItemView as a news list row and keeps it in a typed public field, so binding
 * code can call its methods without casting itemView.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.core.ui.SMSCListItemView;

public final class DashboardNewsListViewHolder extends RecyclerView.ViewHolder {

    public final SMSCListItemView view;

    public DashboardNewsListViewHolder(@NonNull final SMSCListItemView view, final Context context) {
        super(view);

        this.view = view;
    }
}
