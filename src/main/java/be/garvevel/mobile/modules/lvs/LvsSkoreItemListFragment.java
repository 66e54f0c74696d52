/*
 * Lists a pupil's evaluation periods, project periods and reports for one school year, with a
 * spinner in the options menu for switching years. When the activity is created and no entries are
 * held, it fetches a map from school-year label to SkoreSchoolYear through the repository, working
 * off the UI thread and delivering results on it. The first non-empty result picks a year, fills
 * the shared entry list and the year labels, and rebuilds the menu so the spinner appears.
 * Changing the spinner rebuilds entries from the cached map without a new request. Tapping a
 * period opens its course screen, tapping a report downloads it, and every subscription goes into
 * compositeDisposable.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.lvs.BaseSkoreItem;
import be.garvevel.mobile.model.lvs.Period;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.grades.helpers.DownloadReportHelper;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesActivity;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesActivity;
import be.garvevel.mobile.modules.lvs.adapters.SkoreAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.modules.lvs.responses.SkoreSchoolYear;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsSkoreItemListFragment extends BaseFragment {

    public final LvsRepository lvsRepository;
    public final SchedulerProvider schedulerProvider;

    /**
     * Shared with the adapter and refilled in place, always in the order eval periods, project
     * periods, reports; click handling indexes this list by row position.
     */
    public List<BaseSkoreItem> mEntries = new ArrayList<>();
    public List<String> mSchoolYears = new ArrayList<>();
    /**
     * Null until the first non-empty load sets it to the map's first key; after that it survives
     * refreshes, so a reload keeps the chosen year.
     */
    public String mCurrentSchoolYear;
    public Pupil mPupil;
    public SkoreAdapter mAdapter;
    /**
     * Null until the first successful load; the spinner listener reads it, and the spinner only
     * exists once a load has set mShowMenu.
     */
    public Map<String, SkoreSchoolYear> mSchoolYearMap;

    public StickyListHeadersListView mListView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public ProfileListener mProfileListener;
    /**
     * Stays false until the first non-empty load, so the spinner menu item is hidden before then.
     */
    public boolean mShowMenu;

    public LvsSkoreItemListFragment() {
        lvsRepository = Application.getInstance().appComponent.lvsRepository();
        schedulerProvider = Application.getInstance().appComponent.schedulerProvider();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fragment that already holds entries skips the request and only hides the progress
        // indicator; if the held list is empty, the data is fetched again.
        if (mEntries.isEmpty()) {
            wsGetPeriodsAndReports();
        } else {
            hideDefaultProgress();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the object returned by setListener() is not a
        // ProfileListener; the header click depends on this listener.
        mProfileListener = (ProfileListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a parcelable under "pupil"; its id drives every fetch and the
        // screens opened from the list.
        mPupil = getArguments().getParcelable("pupil");
        // Built before the view exists so onCreateView can attach it; it is given the same
        // mEntries list that later loads refill.
        mAdapter = new SkoreAdapter(getContext(), mEntries);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_lvs_base_item_list, menu);

        MenuItem menuSpinner = menu.findItem(R.id.action_menu_spinner);
        // Hidden until a load has filled mSchoolYears and set mShowMenu;
        // supportInvalidateOptionsMenu then reruns this method with the flag set.
        menuSpinner.setVisible(mShowMenu);
        if (mShowMenu) {
            View view = menuSpinner.getActionView();
            Spinner spinner = view.findViewById(R.id.spinner);
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, mSchoolYears);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);

            // Finds the position of the current year in the labels; for example, with labels [A,
            // B] and current year B, index ends at 1. If no label matches, no selection is set and
            // the spinner keeps its default position.
            int index = 0;
            String currentItem = mCurrentSchoolYear;
            for (String schoolyear : mSchoolYears) {
                if (schoolyear.equals(currentItem)) {
                    spinner.setSelection(index);
                    break;
                }
                index++;
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // skips the selection event fired when the spinner is first set up
                int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each menu rebuild creates a new listener, so count starts again at zero.
                    // Later selections rebuild mEntries from the cached map in the same three-part
                    // order used by the loader.
                    if (count != 0) {
                        mCurrentSchoolYear = mSchoolYears.get(position);
                        mEntries.clear();
                        mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getEvalPeriods());
                        mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getProjectPeriods());
                        mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getReports());
                        mAdapter.setEntries(mEntries);
                        mAdapter.notifyDataSetChanged();
                    }

                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    //not needed
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentView = R.layout.fragment_list_sticky_refresh;
        View view = inflater.inflate(contentView, container, false);

        mListView = view.findViewById(R.id.list);
        mListView.setDivider(null);
        // Tapping the empty view retries the load and shows the progress indicator while it runs.
        mListView.setEmptyView(getConfiguredEmptyView(view, ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.LVS_NO_PERIODS_OR_REPORTS), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDefaultProgress();
                wsGetPeriodsAndReports();
            }
        }));
        // On narrow layouts the pupil profile header becomes row 0 of the list, which shifts every
        // entry position by one.
        if (!Application.getInstance().isWide()) {
            View headerView = LvsViewHelper.getProfileHeaderView(getContext(), mPupil, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProfileListener.onProfileClicked(mPupil);
                }
            });
            mListView.addHeaderView(headerView);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!Application.getInstance().isWide()) {
                    // Undo the header offset: a tap at row 3 maps to mEntries index 2, and a tap
                    // on the header itself gives -1 and is ignored. Wide layouts have no header,
                    // so rows map directly.
                    position--;
                    if (position < 0) {
                        return;
                    }
                }
                BaseSkoreItem baseSkoreItem = mEntries.get(position);
                if (baseSkoreItem instanceof Period) {
                    Period period = (Period) baseSkoreItem;
                    switch (baseSkoreItem.getType()) {
                        case evalPeriod:
                            // The list's Period is wrapped into the grades Period type, together
                            // with its class id, before the evaluation or project courses screen
                            // is launched.
                            EvalCoursesActivity.launch(LvsSkoreItemListFragment.this, mPupil.getId(), new be.garvevel.mobile.model.grades.Period(period, period.getSkoreClassID()));
                            break;
                        case projectPeriod:
                            ProjectCoursesActivity.launch(LvsSkoreItemListFragment.this, mPupil.getId(), new be.garvevel.mobile.model.grades.Period(period, period.getSkoreClassID()));
                            break;
                    }
                } else if (baseSkoreItem instanceof Report) {
                    Report report = (Report) baseSkoreItem;
                    DownloadUtils downloadUtils = Application.getInstance().appComponent.downloadUtils();
                    // Downloads and opens the report after its print-date check; the returned
                    // subscription is tracked so it is disposed together with the fragment's
                    // others.
                    Disposable disposable = DownloadReportHelper.downloadAndOpenReportWithPrintDateCheck(getActivity(), lvsRepository, schedulerProvider, report, mPupil, downloadUtils);
                    compositeDisposable.add(disposable);
                }
            }
        });

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        // Pull-to-refresh starts disabled; the scroll listener below turns it on only while the
        // list is at its top, so dragging down inside a scrolled list scrolls instead of
        // reloading.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                wsGetPeriodsAndReports();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_one, R.color.refresh_two, R.color.refresh_three, R.color.refresh_four);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Re-evaluated on every scroll callback, so the refresh gesture follows the list
                // position as it changes.
                boolean firstVisible = listIsAtTop(mListView);

                if (firstVisible) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        return view;
    }

    /**
     * Periods and reports wrapped in a map containing the schoolyear label as key
     */
    public final void wsGetPeriodsAndReports() {
        // The request runs through the scheduler transform, which moves the work off the UI thread
        // and delivers the result on it; both callbacks therefore touch views directly.
        Disposable disposable = lvsRepository
                .getPeriodsAndReports(mPupil.getId())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<Map<String, SkoreSchoolYear>>() {
                    @Override
                    public void accept(Map<String, SkoreSchoolYear> skoreSchoolYearMap) throws Exception {
                        mSchoolYearMap = skoreSchoolYearMap;

                        // An empty map leaves the entries, the year labels and the menu as they
                        // were; only the progress and refresh indicators are stopped.
                        if (!skoreSchoolYearMap.keySet().isEmpty()) {
                            if (mCurrentSchoolYear == null) {
                                // The default year is whichever key the returned map yields first,
                                // so the iteration order of that map decides what shows on the
                                // first load.
                                mCurrentSchoolYear = mSchoolYearMap.keySet().toArray()[0].toString();
                            }
                            // Cleared and refilled rather than replaced, so the adapter and the
                            // click handler keep working on the same list object.
                            mEntries.clear();
                            mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getEvalPeriods());
                            mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getProjectPeriods());
                            mEntries.addAll(mSchoolYearMap.get(mCurrentSchoolYear).getReports());
                            mAdapter.setEntries(mEntries);
                            mAdapter.notifyDataSetChanged();

                            // Year labels are collected only once; later refreshes update the
                            // entries but keep the spinner's first set of labels.
                            if (mSchoolYears.isEmpty()) {
                                mSchoolYears.addAll(mSchoolYearMap.keySet());

                                mShowMenu = true;
                                // Makes the activity build its options menu again, which now shows
                                // the spinner because mShowMenu is true.
                                getActivity().supportInvalidateOptionsMenu();
                            }
                        }
                        // Both outcomes stop the full-screen progress and the swipe indicator,
                        // whether the load began from the first start, the empty-view retry or a
                        // pull.
                        hideDefaultProgress();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideDefaultProgress();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // On failure the previous entries stay on screen and the error is reported
                        // through the shared response handler.
                        SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                    }
                });
        // Registered so the request can be disposed along with the fragment's other subscriptions.
        compositeDisposable.add(disposable);
    }
}
