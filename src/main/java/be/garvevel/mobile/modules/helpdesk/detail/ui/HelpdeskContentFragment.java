/*
 * Shows one helpdesk ticket as a header view with its details and a list of its conversation items
 * loaded through the presenter. The ticket comes from the fragment arguments under
 * HelpdeskTicket.TAG. onViewCreated binds the views and creates the adapter. onActivityCreated
 * then fills the header, wires attachment taps to a download-and-open call, and asks the presenter
 * for conversations. These arrive in showConversation, or in showWebserviceFailure on error.
 * Download and open failures come back through the DownloadUtils callbacks as dialogs.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.helpdesk.detail.adapters.ConversationItemAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class HelpdeskContentFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskTicket, HelpdeskContentContract.View, HelpdeskContentContract.Presenter> implements HelpdeskContentContract.View, DownloadUtils.Callback {

    @BindView(R.id.helpdeskTicketInfoView)
    public HelpdeskTicketInfoView helpdeskTicketInfoView;
    @BindView(R.id.conversationsRecyclerView)
    public RecyclerView conversationsRecyclerView;
    public ConversationItemAdapter conversationsAdapter;
    public Unbinder unbinder;

    @Override
    @NonNull
    public HelpdeskContentContract.Presenter createPresenter() {
        return this.getApplicationComponent().helpdeskContentPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ticket must be present in the arguments. This runs after onViewCreated, so the bound
        // views and conversationsAdapter already exist.
        HelpdeskTicket ticket = getArguments().getParcelable(HelpdeskTicket.TAG);


        helpdeskTicketInfoView.setHelpdeskTicket(ticket);

        // The presenter builds the download URL from the ticket and attachment. Passing this makes
        // the fragment receive onDownloadFailed and onFileOpenFailed.
        conversationsAdapter.tapListener = attachment -> getApplicationComponent().downloadUtils().downloadAndOpenFile(
                getActivity(),
                ((HelpdeskContentContract.Presenter) presenter).getDownloadURL(ticket, attachment),
                attachment.getFileName(), this);

        ((HelpdeskContentContract.Presenter) this.presenter).getConversationsByTicket(ticket);
        // Content is shown at once, so the header is visible while conversations are still
        // loading.
        showContent();
    }

    @Override
    public void setData(HelpdeskTicket ticket) {
        helpdeskTicketInfoView.setHelpdeskTicket(ticket);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_helpdesk_content, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields. A second unbind without a new bind throws.
        this.unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDownloadFailed() {
        // Callbacks can arrive after the fragment has detached, when there is no context for a
        // dialog.
        if (getContext() != null) {
            DialogHelper.showDownloadFailedDialog(this.getContext());
        }
    }

    @Override
    public void onFileOpenFailed() {
        if (getContext() != null) {
            DialogHelper.showOpenFileFailedDialog(this.getContext());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the RecyclerView setup below, which uses the bound fields.
        this.unbinder = ButterKnife.bind(this, view);

        setEmptyView(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_grey_helpdesk_84x84), getString(R.string.empty_view_helpdesk), true, v -> showLoading(false));

        conversationsAdapter = new ConversationItemAdapter();
        // With nested scrolling off, the list moves with its scrolling parent instead of on its
        // own.
        conversationsRecyclerView.setNestedScrollingEnabled(false);
        conversationsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        conversationsRecyclerView.setAdapter(conversationsAdapter);
    }

    @Override
    public void showConversation(List<ConversationItem> conversationItems) {
        // The contents are replaced in place, keeping the adapter's own list instance, and then
        // every row is redrawn.
        conversationsAdapter.conversations.clear();
        conversationsAdapter.conversations.addAll(conversationItems);
        conversationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWebserviceFailure(int functionId) {
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(this.getContext(), functionId);
        }
        // The loading view is hidden even without a context, so it does not stay visible after a
        // failure.
        loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
    }
}
