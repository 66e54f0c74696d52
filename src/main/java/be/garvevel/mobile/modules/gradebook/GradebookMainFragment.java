/*
 * The gradebooks presenter is attached once the activity exists and loads the list; setData opens
 * the picker while no gradebook is open. A picked entry goes to presenter.open, and showGradebook
 * or showSharedGradebook hand over to openGradebook, which chains three requests. Their results
 * are kept in the m fields and turned into Bundle arguments each time a tab is built, so every tab
 * switch creates a fresh child fragment from the same stored data. The TAB_ constants double as
 * TabLayout positions.
 */
package be.garvevel.mobile.modules.gradebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.modules.gradebook.listeners.GradebookListener;
import be.garvevel.mobile.modules.gradebook.responses.GetPeriodsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.GradebooksContract$View;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tablet gradebook (drawer entry Gradebook on wide screens). The teacher picks one of his own
 * or shared gradebooks in a dialog (the same navigation the phone list shows, through the
 * gradebooks presenter); the gradebook is then opened (init, pupils, periods) and shown in one of
 * three tabs: the evaluations grid (GradebookFragment), the projects (ProjectsFragment) or the
 * reports (MainReportFragment). The child screens ask this fragment for the picker again through
 * GradebookListener.
 */
public class GradebookMainFragment extends BaseFragment implements GradebookListener, GradebooksContract$View {
    public static final String logTag = GradebookMainFragment.class.getName();
    /**
     * Argument key for the drawer title: newInstance stores it and onCreate reads it back.
     */
    public static final String ARG_TITLE = "ARG_TITLE";

    /**
     * Must match the order in which onCreateView adds the tabs, because the selected tab's
     * position is used directly as this index.
     */
    public static final int TAB_EVALUATIONS = 0;
    public static final int TAB_PROJECTS = 1;
    public static final int TAB_REPORTS = 2;

    /**
     * Taken from the application component when the fragment object is built, not injected.
     */
    public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();
    /**
     * Set in onCreate, and attached to this view only between onActivityCreated and onDestroyView.
     */
    public GradebooksContract$Presenter presenter;

    public String mTitle;
    public TabLayout mTabs;
    public TextView mTxtEmpty;
    /**
     * Changed only by tab selection; it starts on the evaluations tab.
     */
    public int mCurrentTab = TAB_EVALUATIONS;

    /** Every gradebook the teacher can open, as the picker lists them. */
    public List<GradebookAdapter.IGradebook> mGradebooks;
    /**
     * The picker currently built, if any. It is kept so a second request does not open another
     * picker and so it can be dismissed together with the view.
     */
    public AlertDialog mPickerDialog;

    // The open gradebook
    public GradebookContext mGradebookContext;
    /**
     * An ArrayList rather than a List because the tabs receive it through putSerializable.
     */
    public ArrayList<Course> mCourses = new ArrayList<>();
    public SharedGradebook mSharedGradebook;
    public ArrayList<GradebookAdapter.IGradebook> mListClassesGroups = new ArrayList<>();
    /**
     * Null until all three requests of an open succeed; showCurrentTab draws nothing while it is
     * null.
     */
    public InitGradebookResponseObject mInitGradebookObject;
    /**
     * An ArrayList because putParcelableArrayList needs one.
     */
    public ArrayList<Pupil> mPupils = new ArrayList<>();
    public List<Period> mPeriods = new ArrayList<>();
    /**
     * Index into mPeriods of the period the server reports as active.
     */
    public int mActivePeriodIndex;

