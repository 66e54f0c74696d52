/*
 * Shows the helpdesk tickets that match the current HelpdeskFilter and lets reporters create
 * tickets and change status or priority for many tickets at once. Loads go through loadData to the
 * presenter, and results come back through setData, which replaces the adapter's list. A tapped
 * ticket is first sent to the presenter for validation, and only its loadTicket callback hands the
 * ticket to the host Listener. Multi-select state lives in the adapter's mMultiSelector; every
 * change to it calls invalidateOptionsMenu so that onPrepareOptionsMenu can swap the menu items
 * and the FAB. onCreate must run before onViewCreated because the view setup reads sessionManager,
 * mAdapter and helpdeskFilter.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.modules.helpdesk.acl.ChangePriorityAccessRightSpecification;
import be.garvevel.mobile.modules.helpdesk.acl.ChangeStatusAccessRightSpecification;
import be.garvevel.mobile.modules.helpdesk.filter.ui.HelpdeskFilterActivity;
import be.garvevel.mobile.modules.helpdesk.overview.adapters.HelpdeskOverviewAdapter;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class HelpdeskOverviewFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskFilterResult, HelpdeskOverviewContract.View, HelpdeskOverviewContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, HelpdeskOverviewContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.fab)
    public FloatingActionButton mFab;

    @BindView(R.id.fab_empty)
    public FloatingActionButton mFabEmpty;

    @BindView(R.id.empty_message)
    public TextView emptyMessageView;

    /**
     * Updates the matching rows one ticket at a time instead of reloading the whole list; an empty
     * list changes nothing.
     */
    @Override
    public void updateTickets(List<HelpdeskTicket> tickets) {
        Stream.of(tickets).forEach(ticket -> mAdapter.updateTicket(ticket));
    }

    /**
     * Tells the user with a toast, then reloads with refresh set to true so the list matches the
     * server again.
     */
    @Override
    public void reloadDueToInvalidState() {
        Toast.makeText(getContext(), getContext().getString(R.string.error_try_again), Toast.LENGTH_LONG).show();
        loadData(true);
    }

    /**
     * The host activity implements this callback. onAttach looks it up and leaves it null when the
     * host does not implement it, so each call site checks for null first.
     */
    public interface Listener {
        void onTicketSelected(HelpdeskTicket helpdeskTicket);

        void onFilterChanged();

        void multiSelectChanged(boolean enable);
    }

    /**
     * The adapter owns the ticket list and the multi-selector, and this fragment edits
     * adapter.tickets directly before it notifies the adapter.
     */
    public HelpdeskOverviewAdapter mAdapter;
    public SessionManager sessionManager;
    /**
     * Starts from the fragment arguments, is replaced by the filter screen's result, and is passed
     * to each presenter load.
     */
    public HelpdeskFilter helpdeskFilter;
    public Listener listener;

    @NonNull
    @Override
    public HelpdeskOverviewContract.Presenter createPresenter() {
        return getApplicationComponent().helpdeskOverviewPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp_fab, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Listener throws ClassCastException here; the catch turns
        // that into a null listener so the screen still works without host callbacks.
        try {
            listener = (Listener) setListener();
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and carry this key. A null stored value gives a null filter,
        // which setCustomEmptyStateMessageForStandardFilter handles with the generic message.
        helpdeskFilter = (HelpdeskFilter) getArguments().getSerializable("HelpdeskFilter");
        sessionManager = getApplicationComponent().sessionManager();
        mAdapter = new HelpdeskOverviewAdapter(
            getApplicationComponent().imageDownloader(),
            getApplicationComponent().userManager()
        );
        // Adapter events are sent on either to the presenter (taps, status changes) or to the menu
        // and host (selection changes).
        mAdapter.listener = new HelpdeskOverviewAdapter.Listener() {
            @Override
            public void onHelpdeskTicketTapped(HelpdeskTicket helpdeskTicket) {
                // A tap is not opened right away; the presenter loads and checks the ticket and
                // then calls loadTicket or reloadDueToInvalidState.
                if (presenter != null) {
                    ((HelpdeskOverviewContract.Presenter) presenter).loadAndValidateTicket(helpdeskTicket);
                }
            }

            // When the adapter enters selection mode, the host is told and the menu is rebuilt, so
            // the enable and filter items are hidden and the bulk actions appear.
            @Override
            public void onMultiSelectActive() {
                if (listener != null) {
                    listener.multiSelectChanged(true);
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onTicketStatusChanged(HelpdeskTicket helpdeskTicket, TicketStatus ticketStatus) {
                ((HelpdeskOverviewContract.Presenter) presenter).changeStatus(helpdeskTicket, ticketStatus);
            }

            // Each new selection can change whether the status and priority items are allowed, so
            // the menu is prepared again.
            @Override
            public void onTicketAddedToSelection() {
                getActivity().invalidateOptionsMenu();
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onViewCreated, so the views are bound before the first data
        // arrives. Passing false marks this as the initial load, unlike the refresh and retry
        // paths, which pass true.
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mSwipeRefreshLayout, () -> loadData(true));
        // Only helpdesk item reporters get the create buttons.
        mFab.setVisibility(sessionManager.isHelpdeskItemReporter() ? View.VISIBLE : View.GONE);
        mFabEmpty.setVisibility(sessionManager.isHelpdeskItemReporter() ? View.VISIBLE : View.GONE);
        // Request code 593 marks the create-ticket result that onActivityResult puts at the top of
        // the list.
        final View.OnClickListener fabListener = v -> startActivityForResult(new Intent(getActivity(), HelpdeskTicketCreateActivity.class), 593);
        mFab.setOnClickListener(fabListener);
        mFabEmpty.setOnClickListener(fabListener);
        // The empty view's retry action shows the loading state and then forces a refreshed load.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_tag_grey_text), getString(R.string.empty_view_helpdesk), true, v -> {
            showLoading(false);
            loadData(true);
        });
        // Sets the empty message from the starting filter. setData and the filter result update it
        // again later.
        setCustomEmptyStateMessageForStandardFilter(helpdeskFilter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 65.0F));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData(boolean refresh) {
        ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskTickets(helpdeskFilter, refresh);
    }

    /**
     * Stops the refresh spinner and replaces the list completely. For example, if three tickets
     * are shown and the result holds five, the adapter ends with exactly those five. The empty
     * message follows the filter returned in the result, not the stored field.
     */
    @Override
    public void setData(HelpdeskFilterResult o) {
        final HelpdeskFilterResult data = (HelpdeskFilterResult) o;
        mSwipeRefreshLayout.setRefreshing(false);
        setCustomEmptyStateMessageForStandardFilter(data.getHelpdeskFilter());
        mAdapter.tickets.clear();
        mAdapter.tickets.addAll(data.getHelpdeskTickets());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter calls this after it has validated a tapped ticket; the host then decides how
     * to show it.
     */
    @Override
    public void loadTicket(HelpdeskTicket ticket) {
        if (listener != null) {
            listener.onTicketSelected(ticket);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_helpdesk_overview, menu);
    }

    /**
     * Selection mode hides the enable and filter items and shows the disable item. The status and
     * priority items appear only when the access specifications accept the current selection.
     * Outside selection mode this is reversed. Here the FAB becomes INVISIBLE rather than GONE
     * while selecting, and it also stays hidden for anyone who is not a reporter.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final ChangeStatusAccessRightSpecification canChangeStatusSpecification = new ChangeStatusAccessRightSpecification();
        final ChangePriorityAccessRightSpecification canChangePrioritySpecification = new ChangePriorityAccessRightSpecification();
        mFab.setVisibility(sessionManager.isHelpdeskItemReporter() && !mAdapter.mMultiSelector.isSelectable() ? View.VISIBLE : View.INVISIBLE);
        if (mAdapter.mMultiSelector.isSelectable()) {
            menu.findItem(R.id.action_menu_multiselect_enable).setVisible(false);
            menu.findItem(R.id.action_menu_filter).setVisible(false);
            menu.findItem(R.id.action_menu_multiselect_disable).setVisible(true);
            menu.findItem(R.id.action_menu_change_status_overview).setVisible(canChangeStatusSpecification.isSatisfiedBy(mAdapter.getSelectedItems()));
            menu.findItem(R.id.action_menu_change_priority_overview).setVisible(canChangePrioritySpecification.isSatisfiedBy(mAdapter.getSelectedItems()));
        } else {
            menu.findItem(R.id.action_menu_multiselect_enable).setVisible(true);
            menu.findItem(R.id.action_menu_filter).setVisible(true);
            menu.findItem(R.id.action_menu_multiselect_disable).setVisible(false);
            menu.findItem(R.id.action_menu_change_status_overview).setVisible(false);
            menu.findItem(R.id.action_menu_change_priority_overview).setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The first switch handles the filter screen and changes of selection mode. The second switch
     * runs only while selection mode is on and applies a status or priority to the selected
     * tickets.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final ChangeStatusAccessRightSpecification canChangeStatusSpecification = new ChangeStatusAccessRightSpecification();
        final ChangePriorityAccessRightSpecification canChangePrioritySpecification = new ChangePriorityAccessRightSpecification();

        switch (item.getItemId()) {
            case R.id.action_menu_filter:
                // Request code 7315 marks the filter screen's result in onActivityResult.
                startActivityForResult(new Intent(getActivity(), HelpdeskFilterActivity.class), 7315);
                break;
            case R.id.enable_select:
                mAdapter.mMultiSelector.clearSelections();
                mAdapter.mMultiSelector.setSelectable(true);
                mAdapter.mMultiSelector.refreshAllHolders();
                if (listener != null) {
                    listener.multiSelectChanged(true);
                }
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.enable_select_all:
                // Clears any old selection, turns on selection mode and then marks each position
                // from 0 to size minus 1. With four tickets that selects positions 0 to 3; an
                // empty list leaves nothing selected.
                mAdapter.mMultiSelector.clearSelections();
                mAdapter.mMultiSelector.setSelectable(true);
                mAdapter.mMultiSelector.refreshAllHolders();
                for (int position = 0; position < mAdapter.tickets.size(); position++) {
                    mAdapter.mMultiSelector.setSelected(position, position, true);
                }
                if (listener != null) {
                    listener.multiSelectChanged(true);
                }
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.action_menu_multiselect_disable:
                // Leaving selection mode also reloads with refresh, so the list shows any bulk
                // changes.
                mAdapter.mMultiSelector.clearSelections();
                mAdapter.mMultiSelector.setSelectable(false);
                mAdapter.mMultiSelector.refreshAllHolders();
                if (listener != null) {
                    listener.multiSelectChanged(false);
                }
                getActivity().invalidateOptionsMenu();
                loadData(true);
                break;
        }

        // This runs after the first switch, so the disable item has already turned selection off
        // and cannot reach the bulk actions.
        if (mAdapter.mMultiSelector.isSelectable()) {
            switch (item.getItemId()) {
                case R.id.overview_status_new:
                    setStatusForTicket(TicketStatus.NEW);
                    break;
                case R.id.overview_status_open:
                    setStatusForTicket(TicketStatus.OPEN);
                    break;
                case R.id.overview_status_pending:
                    setStatusForTicket(TicketStatus.PENDING);
                    break;
                case R.id.overview_status_closed:
                    setStatusForTicket(TicketStatus.CLOSED);
                    break;
                case R.id.overview_priority_low:
                    setPriorityForTicket(TicketPriority.LOW);
                    break;
                case R.id.overview_priority_normal:
                    setPriorityForTicket(TicketPriority.NORMAL);
                    break;
                case R.id.overview_priority_high:
                    setPriorityForTicket(TicketPriority.HIGH);
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A newly created ticket goes in at position 0 directly, without a server reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 593) {
            final HelpdeskTicket helpdeskTicket = data.getParcelableExtra(HelpdeskTicket.TAG);
            mAdapter.tickets.add(0, helpdeskTicket);
            mAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 7315) {
            final HelpdeskFilter helpdeskFilter = data.getParcelableExtra("HelpdeskFilter");
            setCustomEmptyStateMessageForStandardFilter(helpdeskFilter);
            this.helpdeskFilter = helpdeskFilter;
            setActionBarTitle(helpdeskFilter.getTitle());
            if (listener != null) {
                listener.onFilterChanged();
            }
            ((HelpdeskOverviewContract.Presenter) presenter).loadHelpdeskTickets(helpdeskFilter);
        }
    }

    /**
     * Sends every selected ticket to the presenter in one bulk status change.
     */
    public final void setStatusForTicket(final TicketStatus ticketStatus) {
        ((HelpdeskOverviewContract.Presenter) presenter).changeStatusOfTickets(mAdapter.getSelectedItems(), ticketStatus);
    }

    public final void setPriorityForTicket(TicketPriority ticketPriority) {
        ((HelpdeskOverviewContract.Presenter) presenter).changePriorityOfTickets(mAdapter.getSelectedItems(), ticketPriority);
    }

    /**
     * Lets the presenter set the toolbar title through the view contract.
     */
    @Override
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    public final void setCustomEmptyStateMessageForStandardFilter(final HelpdeskFilter helpdeskFilter) {
        // Only a STANDARD filter gets its own empty-state text; a null filter or any other type
        // falls back to the generic message.
        if (helpdeskFilter != null && helpdeskFilter.getType() == HelpdeskFilter.FilterType.STANDARD) {
            emptyMessageView.setText(R.string.helpdesk_standard_filter_empty_state_description);
        } else {
            emptyMessageView.setText(R.string.empty_view_helpdesk);
        }
    }

}
