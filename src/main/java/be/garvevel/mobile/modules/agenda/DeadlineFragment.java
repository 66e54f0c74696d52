/*
 * Shows a dialog that pairs a month calendar with a two-tab pager, one tab listing the lessons of
 * the chosen weekday and one showing workload. When the calendar changes month, that month's days
 * are fetched, merged into mDayList and handed to the calendar for drawing. Picking a weekday
 * updates activeDate, points the workload page at the new date and calls dayLessons, which reloads
 * mAgendaItemList and the lessons page. A clicked lesson is passed, with the class ids and date,
 * to the WorkLoadCallback host. The class ids must arrive under the "clazz" argument, which
 * newInstance sets, before onCreate runs.
 */
package be.garvevel.mobile.modules.agenda;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Day;
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.helpers.DataHelper;
import be.garvevel.mobile.modules.agenda.listeners.WorkLoadCallback;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.widget.caldroid.CaldroidCustomFragment;

import com.google.android.material.tabs.TabLayout;
import com.roomorama.caldroid.CaldroidListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeadlineFragment extends BaseDialogFragment implements AgendaListLessonsFragment.AgendaLessonsListener {

    /**
     * Both services come from the application component when the fragment is constructed, so they
     * exist before any lifecycle callback.
     */
    public final AgendaRepository agendaService
            = Application.getInstance().appComponent.agendaRepository();

    public final SchedulerProvider schedulerProvider
            = Application.getInstance().appComponent.schedulerProvider();

    /**
     * Starts as the current moment; the calendar highlight, the workload date and the lesson query
     * all read this one field.
     */
    public Date       activeDate = new Date();
    /**
     * dayLessons clears and refills this list rather than replacing it, so the instance given to
     * DataHelper when the lessons page is built stays the one being updated.
     */
    public ArrayList<AgendaItem> mAgendaItemList = new ArrayList<>();
    /**
     * Grows as months are browsed and is never cleared here; contains, through Day's equals, keeps
     * a day from being added twice.
     */
    public ArrayList<Day>        mDayList        = new ArrayList<>();
    /**
     * Read from the "clazz" argument in onCreate and sent on with each item click and to the
     * workload page.
     */
    public long[] mClazzIds;

    public WorkLoadCallback     mListener;
    public CaldroidCustomFragment mCaldroidFragment;
    /**
     * Both page fields stay null until the pager adapter builds or restores the pages, which is
     * why dayLessons null-checks them.
     */
    public AgendaListLessonsFragment mLessonsFragment;
    public AgendaWorkLoadFragment    mWorkLoadFragment;
    /**
     * Last clicked item; each lesson reload swaps it for the fresh object with the same id.
     */
    public AgendaItem activeItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deadline, container, false);

        mCaldroidFragment = new CaldroidCustomFragment();
        // The calendar reads "selected_day" from its extra data to mark the chosen day.
        mCaldroidFragment.getExtraData().put("selected_day", activeDate);
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based but this argument is one-based, so index 2 (March) is sent
        // as 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        // Equals Calendar.MONDAY, so calendar weeks begin on Monday.
        args.putInt("startDayOfWeek", 2);
        mCaldroidFragment.setArguments(args);

        getChildFragmentManager().beginTransaction().replace(R.id.calendar_holder, mCaldroidFragment).commit();

        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onChangeMonth(int month, int year) {
                final Calendar cal = Calendar.getInstance();
                // The listener's month is one-based, so one is subtracted again; month 1 becomes
                // index 0, set to its first day so the query date falls inside that month.
                cal.set(year, month - 1, 1);
                Disposable disposable = agendaService.getMonthDays(cal.getTime())
                        .compose(schedulerProvider.<List<Day>>singleTransformIoToUi())
                        .subscribe(new Consumer<List<Day>>() {
                            @Override
                            public void accept(List<Day> days) throws Exception {
                                // Results are merged rather than replacing the list, so days of
                                // months viewed earlier stay available to the calendar.
                                for (Day day : days) {
                                    if (!mDayList.contains(day)) {
                                        mDayList.add(day);
                                    }
                                }
                                // The calendar only redraws with the new days after refreshView.
                                mCaldroidFragment.getExtraData().put("days", mDayList);
                                mCaldroidFragment.refreshView();
                            }
                        }, OkHttpUtils.newErrorMessageHandler(getContext()));
                // Stored in compositeDisposable together with the lesson subscriptions.
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSelectDate(Date date, View view) {
                final Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int dow = cal.get(Calendar.DAY_OF_WEEK);
                // Saturday and Sunday taps return before any state changes, so selection, workload
                // and lessons stay on the previous weekday.
                if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) {
                    return;
                }

                activeDate = date;
                mCaldroidFragment.getExtraData().put("selected_day", date);
                mCaldroidFragment.refreshView();

                // The workload page gets the date as a yyyyMMdd string and then reloads through
                // getTaskWeight.
                mWorkLoadFragment.mDate = DateFormatters.yyyyMMdd.format(activeDate);
                mWorkLoadFragment.getTaskWeight();

                dayLessons();

                // Closes the calendar only when it is showing as its own dialog.
                if (mCaldroidFragment.getDialog() != null) {
                    mCaldroidFragment.getDialog().dismiss();
                }
            }
        };
        mCaldroidFragment.setCaldroidListener(listener);
        // The tab titles come from the adapter's getPageTitle.
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A nested dialog reports to its parent fragment, otherwise to the activity; a host that
        // does not implement WorkLoadCallback makes this cast throw ClassCastException.
        mListener = (WorkLoadCallback) (getParentFragment() != null ? getParentFragment() : getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built with arguments, as newInstance
        // does.
        mClazzIds = getArguments().getLongArray("clazz");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets content, which is why it is done right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Caps the popup at screen width; a 600 px dimension on a 480 px wide screen gives 480.
        int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        if (width > screenWidth) {
            width = screenWidth;
        }

        // A fresh WindowManager.LayoutParams has height MATCH_PARENT, so the dialog takes the full
        // height at the computed width.
        getDialog().getWindow().setLayout(width, new WindowManager.LayoutParams().height);
        // Lessons reload on each resume, not only the first, so returning to the dialog shows
        // current data.
        dayLessons();
    }

    /**
     * Shows the progress on whichever pages exist, loads the lessons of activeDate, then fills the
     * list, refreshes activeItem and hides the progress on the UI scheduler.
     */
    public void dayLessons() {
        if (mLessonsFragment != null) {
            mLessonsFragment.showDefaultProgress();
        }
        if (mWorkLoadFragment != null) {
            mWorkLoadFragment.showDefaultProgress();
        }
        // The same date is passed as start and end, so one day is requested.
        Disposable myDisposable = agendaService.getDayLessons(activeDate, activeDate)
                .compose(schedulerProvider.<List<AgendaItem>>singleTransformIoToUi())
                .subscribe(new Consumer<List<AgendaItem>>() {
                    @Override
                    public void accept(List<AgendaItem> agenda) throws Exception {
                        // A null result keeps the previous list and page contents.
                        if (agenda != null) {
                            mAgendaItemList.clear();
                            mAgendaItemList.addAll(agenda);
                            if (mLessonsFragment != null) {
                                mLessonsFragment.updateList(agenda, null, false);
                            }
                        }
                        // Matching by id lets activeItem point at the reloaded object instead of
                        // one from an earlier load.
                        if (activeItem != null && agenda != null) {
                            for (AgendaItem i : agenda) {
                                if (i.getId().equals(activeItem.getId())) {
                                    activeItem = i;
                                    break;
                                }
                            }
                        }

                        if (mLessonsFragment != null) {
                            mLessonsFragment.hideDefaultProgress();
                        }
                        if (mWorkLoadFragment != null) {
                            mWorkLoadFragment.hideDefaultProgress();
                        }
                    }
                }, OkHttpUtils.newErrorMessageHandler(getContext()));
        compositeDisposable.add(myDisposable);
    }

    @Override
    public void getNextDate() {

    }

    @Override
    public void getPreviousDate() {

    }

    @Override
    public void onAgendaItemClicked(AgendaItem item) {
        // Kept so the next reload can replace it with fresh data by id.
        activeItem = item;
        mListener.onItemSelected(mClazzIds, item, activeDate, true);
    }

    @Override
    public boolean isMultipleDaysEnabled() {
        // Tells the lessons page this dialog shows one day at a time.
        return false;
    }


    /**
     * Builds two pages, lessons at 0 and workload at 1, each created once and kept in the outer
     * fields so dayLessons and onSelectDate can reach them.
     */
    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // The lessons page receives its items through the DataHelper singleton rather
                    // than the bundle, with "loaded" set to true.
                    if (mLessonsFragment == null) {
                        AgendaListLessonsFragment lessonsFragment = new AgendaListLessonsFragment();
                        Bundle args = new Bundle();
                        DataHelper.INSTANCE.setAgendaItems(mAgendaItemList);
                        args.putBoolean("loaded", true);
                        lessonsFragment.setArguments(args);
                        mLessonsFragment = lessonsFragment;
                    }
                    fragment = mLessonsFragment;
                    break;
                case 1:
                    if (mWorkLoadFragment == null) {
                        AgendaWorkLoadFragment workLoadFragment = new AgendaWorkLoadFragment();
                        Bundle args = new Bundle();
                        // The workload page starts with the current activeDate as yyyyMMdd and the
                        // class ids.
                        args.putString("date", DateFormatters.yyyyMMdd.format(activeDate));
                        args.putLongArray("classIds", mClazzIds);
                        workLoadFragment.setArguments(args);
                        mWorkLoadFragment = workLoadFragment;
                    }
                    fragment = mWorkLoadFragment;
                    break;

            }
            // A position other than 0 or 1 would return null; getCount limits positions to those
            // two.
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Restored pages skip getItem, so the fields are taken from the instance in use.
            if (position == 0) {
                mLessonsFragment = (AgendaListLessonsFragment) item;
            } else if (position == 1) {
                mWorkLoadFragment = (AgendaWorkLoadFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Lessons is the fallback title for any other position.
            String title = getString(R.string.lessons);
            switch (position) {
                case 0:
                    title = getString(R.string.lessons);
                    break;
                case 1:
                    title = getString(R.string.AGENDA_TITLE_WORKLOAD);
                    break;
            }
            return title;
        }
    }

    /**
     * Stores the class ids under "clazz", the key onCreate reads back.
     */
    public static DeadlineFragment newInstance(long[] clazzIds) {
        DeadlineFragment fragment = new DeadlineFragment();
        Bundle args = new Bundle();
        args.putLongArray("clazz", clazzIds);
        fragment.setArguments(args);
        return fragment;
    }

}
