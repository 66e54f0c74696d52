/*
 * Shows the helpdesk items as a searchable, pull-to-refresh list, either as a dialog or as the
 * content of its own activity. Its presenter loads the items and hands the tree to setData, which
 * stores it in a TreeItemAdapter and resets any filter. The search view's text and close events
 * narrow or restore the adapter's list and switch between the empty and content states. Tapping an
 * item returns it as a Parcelable extra, so each TreeItem the adapter holds must also be
 * Parcelable.
 */
package be.garvevel.mobile.modules.helpdesk.item.ui;

import be.garvevel.mobile.common.interfaces.TreeItem;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.modules.helpdesk.item.adapters.TreeItemAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeDialogFragment;
import be.garvevel.mobile.utils.SearchViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class SelectHelpdeskItemFragment extends BaseMvpLceeDialogFragment<android.view.View, List<TreeItem>, SelectHelpdeskItemContract.View, SelectHelpdeskItemContract.Presenter> implements SelectHelpdeskItemContract.View, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public TreeItemAdapter adapter;

    @NonNull
    @Override
    public SelectHelpdeskItemContract.Presenter createPresenter() {
        return getApplicationComponent().selectHelpdeskItemPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((SelectHelpdeskItemContract.Presenter) presenter).loadHelpdeskItems(pullToRefresh);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Loading starts here without pull-to-refresh, on every activity creation including after
        // a restore.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new TreeItemAdapter();

        // A tapped item is the result: without a target fragment the picker runs as its own
        // activity and returns it through setResult; otherwise the target gets it (request code
        // 379) and the dialog is dismissed.
        adapter.setTapListener(item -> {
            Fragment targetFragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("HelpdeskItem", (Parcelable) item);
            if (targetFragment == null) {
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            } else {
                targetFragment.onActivityResult(379, Activity.RESULT_OK, intent);
                dismiss();
            }
        });
        // The dialog style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(R.string.helpdesk_items_title);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);

        Activity activity = getActivity();
        // If the fragment is detached or its activity is closing, the search menu is inflated but
        // its action view is not set up.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        MenuItem item = menu.findItem(R.id.action_menu_search);
        SearchView searchView = (SearchView) item.getActionView();
        SearchViewUtils.initStyle(getContext(), searchView);

        searchView.setQueryHint(getString(R.string.SEARCH));
        // On close the query is cleared and search(null) brings back the full list; the empty
        // state is then chosen from all items rather than from what the search returned.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.setQuery("", false);
                adapter.search(null);
                if (adapter.getAllTreeItems().isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                }
                // Returning false lets the SearchView go on with its default collapse.
                return false;
            }
        });

        searchView.setOnQueryTextListener(this);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // A false result from search means nothing is left to show, so the empty view replaces the
        // list.
        boolean additions = adapter.search(newText);
        if (!additions) {
            showEmpty();
        } else {
            showContent();
        }
        // Returning false leaves the default handling of the query change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting runs the same filter as typing, so pressing search changes nothing beyond the
        // last keystroke.
        return onQueryTextChange(query);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(() -> loadData(true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SMSCListDivider(getContext(), 72));
        recyclerView.setAdapter(adapter);
        // The empty view's action reloads without pull-to-refresh, the same as the first load.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_helpdesk_84x84), getString(R.string.empty_view_items), true, v -> loadData(false));

    }

    @Override
    public void setData(List<TreeItem> data) {
        List helpdeskItems = (List) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // The new items replace the full list, and search(null) then shows them unfiltered, so a
        // query typed before a refresh is no longer applied to the list.
        adapter.setAllTreeItems(helpdeskItems);
        adapter.search(null);
    }
}
