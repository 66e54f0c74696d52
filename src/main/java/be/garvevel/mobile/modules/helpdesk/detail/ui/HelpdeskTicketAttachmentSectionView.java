/*
 * Lists a ticket's attachments in a vertical RecyclerView, or shows an empty-state text when there
 * are none. onFinishInflate binds the children, sets up the adapter and starts in the empty state.
 * setAttachments replaces the adapter's list and switches between the two views. A tap on a row
 * goes from the adapter's tapListener to the listener set with setListener.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.modules.helpdesk.detail.adapters.AttachmentAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HelpdeskTicketAttachmentSectionView extends LinearLayout {
    public AttachmentAdapter adapter;
    @BindView(R.id.empty_state)
    public TextView emptyStateTextView;
    public Listener listener;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public interface Listener {
        void onAttachmentTapped(Attachment attachment);
    }

    public HelpdeskTicketAttachmentSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HelpdeskTicketAttachmentSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Orientation 1 is vertical and the list is not reversed. Auto-measure and disabled nested
        // scrolling let the list size itself to its rows rather than scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new AttachmentAdapter();
        // The listener is read at tap time, so setListener may be called after inflation. Taps are
        // ignored while no listener is set.
        this.adapter.tapListener = attachment -> {
            if (this.listener != null) {
                this.listener.onAttachmentTapped(attachment);
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        // The section stays in the empty state until setAttachments is called.
        this.recyclerView.setVisibility(View.GONE);
        this.emptyStateTextView.setVisibility(View.VISIBLE);
    }

    public void setAttachments(List<Attachment> attachments) {
        this.adapter.attachments = attachments;
        this.adapter.notifyDataSetChanged();
        // The list must not be null. For example, three attachments show the list and hide the
        // text, and an empty list does the opposite.
        if (attachments.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyStateTextView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyStateTextView.setVisibility(View.VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
