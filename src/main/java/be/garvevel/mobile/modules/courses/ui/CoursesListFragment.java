/*
 * Lists the children of one course folder in a swipe-to-refresh RecyclerView, with an MVP
 * presenter doing the loading. newInstance puts the parent item and an upload flag into the
 * arguments Bundle. onCreate reads them back, and every loadData call forwards both to
 * presenter.loadItems. The presenter answers through setData, which refills the adapter's entry
 * list, and through the base class's loading, content and empty states. The host activity may
 * implement Listener, and the adapter gets a CoursesListFragmentItemListener that wraps this
 * fragment.
 */
package be.garvevel.mobile.modules.courses.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.courses.adapters.CourseItemAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Implements the contract's view side for the presenter, and SwipeRefreshLayout.OnRefreshListener
 * so it can register itself on the content view.
 */
public class CoursesListFragment extends BaseMvpLceeFragment<View, Object, CoursesListContract.View, CoursesListContract.Presenter> implements CoursesListContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by CoursesListFragment_ViewBinding when ButterKnife.bind runs in onViewCreated, so it
     * is null before the view exists.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Stays null when the object from setListener does not implement Listener, because onAttach
     * catches the failed cast.
     */
    public Listener mListener;

    //DATA
    public CourseItemAdapter mAdapter;
    /**
     * Starts as an empty Item from the constructor and is replaced in onCreate by the "parent"
     * argument, or by Item.getRoot() when that is null.
     */
    public Item parent;
    /**
     * Copied from the "forUpload" argument in onCreate and passed unchanged to every loadItems
     * call.
     */
    public boolean mForUpload;

    /**
     * The keys must match those read in onCreate. Keeping the values in arguments lets them
     * survive when the system recreates the fragment.
     */
    public static CoursesListFragment newInstance(Item currentParent, boolean forUpload) {
        CoursesListFragment fragment = new CoursesListFragment();
        Bundle args = new Bundle();
        args.putParcelable("parent", currentParent);
        args.putBoolean("forUpload", forUpload);
        fragment.setArguments(args);
        return fragment;
    }

    public CoursesListFragment() {
        parent = new Item();
    }

    @NonNull
    @Override
    public CoursesListContract.Presenter createPresenter() {
        return getApplicationComponent().coursesListPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadItems(pullToRefresh, parent, mForUpload);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes false, so the presenter shows the full loading state rather than
        // the refresh spinner. By this point onCreate has already set parent and mForUpload.
        loadData(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // setListener comes from the base class; a ClassCastException here means its result is
            // not a Listener.
            mListener = (Listener) setListener();
        } catch (ClassCastException e) {
            mListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForUpload = getArguments().getBoolean("forUpload");
        // A "parent" key holding null still yields null here, and the next check maps that to the
        // root item.
        if (getArguments().containsKey("parent"))
            parent = getArguments().getParcelable("parent");
        if (parent == null)
            parent = Item.getRoot();
        // The adapter is built before any view exists so that onViewCreated can attach it and
        // setData can fill it.
        mAdapter = new CourseItemAdapter();
        mAdapter.currentActivity = getActivity();
        mAdapter.mListener = new CoursesListFragmentItemListener(this);
        // A non-empty parent title goes to the action bar; otherwise the host is asked to restore
        // its own title.
        if (parent.getTitle() != null && parent.getTitle().length() > 0)
            setActionBarTitle(parent.getTitle());
        else
            mListener.restoreTitle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        // contentView comes from the base class and is cast to SwipeRefreshLayout. The
        // RefreshListener given here reloads with pullToRefresh set to true.
        setRefreshLayout((SwipeRefreshLayout) contentView, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        mRecyclerView.setAdapter(mAdapter);

        // The empty view uses the parent item's type drawable. Tapping it shows the full loading
        // state and then reloads, and the presenter's own showLoading(true) follows inside
        // loadItems.
        setEmptyView(ContextCompat.getDrawable(getContext(), parent.getTypeDrawable()), getString(R.string.empty_map), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(false);
                loadData(true);
            }
        });
    }

    @Override
    public void setData(Object data) {
        // The data is expected to be the List<Item> the presenter delivers.
        List<Item> list = (List<Item>) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // The refresh spinner stops first. The adapter's own list is then cleared and refilled
        // rather than replaced, so the adapter keeps the same list instance, and
        // notifyDataSetChanged redraws every row.
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity; restoreTitle is called from onCreate when the parent has
     * no title.
     */
    public interface Listener {
        void onItemSelected(Item item);

        void restoreTitle();
    }
}
