/*
 * Lists the agents a helpdesk ticket can be assigned to and returns the tapped one, either as a
 * dialog over a target fragment or inside its own activity. onCreate reads the ticket and builds
 * the adapter with its tap handler, onViewCreated binds the views and wires up the list, and
 * onActivityCreated starts the first load. Every load goes through loadData to the presenter,
 * which answers through setData and the base class's show methods.
 */
package be.garvevel.mobile.modules.helpdesk.agent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.helpdesk.agent.adapters.APIUserAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public class SelectHelpdeskAgentFragment extends BaseMvpLceeDialogFragment<SwipeRefreshLayout, List<APIUser>, SelectHelpdeskAgentContract.View, SelectHelpdeskAgentContract.Presenter>
        implements SelectHelpdeskAgentContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Taken from the arguments in onCreate and sent with every load so the presenter fetches
     * agents for this ticket.
     */
    public HelpdeskTicket helpdeskTicket;

    public APIUserAdapter adapter;

    /**
     * Set in onViewCreated and released in onDestroyView, so recyclerView is only usable between
     * those two calls.
     */
    public Unbinder unbinder;

    @NonNull
    @Override
    public SelectHelpdeskAgentContract.Presenter createPresenter() {
        return getApplicationComponent().selectHelpdeskAgentPresenter();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is true for swipe and empty-view retries and false for the first load.
        presenter.loadAgentsForTicket(helpdeskTicket, isRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The first load starts here, after the view has been created, and is not flagged as a
        // refresh.
        loadData(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helpdeskTicket = (HelpdeskTicket) getArguments().getSerializable(HelpdeskTicket.TAG);
        adapter = new APIUserAdapter();
        adapter.tapListener = new APIUserAdapter.TapListener() {
            @Override
            public void onTap(APIUser user) {
                Fragment targetFragment = getTargetFragment();
                Intent intent = new Intent();
                // The cast selects the Parcelable overload of putExtra, so the chosen user is
                // stored under APIUser.TAG as a Parcelable.
                intent.putExtra(APIUser.TAG, (Parcelable) user);
                // Without a target fragment the picker runs as its own activity and returns the
                // chosen agent through setResult; otherwise it is a dialog over the caller, which
                // gets the result (request code 582) before the dialog is dismissed.
                if (targetFragment == null) {
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                } else {
                    targetFragment.onActivityResult(582, Activity.RESULT_OK, intent);
                    dismiss();
                }
            }
        };

        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title for the dialog form, the same string the hosting activity puts on its toolbar.
        dialog.setTitle(R.string.helpdesk_agents_title);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }


    @Override
    public void onDestroyView() {
        // Unbinds before the base teardown so the ButterKnife view references are dropped along
        // with the view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills recyclerView here, so binding must come before the list setup; a swipe
        // then reloads with isRefresh true, because the lambda set last replaces the fragment
        // itself as the refresh listener.
        unbinder = ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(() -> loadData(true));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SMSCListDivider(getContext(), 56f));
        recyclerView.setAdapter(adapter);
        // When the list is empty, the empty view's action shows the loading state and forces a
        // refresh.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_helpdesk_84x84), getString(R.string.empty_view_agents), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void setData(List<APIUser> apiUsers) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // Replaces rather than appends, so a refresh never duplicates agents; the refresh spinner
        // is stopped first, whether the load came from a swipe or not.
        adapter.apiUsers.clear();
        adapter.apiUsers.addAll(apiUsers);
        adapter.notifyDataSetChanged();
    }
}
