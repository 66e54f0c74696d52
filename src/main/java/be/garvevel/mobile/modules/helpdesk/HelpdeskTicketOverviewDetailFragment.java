/*
 * Hosts a helpdesk ticket list in the master pane and, on wide screens, the selected ticket's
 * detail in a side pane; on narrow screens a selection opens a separate detail activity instead.
 * newInstance stores the filter in the arguments, onCreate hands it to a new overview fragment and
 * registers this fragment as its listener, and onCreateView places that overview in the layout.
 * Edits made in either detail path flow back into the overview's adapter through updateTicket, so
 * the list stays current without a reload.
 */
package be.garvevel.mobile.modules.helpdesk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailActivity;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailFragment;
import be.garvevel.mobile.modules.helpdesk.overview.ui.HelpdeskOverviewFragment;

/**
 * Combination of a helpdesk overview fragment and detail fragment for master-detail flows.
 */
public class HelpdeskTicketOverviewDetailFragment extends BaseFragment implements HelpdeskOverviewFragment.Listener {
    /**
     * Created in onCreate, so it is non-null from then on; its mAdapter receives updated tickets
     * from both detail paths.
     */
    public HelpdeskOverviewFragment helpdeskOverviewFragment;

    /**
     * A null filter shows the first filter the server has.
     */
    public static HelpdeskTicketOverviewDetailFragment newInstance(HelpdeskFilter helpdeskFilter) {
        HelpdeskTicketOverviewDetailFragment fragment = new HelpdeskTicketOverviewDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("HelpdeskFilter", helpdeskFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the filter stored by newInstance, so the fragment must be built through
        // newInstance, or getArguments returns null here.
        HelpdeskFilter helpdeskFilter = (HelpdeskFilter) getArguments().getSerializable("HelpdeskFilter");
        HelpdeskOverviewFragment overviewFragment = new HelpdeskOverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("HelpdeskFilter", helpdeskFilter);
        overviewFragment.setArguments(args);
        helpdeskOverviewFragment = overviewFragment;
        helpdeskOverviewFragment.listener = this;
        // Joins the options menu only on wide screens, where the detail pane shares the screen and
        // the menu is invalidated each time that pane changes.
        setHasOptionsMenu(Application.getInstance().isWide());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_detail, container, false);

        // On wide screens the detail pane starts with an empty-state placeholder until a ticket is
        // picked.
        if (Application.getInstance().isWide()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.ic_tag_grey_text, getString(R.string.empty_view_helpdesk)))
                    .commit();
        }

        getChildFragmentManager().beginTransaction()
                .replace(R.id.master, helpdeskOverviewFragment)
                .commit();

        return view;
    }

    @Override
    public void onTicketSelected(HelpdeskTicket ticket) {
        if (Application.getInstance().isWide()) {
            HelpdeskTicketDetailFragment helpdeskDetailFragment = HelpdeskTicketDetailFragment.newInstance(ticket);
            // Changes saved in the side-pane detail are pushed straight into the overview list.
            helpdeskDetailFragment.listener = updatedTicket -> helpdeskOverviewFragment.mAdapter.updateTicket(updatedTicket);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, helpdeskDetailFragment)
                    .commit();
            getActivity().invalidateOptionsMenu();
        } else {
            // Narrow screens open the detail as its own activity; onActivityResult matches request
            // code 923 to pick up the edited ticket.
            startActivityForResult(HelpdeskDetailActivity.newIntent(getContext(), ticket), 923);
        }
    }

    @Override
    public void onFilterChanged() {
        if (Application.getInstance().isWide()) {
            showEmptyDetail();
        }
    }

    /**
     * Replaces whatever detail is shown with the empty-state placeholder and invalidates the menu
     * so it is rebuilt without the previous ticket's items.
     */
    public final void showEmptyDetail() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.ic_grey_helpdesk_84x84, getString(R.string.empty_view_helpdesk)))
                .commit();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the activity started with code 923 is handled; the edited
        // ticket is read from the HelpdeskTicket.TAG extra and merged into the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 923) {
            helpdeskOverviewFragment.mAdapter.updateTicket((HelpdeskTicket) data.getParcelableExtra(HelpdeskTicket.TAG));
        }
    }

    @Override
    public void multiSelectChanged(boolean multiSelectEnabled) {
        // On wide screens, toggling multi-select clears the side pane so no single ticket's detail
        // stays shown.
        if (Application.getInstance().isWide()) {
            showEmptyDetail();
        }
    }
}
