/*
 * Shows the filter list in an MVP screen with loading, content, empty and error states, driven by
 * HelpdeskFilterPresenter. The adapter is made in onCreate and only attached in onViewCreated, so
 * it outlives view recreation, and the first load starts in onActivityCreated, after the views are
 * bound. The presenter answers through setData and then showContent or showEmpty. Swipe-to-refresh
 * and the empty view's action both call loadData(true).
 */
package be.garvevel.mobile.modules.helpdesk.filter.ui;

import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.modules.helpdesk.filter.adapters.HelpdeskFilterAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class HelpdeskFilterFragment extends BaseMvpLceeFragment<android.view.View, List<HelpdeskFilter>, HelpdeskFilterContract.View, HelpdeskFilterContract.Presenter> implements HelpdeskFilterContract.View, SwipeRefreshLayout.OnRefreshListener {
    public HelpdeskFilterAdapter mAdapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    @NonNull
    public HelpdeskFilterContract.Presenter createPresenter() {
        // The presenter comes from the application component rather than being constructed here.
        return getApplicationComponent().helpdeskFilterPresenter();
    }

    @Override
    public void loadData(boolean z) {
        ((HelpdeskFilterContract.Presenter) this.presenter).loadHelpdeskFilters(z);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setHasOptionsMenu(true);
        // The first load passes false; reloads started by the user pass true.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HelpdeskFilterAdapter helpdeskFilterAdapter = new HelpdeskFilterAdapter();
        this.mAdapter = helpdeskFilterAdapter;
        // The callback lets the adapter reach this fragment and its activity when a row is tapped.
        helpdeskFilterAdapter.listener = new HelpdeskFilterFragmentCallback(this, 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_recycler_view_mvp, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding must come before the lines below, which use mRecyclerView.
        ButterKnife.bind(this, view);
        ((SwipeRefreshLayout) this.contentView).setOnRefreshListener(this);
        // contentView is the SwipeRefreshLayout, and its refresh gesture goes to a second callback
        // whose onRefresh calls loadData(true).
        setRefreshLayout((SwipeRefreshLayout) this.contentView, new HelpdeskFilterFragmentCallback(this, 0));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 52.0f));
        this.mRecyclerView.setAdapter(this.mAdapter);
        // The empty state shows a helpdesk icon and message, and its action switches to the
        // loading state and forces a fresh load.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_helpdesk_84x84), getString(R.string.empty_view_helpdesk), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void setData(List<HelpdeskFilter> obj) {
        List list = (List) obj;
        ((SwipeRefreshLayout) this.contentView).setRefreshing(false);
        HelpdeskFilterAdapter helpdeskFilterAdapter = this.mAdapter;
        // Stops the refresh spinner, then replaces the adapter's rows in place and redraws them
        // all; an empty list leaves the adapter empty before the presenter switches to the empty
        // view.
        helpdeskFilterAdapter.helpdeskFilters.clear();
        helpdeskFilterAdapter.helpdeskFilters.addAll(list);
        helpdeskFilterAdapter.notifyDataSetChanged();
    }
}
