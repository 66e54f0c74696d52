/*
 * Shows one ticket and routes every change through the same cycle: showBusy hides the actions, the
 * presenter is asked, and setUpdatedTicket or showWebserviceFailure brings the screen back.
 * setUpdatedTicket stores the ticket in the field, in the arguments and in the activity result,
 * and rebuilds the pager on the current page. The pickers and the comment form answer through
 * onActivityResult with REQUEST_ITEM, REQUEST_AGENT and HelpdeskCommentFragment.REQUEST_CODE,
 * while the follow dialog works directly against the presenter's repository.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.model.helpdesk.WatchStatus;
import be.garvevel.mobile.modules.helpdesk.acl.ChangePriorityAccessRightSpecification;
import be.garvevel.mobile.modules.helpdesk.acl.ChangeStatusAccessRightSpecification;
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentFragment;
import be.garvevel.mobile.modules.helpdesk.detail.ui.dialogs.FollowDialog;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Collections;

/**
 * One helpdesk ticket: a content tab (conversation) and a details tab (people, data, attachments,
 * history), plus the reply/note, status and priority actions of the menu. The section views of the
 * details tab reach back into this fragment (item and agent pickers, follow dialog).
 */
public class HelpdeskTicketDetailFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskTicket, HelpdeskTicketDetailContract.View, HelpdeskTicketDetailContract.Presenter> implements HelpdeskTicketDetailContract.View, HelpdeskDetailFragment.Listener {

    /**
     * Matched in onActivityResult; the picked item is read from the extra named HelpdeskItem.
     */
    public static final int REQUEST_ITEM = 379;
    /**
     * Matched in onActivityResult; the picked agent is read from the extra under APIUser.TAG.
     */
    public static final int REQUEST_AGENT = 582;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The current ticket; every update replaces it and writes it back into the arguments.
     */
    public HelpdeskTicket helpdeskTicket;
    /**
     * Built again on each update, since its pages are created around a single ticket.
     */
    public HelpdeskFragmentStatePagerAdapter pagerAdapter;
    public Menu menu;
    /**
     * Optional; when it is null, updates reach no one beyond the activity result.
     */
    public Listener listener;

    /**
     * Told of every change made to the ticket here, so a list showing it can update its row.
     */
    public interface Listener {
        void onTicketUpdated(HelpdeskTicket helpdeskTicket);
    }

