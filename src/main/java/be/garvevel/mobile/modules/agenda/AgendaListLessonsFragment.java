/*
 * Shows agenda lessons in a sticky-header list that the host can extend by whole days. Through
 * AgendaLessonsListener the host is asked for the next day when the list is scrolled to its end.
 * It is asked for the previous day when the user scrolls back to the top or pulls to refresh. It
 * then passes the full list to updateList, which refills it in place, stops the spinner, dismisses
 * the loading snackbar and may move the scroll position.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.adapters.AgendaItemAdapter;
import be.garvevel.mobile.modules.agenda.helpers.DataHelper;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AgendaListLessonsFragment extends BaseFragment {

    public StickyListHeadersListView mListView;
    public List<AgendaItem> mList = new ArrayList<>();
    public boolean mDataLoaded = false;
    public AgendaItemAdapter mAdapter;
    public AgendaLessonsListener mListener;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public Snackbar mSnackbar;

    public AgendaListLessonsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object returned by setListener must implement AgendaLessonsListener, or this cast
        // throws ClassCastException while the fragment attaches.
        mListener = (AgendaLessonsListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter wraps this same list object, so updateList refills it in place instead of
        // replacing it.
        mList = DataHelper.INSTANCE.getAgendaItems();
        mDataLoaded = getArguments().getBoolean("loaded", false);
        mAdapter = new AgendaItemAdapter(getActivity(), 0, mList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agenda_list_lessons, container, false);
        mListView = (StickyListHeadersListView) rootView.findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(getConfiguredEmptyView(
                rootView,
                ContextCompat.getDrawable(getContext(), R.drawable.grey_clock),
                getString(R.string.no_lessons),
                false,
                null));

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_one, R.color.refresh_two, R.color.refresh_three, R.color.refresh_four);
        // With a single day, neither pull-to-refresh nor the end and top scroll checks ask the
        // host for another date.
        mSwipeRefreshLayout.setEnabled(mListener.isMultipleDaysEnabled());
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mListener.getPreviousDate();
            }
        });

        if (mListener.isMultipleDaysEnabled()) {
            mListView.setOnScrollListener(onScrollListener);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mListener.onAgendaItemClicked((AgendaItem) adapterView.getItemAtPosition(i));
            }
        });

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
     * The visible range and old size are read before the list is cleared, since afterwards they
     * describe the new contents; a null isPrevious counts as false.
     */
    public void updateList(List<AgendaItem> list, Boolean isPrevious, boolean restoreScrollPosition) {

        int first = mListView.getFirstVisiblePosition();
        int last = mListView.getLastVisiblePosition();
        int restoreFirst = last - first;
        int oldListSize = mList.size();

        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mDataLoaded = true;
        hideDefaultProgress();

        mSwipeRefreshLayout.setRefreshing(false);

        // Keep the user near the previously visible items when older days were loaded
        if (isPrevious != null && isPrevious == true && oldListSize - 1 == last) {

            // Example: first 4, last 9 and old size 10 (last old row visible) give restoreFirst 9
            // - 4 + 2 = 7; 10 > 7, so the target row is 4 + 3 = 7, clamped down to 5 if only 6
            // items arrived.
            restoreFirst += 2;
            if (oldListSize > restoreFirst) {

                int restorePosition = first + 3;
                while (restorePosition >= mList.size()) {
                    restorePosition--;
                }

                if (!restoreScrollPosition) {
                    // The list offsets the scroll by the sticky header height so the target row
                    // is not hidden under it.
                    mListView.smoothScrollToPositionFromTop(restorePosition, 0);
                }
            }
        }

        // setSelection(0) fires onScroll at position 0, which would read as reaching the top and
        // request the previous day again, so the listener is detached for 50 ms.
        if (restoreScrollPosition) {
            mListView.setOnScrollListener(null);
            mListView.setSelection(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Zeroed markers stop position 0 from counting as reaching the top and let the
                    // end check request the next day again.
                    preFirst = 0;
                    preLast = 0;
                    mListView.setOnScrollListener(onScrollListener);
                }
            }, 50L);


        }

        if (mSnackbar != null) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    /**
     * preFirst is the first visible position seen by the previous onScroll call; preLast is the
     * end position for which the next day was last requested.
     */
    public int preFirst;
    public int preLast;
    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // One past the last visible index, so it equals totalItemCount only at the bottom,
            // e.g. first 7, 3 visible, 10 total; preLast keeps repeated onScroll calls at that
            // spot from requesting twice.
            int lastVisibleItem = firstVisibleItem + visibleItemCount;

            if (lastVisibleItem == totalItemCount) {
                if (preLast != lastVisibleItem) {
                    preLast = lastVisibleItem;
                    mListener.getNextDate();


                    // The date comes from the last item already shown, before the new day arrives,
                    // and the snackbar stays on screen until updateList dismisses it.
                    if (mList.size() > 0) {
                        AgendaItem item = mList.get(mList.size() - 1);
                        Date nextDate = item.getDate();

                        if (nextDate != null) {
                            // Skip weekend days to find the next school day
                            do {
                                // An item dated Friday steps to Saturday, Sunday, then Monday,
                                // which is the day shown.
                                nextDate = new DateTime(nextDate.getTime()).plusDays(1).toDate();
                            } while (DateFormatters.isSaturdayOrSunday(nextDate));

                            String strDate = new SimpleDateFormat("EEEE d MMMM", LanguageUtils.getLocale(getContext())).format(nextDate);
                            mSnackbar = Snackbar.make(mListView,
                                    getString(R.string.AGENDA_LOAD_LESSONS_FROM_DAY, strDate),
                                    Snackbar.LENGTH_INDEFINITE);

                            mSnackbar.show();
                        }
                    }
                }
            }

            // Fires only on the move to the top, e.g. preFirst 2 then first 0; an initial layout
            // at 0 with preFirst 0 does not fire.
            if (preFirst != 0 && firstVisibleItem == 0) {
                mSwipeRefreshLayout.setRefreshing(true);
                mListener.getPreviousDate();
            }
            preFirst = firstVisibleItem;
        }
    };


    public interface AgendaLessonsListener {
        void getNextDate();

        void getPreviousDate();

        void onAgendaItemClicked(AgendaItem item);

        boolean isMultipleDaysEnabled();
    }
}
