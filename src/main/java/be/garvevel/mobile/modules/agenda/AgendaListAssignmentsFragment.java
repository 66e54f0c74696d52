/*
 * Lists assignments from a prepared list handed in through the fragment arguments, and forwards
 * taps to the host. onAttach picks up the click listener, onCreate reads the "items" list and the
 * "loaded" flag and builds the adapter, and onCreateView attaches that adapter to a sticky-header
 * list with an empty-state view. The fragment never fetches data itself, so the arguments must be
 * set before it is created.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.adapters.AssignmentAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AgendaListAssignmentsFragment extends BaseFragment {

    public AssignmentAdapter mAdapter;
    /**
     * Replaced in onCreate by the argument list, which is null when "items" is absent.
     */
    public List<Assignment> mList = new ArrayList<>();
    public StickyListHeadersListView mListView;
    /**
     * When true, onResume hides the default progress indicator.
     */
    public boolean mDataLoaded = false;

    // general
    // ---------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sticky_refresh, container, false);

        mListView = (StickyListHeadersListView) view.findViewById(R.id.list);
        // The adapter already exists because onCreate runs before onCreateView.
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(BaseFragment.getConfiguredEmptyView(view,
                ContextCompat.getDrawable(getContext(), R.drawable.grey_book_84x84),
                getString(R.string.no_tasks), false, null));

        SwipeRefreshLayout swiper = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // The shared layout includes a swipe-to-refresh container, but this list has no refresh
        // action, so the gesture is switched off.
        swiper.setEnabled(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to Assignment and passed to the listener set in onAttach.
                mListener.onAssignmentClicked((Assignment) parent.getItemAtPosition(position));
            }
        });

        // On wide screens, single-choice mode lets the list mark one row as selected.
        if (Application.getInstance().isWide()) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mDataLoaded) {
            hideDefaultProgress();
        }
    }

    // listener pattern
    // ---------------------------------------------
    public interface AgendaAssignmentsListener {
        void onAssignmentClicked(Assignment assignment);
    }

    public AgendaAssignmentsListener mListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Whatever setListener returns is cast to AgendaAssignmentsListener; any other type throws
        // ClassCastException here.
        mListener = (AgendaAssignmentsListener) setListener();
    }

    // lists & data
    // ---------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present or this throws; a missing "loaded" key counts as not loaded.
        mList = getArguments().getParcelableArrayList("items");
        mDataLoaded = getArguments().getBoolean("loaded", false);

        mAdapter = new AssignmentAdapter(getActivity(), 0, mList);
    }
}