    public static HelpdeskTicketDetailFragment newInstance(HelpdeskTicket ticket) {
        HelpdeskTicketDetailFragment fragment = new HelpdeskTicketDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(HelpdeskTicket.TAG, (Parcelable) ticket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public HelpdeskTicketDetailContract.Presenter createPresenter() {
        return getApplicationComponent().helpdeskTicketDetailPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the arguments, which setUpdatedTicket overwrites, so a recreated fragment
        // starts from the last known ticket.
        helpdeskTicket = getArguments().getParcelable(HelpdeskTicket.TAG);
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_helpdesk_ticket_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Uses the child fragment manager, so the tab pages live inside this fragment.
        pagerAdapter = new HelpdeskFragmentStatePagerAdapter(getContext(), helpdeskTicket, getChildFragmentManager());
        // The pages report back through HelpdeskDetailFragment.Listener, which this fragment
        // implements.
        pagerAdapter.listener = this;
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setActionBarTitle(helpdeskTicket.getTitle());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is loaded at start; the ticket passed in is shown as it is.
        loadingView.setVisibility(View.GONE);
        showContent();
        // savedInstanceState is null only on first creation, so a rotation does not mark the
        // ticket as read again.
        if (savedInstanceState == null && !helpdeskTicket.isReadByCurrentUser()) {
            ((HelpdeskTicketDetailContract.Presenter) presenter).markAsRead(helpdeskTicket);
        }
    }

    /**
     * Pull-to-refresh reloads the ticket; the answer comes back through the view's callbacks.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((HelpdeskTicketDetailContract.Presenter) presenter).loadTicket(helpdeskTicket);
    }

    @Override
    public void setData(HelpdeskTicket data) {
        // Loaded data takes the same path as an edit, including the pager rebuild and the activity
        // result.
        setUpdatedTicket((HelpdeskTicket) data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_helpdesk_ticket_detail, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // loadingView may still be null when the menu is first prepared, and that counts as idle.
        boolean idle = loadingView == null || loadingView.getVisibility() == View.GONE;
        // Notes need the agent role, while replies depend on the ticket's own capability.
        boolean agent = helpdeskTicket.getCapabilities().hasAgentRole();
        menu.findItem(R.id.action_menu_reply).setVisible(idle && helpdeskTicket.getCapabilities().replyAllowed());
        menu.findItem(R.id.action_menu_note).setVisible(idle && agent);
        // Status and priority each follow an access-right specification, evaluated on a list that
        // holds only this ticket.
        menu.findItem(R.id.action_menu_status_content).setVisible(idle
                && new ChangeStatusAccessRightSpecification().isSatisfiedBy(Collections.singletonList(helpdeskTicket)));
        menu.findItem(R.id.action_menu_priority_content).setVisible(idle
                && new ChangePriorityAccessRightSpecification().isSatisfiedBy(Collections.singletonList(helpdeskTicket)));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each status and priority submenu id maps to exactly one value.
        int id = item.getItemId();
        if (id == R.id.action_menu_reply) {
            showCommentForm(false);
        } else if (id == R.id.action_menu_note) {
            showCommentForm(true);
        } else if (id == R.id.overview_status_new) {
            changeStatus(TicketStatus.NEW);
        } else if (id == R.id.overview_status_open) {
            changeStatus(TicketStatus.OPEN);
        } else if (id == R.id.overview_status_pending) {
            changeStatus(TicketStatus.PENDING);
        } else if (id == R.id.overview_status_closed) {
            changeStatus(TicketStatus.CLOSED);
        } else if (id == R.id.overview_priority_low) {
            changePriority(TicketPriority.LOW);
        } else if (id == R.id.overview_priority_normal) {
            changePriority(TicketPriority.NORMAL);
        } else if (id == R.id.overview_priority_high) {
            changePriority(TicketPriority.HIGH);
        }
        return super.onOptionsItemSelected(item);
    }

    private void changeStatus(TicketStatus status) {
        // Busy first, so the menu hides the actions before the request starts.
        showBusy();
        ((HelpdeskTicketDetailContract.Presenter) presenter).changeStatus(helpdeskTicket, status);
    }

    private void changePriority(TicketPriority priority) {
        showBusy();
        ((HelpdeskTicketDetailContract.Presenter) presenter).changePriority(helpdeskTicket, priority);
    }

    /**
     * The redraw lets onPrepareOptionsMenu see the loading view and hide every action until the
     * answer arrives.
     */
    private void showBusy() {
        loadingView.setVisibility(View.VISIBLE);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * The reply or note form takes this screen's place until it is saved or left.
     */
    private void showCommentForm(boolean note) {
        HelpdeskCommentFragment commentFragment = HelpdeskCommentFragment.newInstance(helpdeskTicket, note);
        // This target link is how commentSaved reaches onActivityResult here with REQUEST_CODE.
        commentFragment.setTargetFragment(this, HelpdeskCommentFragment.REQUEST_CODE);
        // The form replaces whatever fills this fragment's parent container and goes on the back
        // stack, so back returns to this screen.
        getParentFragmentManager().beginTransaction()
                .replace(((View) getView().getParent()).getId(), commentFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Chosen in the follow dialog of the people section.
     */
    public void onWatchStatusSelected(FollowDialog dialog, WatchStatus watchStatus) {
        // The loading view is shown before the request; the dialog is hidden at once rather than
        // after the response arrives.
        loadingView.setVisibility(View.VISIBLE);
        // The cast requires presenter to be a HelpdeskTicketDetailPresenter; its repository and
        // scheduler provider are used directly here.
        HelpdeskTicketDetailPresenter detailPresenter = (HelpdeskTicketDetailPresenter) presenter;
        // Success and error go to two TicketResultConsumer instances, built with ids 13 and 14,
        // and the presenter tracks the subscription.
        detailPresenter.addDisposable(
                detailPresenter.smscRepository.setWatchStatusForTicket(helpdeskTicket, watchStatus)
                        .compose(detailPresenter.schedulerProvider.singleTransformIoToUi())
                        .subscribe(new TicketResultConsumer(detailPresenter, 13),
                                new TicketResultConsumer(detailPresenter, 14)));
        dialog.hide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or form changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        HelpdeskTicketDetailContract.Presenter detailPresenter = (HelpdeskTicketDetailContract.Presenter) presenter;
        if (requestCode == REQUEST_ITEM) {
            showBusy();
            detailPresenter.changeItem(helpdeskTicket, (HelpdeskItem) data.getParcelableExtra("HelpdeskItem"));
        } else if (requestCode == REQUEST_AGENT) {
            showBusy();
            detailPresenter.changeAgent(helpdeskTicket, (APIUser) data.getParcelableExtra(APIUser.TAG));
        } else if (requestCode == HelpdeskCommentFragment.REQUEST_CODE) {
            // A new reply or note: the ticket and its conversation are read again.
            showBusy();
            detailPresenter.loadTicket(helpdeskTicket);
        }
    }

    @Override
    public void setUpdatedTicket(HelpdeskTicket ticket) {
        // Every view update goes through here, whether from loading, an edit or the follow dialog.
        helpdeskTicket = ticket;
        // Written back so that a recreated fragment starts from the updated ticket.
        getArguments().putParcelable(HelpdeskTicket.TAG, (Parcelable) ticket);
        loadingView.setVisibility(View.GONE);
        // The pages are built again around the new ticket.
        pagerAdapter = new HelpdeskFragmentStatePagerAdapter(getContext(), ticket, getChildFragmentManager());
        pagerAdapter.listener = this;
        // The page is read before setAdapter, which moves the pager back to the first page, and is
        // restored without animation.
        int page = viewPager.getCurrentItem();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(page, false);
        setActionBarTitle(ticket.getTitle());
        if (listener != null) {
            listener.onTicketUpdated(ticket);
        }
        // A caller that opened this screen for a result gets the changed ticket back.
        Intent result = new Intent();
        result.putExtra(HelpdeskTicket.TAG, (Parcelable) ticket);
        // Set on every update, so the activity finishes with RESULT_OK and the latest ticket
        // whenever anything has changed.
        getActivity().setResult(Activity.RESULT_OK, result);
        // The redraw shows the actions again, now judged against the new ticket's capabilities.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showWebserviceFailure(int statusCode) {
        // Only the message needs a context; the spinner is hidden and the menu redrawn in either
        // case.
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), statusCode);
        }
        loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
    }
}
