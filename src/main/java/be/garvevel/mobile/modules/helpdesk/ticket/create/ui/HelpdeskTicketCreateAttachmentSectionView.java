/*
 * Section of the ticket form that lists pending attachment requests in a vertical RecyclerView.
 * The recycler and its adapter are set up only after inflation. The adapter's own list serves both
 * as the store and the display source: callers read it directly or add to it through
 * addCreateAttachmentRequest, which also refreshes the list.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.modules.helpdesk.attachment.adapters.CreateAttachmentRequestAdapter;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HelpdeskTicketCreateAttachmentSectionView extends LinearLayout {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    public CreateAttachmentRequestAdapter adapter;

    public HelpdeskTicketCreateAttachmentSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HelpdeskTicketCreateAttachmentSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so binding and adapter setup happen here; before
        // this point adapter is null, and both public methods would throw.
        ButterKnife.bind(this);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the recycler size itself to its items instead of filling a fixed
        // height.
        linearLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SMSCListDivider(getContext(), 50.0F));
        // With nested scrolling off, the enclosing screen scrolls and the list does not scroll on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new CreateAttachmentRequestAdapter();
        recyclerView.setAdapter(adapter);
    }

    public List<CreateAttachmentRequest> getAttachmentRequests() {
        // Returns the adapter's live list and not a copy, so changes made by the caller alter what
        // the adapter shows without notifying it.
        return adapter.attachments;
    }

    public void addCreateAttachmentRequest(CreateAttachmentRequest createAttachmentRequest) {
        adapter.attachments.add(createAttachmentRequest);
        // A full refresh after each single add redraws every attachment row.
        adapter.notifyDataSetChanged();
    }
}
