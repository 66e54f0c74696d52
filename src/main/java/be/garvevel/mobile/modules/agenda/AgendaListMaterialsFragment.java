/*
 * Shows the materials passed in the "items" argument in a sticky-header list and forwards taps to
 * the host through AgendaMaterialsListener. Unlike the lessons list, the class itself has no
 * method that replaces the items, and pull-to-refresh is switched off.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.MaterialInfo;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.adapters.MaterialInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AgendaListMaterialsFragment extends BaseFragment {

    public StickyListHeadersListView mListView;
    public List<MaterialInfo> mList = new ArrayList<>();
    public boolean mDataLoaded = false;
    public MaterialInfoAdapter mAdapter;
    /**
     * Assigned in onAttach; the object returned by setListener must implement
     * AgendaMaterialsListener or the cast throws ClassCastException.
     */
    public AgendaMaterialsListener mListener;

    public AgendaListMaterialsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (AgendaMaterialsListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter below is built on this argument list itself.
        mList = getArguments().getParcelableArrayList("items");
        // Marks that the host already has the data; when true, onResume hides the default progress
        // indicator, otherwise it stays visible.
        mDataLoaded = getArguments().getBoolean("loaded", false);
        mAdapter = new MaterialInfoAdapter(getActivity(), 0, mList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_sticky_refresh, container, false);
        mListView = (StickyListHeadersListView) rootView.findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(getConfiguredEmptyView(
                rootView,
                ContextCompat.getDrawable(getContext(), R.drawable.grey_schoolbord),
                getString(R.string.no_materials),
                false,
                null));

        // The shared layout includes a SwipeRefreshLayout, which is looked up only to disable it
        // so a pull gesture does nothing here.
        SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setEnabled(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mListener.onMaterialClicked((MaterialInfo) adapterView.getItemAtPosition(i));
            }
        });

        // On wide screens single-choice mode keeps the last tapped row checked in the list.
        if (Application.getInstance().isWide()) {
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDataLoaded) {
            hideDefaultProgress();
        }
    }

    /**
     * Implemented by the host; onMaterialClicked receives the item at the tapped position.
     */
    public interface AgendaMaterialsListener {
        void onMaterialClicked(MaterialInfo materialInfo);
    }
}
