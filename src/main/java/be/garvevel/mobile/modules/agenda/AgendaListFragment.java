/*
 * Keeps one list of agenda items for a contiguous date range, mFirstDate to mLastDate, and shows
 * it across four pager tabs. Loads go through AgendaRepository on the IO scheduler, with results
 * on the UI thread. Each result reaches load's callback, which replaces, prepends or appends the
 * days and widens the range. showItems then pushes the list to the lessons tab and rebuilds the
 * other tabs. Otto events replace a single day in place. The lessons tab reads DataHelper's shared
 * list until it can take updates directly, so that list is kept in step with mItems.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.callback.AgendaItemCallback;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.AgendaRefreshDatesEvent;
import be.garvevel.mobile.events.AgendaRefreshDayEvent;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.MaterialInfo;
import be.garvevel.mobile.model.agenda.Note;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.helpers.DataHelper;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The agenda's master pane: the lessons of a week from the given date ("ARG_DATE", else today),
 * with tabs for the lessons, the tasks and tests, the materials and the notes of the loaded days.
 * Scrolling the lessons past either end loads the week before or after. A tap on any row selects
 * its lesson in the hosting AgendaFragment.
 */
public class AgendaListFragment extends BaseFragment implements AgendaListLessonsFragment.AgendaLessonsListener,
        AgendaListAssignmentsFragment.AgendaAssignmentsListener, AgendaListMaterialsFragment.AgendaMaterialsListener,
        AgendaListNotesFragment.AgendaNotesListener {

    /** Days fetched per request: the first load and every load before or after. */
    public static final int DAYS_PER_LOAD = 7;

    /**
     * Both come from the app component when the fragment is constructed, not by injection.
     */
    public final AgendaRepository agendaRepository = Application.getInstance().appComponent.agendaRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    /**
     * Set from setListener() in onAttach; select ignores taps while it is null.
     */
    public AgendaItemCallback mCallback;
    public final ArrayList<AgendaItem> mItems = new ArrayList<>();
    /**
     * mFirstDate and mLastDate bound the loaded range, both at the start of a day, and only widen,
     * by DAYS_PER_LOAD days per load.
     */
    public Date mFirstDate;
    public Date mLastDate;
    /**
     * True while a load runs, so getNextDate and getPreviousDate cannot start overlapping loads;
     * refreshDates neither checks nor sets it.
     */
    public boolean mLoading;
    /**
     * Set by the first showItems and never cleared. It keeps onActivityCreated from loading again
     * when the view is rebuilt, and is handed to each tab as "loaded".
     */
    public boolean mDataLoaded;
    /**
     * Set each time the adapter creates the lessons page; updateList is called on it only once its
     * mListView exists.
     */
    public AgendaListLessonsFragment mLessonsFragment;
    public PagerAdapter mPagerAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallback = setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date date = null;
        if (getArguments() != null) {
            date = (Date) getArguments().getSerializable("ARG_DATE");
        }
        // Example: an ARG_DATE of Wednesday 14:30 gives mFirstDate Wednesday 00:00 and mLastDate
        // the next Tuesday 00:00, seven days counting both ends.
        mFirstDate = startOfDay(date != null ? date : new Date());
        mLastDate = addDays(mFirstDate, DAYS_PER_LOAD - 1);
        // The lessons tab shows this list; it is filled once the first load returns.
        DataHelper.INSTANCE.setAgendaItems(new ArrayList<AgendaItem>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agenda_list, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        mPagerAdapter = new TabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only until a load succeeds, so a failed first load is tried again the next time the
        // activity is created.
        if (!mDataLoaded) {
            load(mFirstDate, mLastDate, null, true);
        }
    }

    /**
     * isPrevious: TRUE prepends the days (loaded before the first one), FALSE appends them, null
     * replaces the whole list.
     */
    public void load(Date from, Date to, final Boolean isPrevious, final boolean restoreScrollPosition) {
        // Set before subscribing and cleared in both callbacks, success or error.
        mLoading = true;
        compositeDisposable.add(agendaRepository.getDayLessons(from, to)
                .compose(schedulerProvider.<List<AgendaItem>>singleTransformIoToUi())
                .subscribe(list -> {
                    mLoading = false;
                    // null (the first load) keeps the range set in onCreate. TRUE and FALSE widen
                    // it only once the days have arrived, so a failed load leaves the range as it
                    // was and scrolling again retries it.
                    if (isPrevious == null) {
                        mItems.clear();
                        mItems.addAll(list);
                    } else if (isPrevious) {
                        mFirstDate = from;
                        mItems.addAll(0, list);
                    } else {
                        mLastDate = to;
                        mItems.addAll(list);
                    }
                    showItems(isPrevious, restoreScrollPosition);
                }, throwable -> {
                    mLoading = false;
                    // On error the list and the range stay unchanged; the handler reports the
                    // failure with the fragment's context.
                    OkHttpUtils.newErrorMessageHandler(getContext()).accept(throwable);
                }));
    }

    public void showItems(Boolean isPrevious, boolean restoreScrollPosition) {
        mDataLoaded = true;
        // mListView is null until the lessons page has built its view; until then the shared
        // DataHelper list is refilled instead, which is the list that page shows.
        if (mLessonsFragment != null && mLessonsFragment.mListView != null) {
            // A copy is passed so the page never holds mItems itself; isPrevious and
            // restoreScrollPosition are handed on for the page to place its scroll position.
            mLessonsFragment.updateList(new ArrayList<>(mItems), isPrevious, restoreScrollPosition);
        } else {
            DataHelper.INSTANCE.getAgendaItems().clear();
            DataHelper.INSTANCE.getAgendaItems().addAll(mItems);
        }
        // The other tabs take their rows as arguments, so they are rebuilt with the new items.
        if (mPagerAdapter != null) {
            // Together with getItemPosition below, this recreates every page except the lessons
            // page, so their rows are rebuilt from mItems.
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A lesson changed in the details (a subject, note or task saved or deleted): its day's items
     * replace the old ones.
     */
    @Subscribe
    public void refreshDay(AgendaRefreshDayEvent event) {
        // All items replace the first item's day, so the event must hold a single day; an empty
        // event names no day and is ignored.
        if (event.agendaItems == null || event.agendaItems.isEmpty()) {
            return;
        }
        replaceDay(event.agendaItems.get(0).getDate(), event.agendaItems);
    }

    /**
     * A task was saved for other days too: those days are fetched again.
     */
    @Subscribe
    public void refreshDates(AgendaRefreshDatesEvent event) {
        if (event.dates == null) {
            return;
        }
        // One request per date; each replaces its day on its own when it returns, and errors go to
        // the same message handler as load.
        for (final Date date : event.dates) {
            compositeDisposable.add(agendaRepository.getDayLessons(date, date)
                    .compose(schedulerProvider.<List<AgendaItem>>singleTransformIoToUi())
                    .subscribe(list -> replaceDay(date, list), OkHttpUtils.newErrorMessageHandler(getContext())));
        }
    }

    public void replaceDay(Date date, List<AgendaItem> dayItems) {
        // Days are compared as yyyyMMdd strings so the items' times of day do not matter.
        String day = DateFormatters.yyyyMMdd.format(date);
        int index = -1;
        // Walking backwards lets items be removed without skipping any, and index ends at the
        // lowest removed position. Example: items of the day at 4, 5 and 6 are removed, index is
        // 4, and the new items go back in at 4. If the day's items were spread out, all the new
        // ones land at the first one's place.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (day.equals(DateFormatters.yyyyMMdd.format(mItems.get(i).getDate()))) {
                mItems.remove(i);
                index = i;
            }
        }
        // A day outside the loaded range is not added.
        if (index == -1) {
            return;
        }
        mItems.addAll(index, dayItems);
        // Shown as a full replacement: null for isPrevious and no scroll restore.
        showItems(null, false);
    }

    @Override
    public void getNextDate() {
        if (mLoading) {
            return;
        }
        // Example: with mLastDate on a Tuesday, the next load asks for Wednesday through the
        // following Tuesday.
        Date from = addDays(mLastDate, 1);
        load(from, addDays(from, DAYS_PER_LOAD - 1), false, false);
    }

    @Override
    public void getPreviousDate() {
        if (mLoading) {
            return;
        }
        // Example: with mFirstDate on a Wednesday, to is the Tuesday before it and from is the
        // Wednesday before that, seven days.
        Date to = addDays(mFirstDate, -1);
        load(addDays(to, -(DAYS_PER_LOAD - 1)), to, true, false);
    }

    @Override
    public boolean isMultipleDaysEnabled() {
        return true;
    }

    @Override
    public void onAgendaItemClicked(AgendaItem item) {
        select(item);
    }

    @Override
    public void onAssignmentClicked(Assignment assignment) {
        // Tasks and notes point to their lesson by ID, looked up in the loaded items; an unknown
        // ID gives null, which select ignores.
        select(findItem(assignment.getAgendaItemId()));
    }

    @Override
    public void onMaterialClicked(MaterialInfo materialInfo) {
        select(materialInfo.getAgendaItem());
    }

    @Override
    public void onNoteClicked(Note note) {
        select(findItem(note.getAgendaItemId()));
    }

    /**
     * A linear search where the first match wins; items without an ID never match.
     */
    public AgendaItem findItem(String agendaItemId) {
        for (AgendaItem item : mItems) {
            if (item.getId() != null && item.getId().equals(agendaItemId)) {
                return item;
            }
        }
        return null;
    }

    public void select(AgendaItem item) {
        if (item != null && mCallback != null) {
            mCallback.onItemSelected(item, true);
        }
    }

    /**
     * Uses the default time zone; it keeps the range bounds at midnight so day arithmetic and day
     * comparisons line up.
     */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Calendar.DATE moves by calendar days, so across a daylight-saving change the time of day
     * stays the same instead of shifting by an hour.
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Lessons, tasks and tests, materials, notes. The lessons page is kept and updated in place;
     * the others are rebuilt from the current items whenever they change.
     */
    public class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other pages are at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Pages other than the lessons page are recreated on each change, so their "loaded"
            // and "items" arguments reflect the items at that moment.
            Bundle args = new Bundle();
            args.putBoolean("loaded", mDataLoaded);
            switch (position) {
                case 1: {
                    Fragment fragment = new AgendaListAssignmentsFragment();
                    // The rows are a snapshot of mItems; later changes reach this page only when
                    // it is rebuilt.
                    args.putParcelableArrayList("items", new ArrayList<>(DataHelper.getAssignments(mItems)));
                    fragment.setArguments(args);
                    return fragment;
                }
                case 2: {
                    Fragment fragment = new AgendaListMaterialsFragment();
                    args.putParcelableArrayList("items", new ArrayList<>(DataHelper.getMaterialInfos(mItems)));
                    fragment.setArguments(args);
                    return fragment;
                }
                case 3: {
                    Fragment fragment = new AgendaListNotesFragment();
                    args.putParcelableArrayList("items", new ArrayList<>(DataHelper.getNotes(mItems, true)));
                    fragment.setArguments(args);
                    return fragment;
                }
                default: {
                    // Any position other than 1 to 3 builds the lessons page. The shared list is
                    // refilled first so the new page starts with the current items, and the
                    // reference is kept for showItems.
                    DataHelper.INSTANCE.getAgendaItems().clear();
                    DataHelper.INSTANCE.getAgendaItems().addAll(mItems);
                    AgendaListLessonsFragment fragment = new AgendaListLessonsFragment();
                    fragment.setArguments(args);
                    mLessonsFragment = fragment;
                    return fragment;
                }
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the adapter destroy and recreate a page on notifyDataSetChanged;
            // the lessons page is kept instead and updated through updateList.
            return object instanceof AgendaListLessonsFragment ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.agenda_tab_assignments);
                case 2:
                    return getString(R.string.agenda_tab_materials);
                case 3:
                    return getString(R.string.agenda_tab_notes);
                default:
                    return getString(R.string.lessons);
            }
        }
    }
}
