/*
 * Adapter for a RecyclerView of saved draft messages (Concept), drawn with the message list item
 * layout. The owner must set mContext and mListener and fill mEntries before rows are bound,
 * because binding and the click handlers read them directly. Each bound row shows the signed-in
 * account's name, the draft title or a placeholder, the saved date and an attachment indicator.
 * Tapping a row passes its Concept to the listener. The row's overflow menu offers delete: after
 * confirmation it asks the repository to remove the draft, drops it from mEntries, redraws, and
 * calls showEmpty when the last draft goes.
 */
package be.garvevel.mobile.modules.messages.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.services.responses.SuccessCallback;
import be.garvevel.widget.PopUpMenuHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ConceptAdapter extends RecyclerView.Adapter {
    /**
     * Public state set by the owner: mContext supplies strings, colours, the popup and the dialog,
     * and mListener receives row taps and the empty notice; neither is checked for null.
     */
    public Context mContext;
    public Listener mListener;
    /**
     * Backing list read by getItemCount and binding; the delete action mutates it in place.
     */
    public List<Concept> mEntries = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder convertView, int position) {
        Holder holder = (Holder) convertView;
        final Concept concept = mEntries.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mListener.openConcept(concept);
            }
        });

        // The sender comes from the current session's account for every row, not from the Concept.
        holder.sender.setText(Application.getInstance().appComponent.sessionManager().getSession().getAccount().getName());

        // fill in data
        String subject = concept.getMsg().getTitle();
        // A null or empty title is shown as the draft placeholder string.
        if (subject == null || subject.isEmpty()) {
            subject = mContext.getString(R.string.MESSAGES_DRAFT_NO_SUBJECT);
        }

        holder.subject.setText(subject);
        holder.date.setText(concept.getSavedDateString());
        // The subject colour and the indicators are reset on every bind because holders are
        // recycled. GONE removes the flag from layout, while INVISIBLE keeps space for the replied
        // and forwarded icons.
        holder.subject.setTextColor(ContextCompat.getColor(mContext, R.color.font_list_default));
        holder.flag.setVisibility(View.GONE);
        holder.replied.setVisibility(View.INVISIBLE);
        holder.forwarded.setVisibility(View.INVISIBLE);

        if (concept.hasAttachments()) {
            holder.attachment.setVisibility(View.VISIBLE);
        } else {
            holder.attachment.setVisibility(View.INVISIBLE);
        }
        // The row's Concept is stored as the menu view's tag, so the menu click reads the draft
        // currently bound to that recycled view.
        holder.menu.setTag(concept);
        holder.menu.setVisibility(View.VISIBLE);
        holder.menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                PopupMenu popupMenu = new PopupMenu(mContext, view);
                PopUpMenuHelper.enableIcons(popupMenu);

                final Concept tag = (Concept) view.getTag();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the delete item is handled; any other item id returns false.
                        switch (item.getItemId()) {
                            case R.id.action_menu_delete:
                                new AlertDialog.Builder(mContext)
                                        .setTitle(R.string.are_you_sure)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                SuccessCallback<Boolean> successCallback = new SuccessCallback<Boolean>() {
                                                    @Override
                                                    public void onSuccess(Boolean isSuccess) {
                                                    }
                                                };
                                                // The repository result is ignored; the row is
                                                // removed from the list right away, whatever the
                                                // removal's outcome.
                                                Application.getInstance().appComponent.messageConceptsRepository().removeConcept(tag, successCallback);
                                                // The size is captured before removal so showEmpty
                                                // fires only on the change from non-empty to empty.
                                                // For example, size 1, then remove, then 0 calls it;
                                                // size 0 stays 0 and does not.
                                                final int size = mEntries.size();
                                                mEntries.remove(tag);
                                                notifyDataSetChanged();
                                                if (size != 0 && mEntries.size() == 0) { ((Listener) mListener).showEmpty(); }
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                return true;
                        }
                        return false;
                    }
                });

                popupMenu.inflate(R.menu.menu_item_concept);
                popupMenu.show();
            }
        });
    }

    /**
     * Every holder inflates listitem_message whatever the int argument is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // This method creates views for holders
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_message, parent, false);

        return new Holder(view);
    }

    /**
     * Views of one listitem_message row, bound by ButterKnife in the constructor.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        public ImageView avatar;
        @BindView(R.id.item_menu)
        public ImageView menu;
        @BindView(R.id.message_item_sender)
        public TextView sender;
        @BindView(R.id.message_item_subject)
        public TextView subject;
        @BindView(R.id.message_item_date)
        public TextView date;
        @BindView(R.id.message_item_indicator_flag)
        public ImageView flag;
        @BindView(R.id.message_item_indicator_replied)
        public ImageView replied;
        @BindView(R.id.message_item_indicator_forwarded)
        public ImageView forwarded;
        @BindView(R.id.message_item_indicator_attachment)
        public ImageView attachment;
        @BindView(R.id.message_item_indicator_replied_forwarded)
        public ImageView repliedAndForwarded;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner: openConcept is called on a row tap, and showEmpty after a
     * confirmed delete empties the list.
     */
    public interface Listener {
        void openConcept(Concept concept);
        void showEmpty();
    }
}