    /**
     * The title travels in the arguments so it is still there when the system recreates the
     * fragment.
     */
    public static GradebookMainFragment newInstance(String title) {
        GradebookMainFragment fragment = new GradebookMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the title stays null, and the action bar then shows only the
        // gradebook's own title once one opens.
        mTitle = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        presenter = getApplicationComponent().gradebooksPresenter();
        // Lets this fragment contribute the picker item to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradebook_main, container, false);
        mTxtEmpty = (TextView) view.findViewById(R.id.empty_message);
        mTabs = (TabLayout) view.findViewById(R.id.tabs);
        mTabs.addTab(mTabs.newTab().setText(R.string.gradebook_tab_evaluations));
        mTabs.addTab(mTabs.newTab().setText(R.string.gradebook_tab_projects));
        mTabs.addTab(mTabs.newTab().setText(R.string.gradebook_tab_reports));
        // Selecting a tab rebuilds that tab's fragment; reselecting the current tab does nothing.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentTab = tab.getPosition();
                showCurrentTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // No gradebook is open yet: the tabs show once one is.
        mTabs.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(mTitle);
        // Attached before the first load, so the presenter's answers have a view to reach.
        presenter.attachView(this);
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        // false tells the Mosby presenter that the view is not being retained. The picker is
        // closed with the view so it does not outlive it.
        presenter.detachView(false);
        if (mPickerDialog != null && mPickerDialog.isShowing()) mPickerDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The gradebook picker is the first item; the child screens' items follow it.
        inflater.inflate(R.menu.menu_fragment_gradebook_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The picker item reopens the gradebook list; every other item falls through to the base
        // class.
        if (item.getItemId() == R.id.action_menu_gradebooks) {
            showGradebookPickerDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // GradebookListener
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Lists the gradebooks to choose from; they are fetched first when not loaded yet.
     */
    @Override
    public void showGradebookPickerDialog() {
        // With no list yet, or an empty one, the tap starts a refresh instead. The picker then
        // opens from setData, but only if no gradebook is open.
        if (mGradebooks == null || mGradebooks.isEmpty()) {
            loadData(true);
            return;
        }
        // Keeps a second picker from being stacked over one already on screen.
        if (mPickerDialog != null && mPickerDialog.isShowing()) return;

        final GradebookAdapter adapter = new GradebookAdapter(getContext(), mGradebooks);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // Cancel has no listener, so it only closes the dialog.
        mPickerDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.GRADEBOOK_MY_GRADEBOOKS)
                .setView(listView)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The dialog is dismissed first, then the entry is opened according to its runtime type;
        // entries of any other type are ignored.
        listView.setOnItemClickListener((parent, v, position, id) -> {
            mPickerDialog.dismiss();
            Object item = adapter.getItem(position);
            if (item instanceof SharedGradebook) {
                presenter.open((SharedGradebook) item);
            } else if (item instanceof Clazz) {
                presenter.open((Clazz) item);
            } else if (item instanceof Group) {
                presenter.open((Group) item);
            }
        });
        mPickerDialog.show();
    }

    // GradebooksContract$View
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGradebooks(pullToRefresh);
    }

    @Override
    public void setData(List<GradebookAdapter.IGradebook> gradebooks) {
        // Replaced on every load and kept for later pickers.
        mGradebooks = gradebooks;
        // A gradebook already open stays on screen; otherwise the teacher picks one.
        if (mGradebookContext == null) {
            showGradebookPickerDialog();
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // Both loading styles show the same default progress.
        showDefaultProgress();
    }

    @Override
    public void showContent() {
        hideDefaultProgress();
        mTxtEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showContentWithoutAnimation() {
        showContent();
    }

    @Override
    public void showEmpty() {
        hideDefaultProgress();
        // The empty message is hidden again by showContent or by a successful open.
        mTxtEmpty.setText(R.string.GRADEBOOK_NO_GRADEBOOKS);
        mTxtEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        hideDefaultProgress();
        // The context check skips the message once the fragment is no longer attached.
        if (getContext() != null) SMSCResponseHandler.showErrorMessage(getContext(), throwable);
    }

    @Override
    public void showWebserviceFailure(int statusCode) {
        hideDefaultProgress();
        if (getContext() != null) SMSCResponseHandler.showErrorMessage(getContext(), statusCode);
    }

    @Override
    public void showPatienceProgressDialog() {
        showDefaultProgressDialog();
    }

    @Override
    public void showNoCoursesFoundMessage() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.GRADEBOOK_NO_COURSES_FOUND)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showCoursesPicker(final List<Course> courses) {
        // Reuses the phone screen's static course picker and passes it this fragment's presenter.
        GradebooksFragment.showCoursesPicker(requireContext(), courses, presenter);
    }

    @Override
    public void showGradebook(String title, GradebookContext gradebookContext, List<Course> courses, List<GradebookAdapter.IGradebook> gradebooks) {
        // An own gradebook has no shared gradebook, so null is passed for it.
        openGradebook(title, gradebookContext, courses, null, gradebooks);
    }

    @Override
    public void showSharedGradebook(String title, SharedGradebook sharedGradebook, GradebookContext gradebookContext, List<Course> courses, List<SharedGradebook> sharedGradebooks) {
        // The shared list is copied into a list of the picker's item type, which SharedGradebook
        // must implement for this to compile.
        openGradebook(title, gradebookContext, courses, sharedGradebook, new ArrayList<GradebookAdapter.IGradebook>(sharedGradebooks));
    }

    // Opening a gradebook
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Loads what every tab needs, in the phone's order: the init data (owners, comment codes,
     * project context), then the pupils, then the periods; then shows the current tab.
     */
    public final void openGradebook(String title, GradebookContext gradebookContext, List<Course> courses,
                                    SharedGradebook sharedGradebook, List<GradebookAdapter.IGradebook> gradebooks) {
        // Stored first, because the success handler compares against it to detect a newer open.
        mGradebookContext = gradebookContext;
        mCourses = new ArrayList<>(courses);
        mSharedGradebook = sharedGradebook;
        mListClassesGroups = new ArrayList<>(gradebooks);
        // Cleared at once, so showCurrentTab builds nothing from the previous gradebook's init
        // data while this one loads.
        mInitGradebookObject = null;
        // The chain keeps this call's course list even if another open reassigns mCourses in the
        // meantime.
        final ArrayList<Course> openCourses = mCourses;
        // A one-element array, because a lambda can capture only effectively final locals; the
        // chain writes the init result into it for the success handler.
        final InitGradebookResponseObject[] loadedInit = new InitGradebookResponseObject[1];
        // Filled by the chain and moved into mPupils only on success, so a failed or outdated open
        // leaves the stored pupils alone.
        final ArrayList<Pupil> loadedPupils = new ArrayList<>();
        // Example: drawer title "Gradebook" and gradebook "3A" give "Gradebook - 3A"; without a
        // drawer title the gradebook title stands alone.
        setActionBarTitle(mTitle != null && title != null ? mTitle + " - " + title : title);

        showDefaultProgress();
        // The requests run one after another, since the pupils call needs the owners returned by
        // init and the periods call starts only once the pupils have arrived. Any failure skips
        // the remaining steps and reaches the error handler. The subscription is held in the base
        // fragment's compositeDisposable.
        compositeDisposable.add(gradebookService
                .initGradebook(DataHelper.getCurrentTeacherId(sharedGradebook), openCourses, gradebookContext)
                .flatMap(init -> {
                    loadedInit[0] = init;
                    return gradebookService.getPupilsInContext(gradebookContext, init.getOwners(), openCourses);
                })
                .flatMap(pupils -> {
                    loadedPupils.addAll(pupils);
                    return gradebookService.getPeriods(gradebookContext, openCourses, sharedGradebook);
                })
                .compose(schedulerProvider.<GetPeriodsResponseObject>singleTransformIoToUi())
                .subscribe(periodsResponse -> {
                    // A reference check: if another gradebook was opened while this chain ran,
                    // this result is dropped and the newer chain fills the fields.
                    if (mGradebookContext != gradebookContext) return;
                    mInitGradebookObject = loadedInit[0];
                    mPupils = loadedPupils;
                    mPeriods = periodsResponse.getPeriods();
                    mActivePeriodIndex = periodsResponse.getActiveN();
                    hideDefaultProgress();
                    mTxtEmpty.setVisibility(View.GONE);
                    mTabs.setVisibility(View.VISIBLE);
                    // Rebuilds whichever tab was chosen before, now showing the new gradebook.
                    showCurrentTab();
                }, throwable -> {
                    hideDefaultProgress();
                    SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                }));
    }

    /**
     * Every period, as copies standing for their evaluation or project part (closed ones too: the
     * tabs show them locked), and the index of the server's active period in them.
     */
    public final ArrayList<Period> periodsOfKind(boolean evaluation, int[] activeIndex) {
        // The copies keep the length and order of mPeriods, so the server's index still points at
        // the same period. With three periods and an active index of 1, both kinds get the second
        // copy.
        ArrayList<Period> periods = new ArrayList<>();
        for (Period period : mPeriods) {
            periods.add(Period.newPeriod(period, evaluation));
        }
        // The caller passes a one-element array to receive the index alongside the returned list.
        activeIndex[0] = mActivePeriodIndex;
        return periods;
    }

    public final void showCurrentTab() {
        // Does nothing until a gradebook is fully loaded; the success handler in openGradebook
        // calls it again.
        if (mGradebookContext == null || mInitGradebookObject == null) return;
        Fragment fragment;
        if (mCurrentTab == TAB_PROJECTS) {
            fragment = newProjectsFragment();
        } else if (mCurrentTab == TAB_REPORTS) {
            fragment = newReportsFragment();
        } else {
            fragment = newEvaluationsFragment();
        }
        // replace drops the previous tab's fragment, so every switch builds the tab anew from the
        // stored fields. commit applies the change later rather than immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.gradebook_main_container, fragment).commit();
    }

    public final Fragment newEvaluationsFragment() {
        int[] active = new int[1];
        ArrayList<Period> periods = periodsOfKind(true, active);
        // Maps course id to course name; a duplicate id keeps the last course's name.
        HashMap<Long, String> courseNames = new HashMap<>();
        for (Course course : mCourses) {
            courseNames.put(course.getId(), course.getName());
        }
        // Maps pupil id to pupil, next to the full list; a duplicate id keeps the last pupil.
        HashMap<Long, Pupil> pupilsDict = new HashMap<>();
        for (Pupil pupil : mPupils) {
            pupilsDict.put(pupil.getPupilId(), pupil);
        }

        // Every argument is stored under a plain string key, so the key spelled here is the only
        // name the receiving fragment can read it by.
        Bundle args = new Bundle();
        args.putParcelable("GradebookContext", mGradebookContext);
        args.putSerializable("ListCourses", mCourses);
        args.putSerializable("courseNames", courseNames);
        // The owners are copied into an ArrayList, which is Serializable, whatever list type the
        // init result returns.
        args.putSerializable("owners", new ArrayList<>(mInitGradebookObject.getOwners()));
        args.putSerializable("gradeInfoOptions", mInitGradebookObject.getGradeInfoOptions());
        args.putParcelableArrayList("pupils", mPupils);
        args.putSerializable("pupilsDict", pupilsDict);
        args.putParcelableArrayList("periods", periods);
        args.putSerializable("activePeriod", active[0]);
        args.putParcelable("ARG_SHARED_GRADEBOOK", mSharedGradebook);
        GradebookFragment fragment = new GradebookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final Fragment newProjectsFragment() {
        int[] active = new int[1];
        ArrayList<Period> periods = periodsOfKind(false, active);
        // The init result's project context gets the active period and the current teacher before
        // the tab is built; when it is null, the tab receives null.
        ProjectContext projectContext = mInitGradebookObject.getContextHandshake();
        if (projectContext != null) {
            // The index is checked against the list, so with no periods the period id is left as
            // it was. For example, an active index of 0 with an empty list sets nothing.
            if (active[0] < periods.size()) projectContext.setPeriodId(periods.get(active[0]).getId());
            projectContext.setTeacherId(DataHelper.getCurrentTeacherId(mSharedGradebook));
        }
        Bundle args = new Bundle();
        args.putSerializable("projectContext", projectContext);
        args.putParcelableArrayList("periods", periods);
        ProjectsFragment fragment = new ProjectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final Fragment newReportsFragment() {
        Bundle args = new Bundle();
        // Only the reports tab receives the list of gradebooks handed over with this open.
        args.putSerializable("ListClassesGroups", mListClassesGroups);
        args.putParcelable("GradebookContext", mGradebookContext);
        args.putSerializable("ListCourses", mCourses);
        args.putSerializable("owners", new ArrayList<>(mInitGradebookObject.getOwners()));
        args.putParcelableArrayList("pupils", mPupils);
        args.putParcelable("ARG_SHARED_GRADEBOOK", mSharedGradebook);
        MainReportFragment fragment = new MainReportFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
