/*
 * Lists the notes passed in the "items" argument under sticky headers and hands a tapped note to
 * the host through AgendaNotesListener. The list is set once in onCreate; refreshing is disabled
 * and no method here reloads it.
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
import be.garvevel.mobile.model.agenda.Note;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.adapters.NoteAdapter;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AgendaListNotesFragment extends BaseFragment {

    public StickyListHeadersListView mListView;
    public List<Note> mList = new ArrayList<>();
    public boolean mDataLoaded = false;
    public NoteAdapter mAdapter;
    public AgendaNotesListener mListener;

    public AgendaListNotesFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // setListener's result must implement AgendaNotesListener; otherwise the cast fails with
        // ClassCastException when the fragment attaches.
        mListener = (AgendaNotesListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = getArguments().getParcelableArrayList("items");
        // With "loaded" absent or false, the default progress indicator is not hidden by onResume.
        mDataLoaded = getArguments().getBoolean("loaded", false);
        // The adapter must exist before onCreateView, which runs after onCreate and attaches it to
        // the list.
        mAdapter = new NoteAdapter(getActivity(), 0, mList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_sticky_refresh, container, false);
        mListView = rootView.findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(getConfiguredEmptyView(
                rootView,
                ContextCompat.getDrawable(getContext(), R.drawable.grey_note),
                getString(R.string.no_notes),
                false,
                null));

        // The layout is shared with other sticky lists and contains a refresh container; disabling
        // it turns off the pull gesture for notes.
        SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setEnabled(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mListener.onNoteClicked((Note) adapterView.getItemAtPosition(i));
            }
        });

        // Wide screens use single-choice mode so the last tapped note stays checked.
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
     * Implemented by the host, which receives the note at the tapped position.
     */
    public interface AgendaNotesListener {
        void onNoteClicked(Note note);
    }
}
