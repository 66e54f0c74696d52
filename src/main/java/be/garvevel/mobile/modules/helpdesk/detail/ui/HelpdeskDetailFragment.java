/*
 * Shows the details tab of a helpdesk ticket. The ticket read from the fragment arguments is
 * pushed into four section views, and the presenter is asked for the ticket's attachments and, for
 * agent-role tickets, its history. Those results come back through setAttachments and setHistory.
 * Views are bound in onViewCreated and unbound in onDestroyView, so the section fields can be used
 * only between those two calls. onActivityCreated runs after onViewCreated, so it can fill the
 * bound views straight away. Tapping an attachment downloads and opens it, and failures come back
 * through the DownloadUtils callbacks as dialogs.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.Attachment;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class HelpdeskDetailFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskTicket, HelpdeskDetailContract.View, HelpdeskDetailContract.Presenter> implements HelpdeskDetailContract.View, DownloadUtils.Callback {
    /**
     * Set by the pager adapter before the fragment is shown and may be null. The people section
     * always receives it, and the data section receives it only for agent-role tickets.
     */
    public Listener listener;
    @BindView(R.id.helpdeskTicketAttachmentSectionView)
    public HelpdeskTicketAttachmentSectionView helpdeskTicketAttachmentSectionView;
    @BindView(R.id.helpdeskTicketPeopleSectionView)
    public HelpdeskTicketCommonSectionView helpdeskTicketCommonSectionView;
    @BindView(R.id.helpdeskTicketDataSectionView)
    public HelpdeskTicketDataSectionView helpdeskTicketDataSectionView;
    @BindView(R.id.helpdeskTicketHistorySectionView)
    public HelpdeskTicketHistorySectionView helpdeskTicketHistorySectionView;
    public Unbinder unbinder;

    /**
     * Joins both section listener types so that one object can serve the people section and the
     * data section.
     */
    public interface Listener extends be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketCommonSectionView.Listener, be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDataSectionView.Listener {
    }

    @Override
    public void setAttachments(List<Attachment> attachments) {
        this.helpdeskTicketAttachmentSectionView.setAttachments(attachments);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    @NonNull
    public HelpdeskDetailContract.Presenter createPresenter() {
        return getApplicationComponent().helpdeskDetailPresenter();
    }

    @Override
    public void showWebserviceFailure(int statusCode) {
        // The message is skipped when the fragment has no context.
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), statusCode);
        }
        // The loading view is hidden whether or not the message was shown, and the options menu is
        // rebuilt.
        this.loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void setData(HelpdeskTicket ticket) {
        setHelpdeskTicket(ticket);
    }

    /**
     * Fills the sections first, then wires the listeners, then starts the requests. The agent role
     * decides the data section's listener, whether history is visible and whether history is
     * fetched. Attachments are requested for every ticket. For example, a ticket without the agent
     * role gets a null data listener, a hidden history section and only the attachments request.
     */
    public void setHelpdeskTicket(HelpdeskTicket ticket) {
        this.helpdeskTicketCommonSectionView.setHelpdeskTicket(ticket);
        this.helpdeskTicketDataSectionView.setHelpdeskTicket(ticket);
        this.helpdeskTicketCommonSectionView.setListener(this.listener);
        this.helpdeskTicketDataSectionView.setListener(ticket.getCapabilities().hasAgentRole() ? this.listener : null);
        // The tap handler captures this ticket, so the download URL is built for the ticket that
        // was shown when this method ran.
        this.helpdeskTicketAttachmentSectionView.setListener(attachment ->
                getApplicationComponent().downloadUtils().downloadAndOpenFile(getActivity(),
                        ((HelpdeskDetailContract.Presenter) this.presenter).getDownloadURL(ticket, attachment), attachment.getFileName(), this));
        if (ticket.getCapabilities().hasAgentRole()) {
            this.helpdeskTicketHistorySectionView.setVisibility(View.VISIBLE);
            ((HelpdeskDetailContract.Presenter) this.presenter).getHistory(ticket);
        } else {
            this.helpdeskTicketHistorySectionView.setVisibility(View.GONE);
        }
        ((HelpdeskDetailContract.Presenter) this.presenter).getAttachments(ticket);
    }

    @Override
    public void setHistory(List<HelpdeskTicketHistoryItem> historyItems) {
        this.helpdeskTicketHistorySectionView.setHistoryItems(historyItems);
    }

    @Override
    public void onDownloadFailed() {
        if (getContext() != null) {
            DialogHelper.showDownloadFailedDialog(getContext());
        }
    }

    @Override
    public void onFileOpenFailed() {
        if (getContext() != null) {
            DialogHelper.showOpenFileFailedDialog(getContext());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the base class is not used. The layout is inflated without
        // attaching it to the container, because the fragment manager adds it.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_helpdesk_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        this.unbinder = ButterKnife.bind(this, view);
        // A tap on the empty view shows the refresh spinner and asks for a pull-to-refresh load.
        // contentView is cast here, so the layout's content view must be a SwipeRefreshLayout.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_helpdesk_84x84), getString(R.string.empty_view_helpdesk), true, emptyView -> {
            ((SwipeRefreshLayout) contentView).setRefreshing(true);
            loadData(true);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a parcelable ticket under HelpdeskTicket.TAG, as the pager
        // adapter puts there. showContent follows so the sections are visible without waiting for
        // a load.
        setHelpdeskTicket((HelpdeskTicket) getArguments().getParcelable(HelpdeskTicket.TAG));
        showContent();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the four section fields, and a second unbind throws.
        this.unbinder.unbind();
        super.onDestroyView();
    }
}
