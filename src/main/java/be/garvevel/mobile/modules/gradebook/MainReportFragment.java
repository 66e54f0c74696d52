/*
 * Shows a gradebook screen: a one-column pupil grid beside a pager of course reports for the
 * currently chosen report, with one footer button per report. Lifecycle callbacks set it up in
 * order: onCreate reads the arguments, onCreateView inflates and configures the pupil grid, and
 * onActivityCreated requests the report list, picks the active index, builds the footer buttons
 * and loads that report's results. Clicking a footer button changes activeReportIndex, rebuilds
 * the buttons and reloads results. The footer is disabled while a results request runs and
 * re-enabled on success or error.
 */
package be.garvevel.mobile.modules.gradebook;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookCellHelper;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookPupilAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookReportAdapter;
import be.garvevel.mobile.modules.gradebook.listeners.GradebookListener;
import be.garvevel.mobile.modules.gradebook.responses.GetReportResultsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportsResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

public class MainReportFragment extends BaseFragment {
    public static final String logTag = MainReportFragment.class.getName();
    /**
     * Static, so every instance shares it and it always holds the grid from the most recent
     * onCreateView; its verticalSyncedGrids map is reset on each results load.
     */
    public static StickyGridHeadersTwoWayGridView gridViewPupils;
    public ViewPager reportPager;
    public LinearLayout footerContent;
    /**
     * Index into mListReports of the report whose results are shown; set from the reports response
     * (clamped), then by footer clicks.
     */
    public Integer activeReportIndex;

    /**
     * Both dependencies are fetched from the application component when the fragment is
     * constructed.
     */
    public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    public GradebookContext ctx = null;
    public ArrayList<GradebookAdapter.IGradebook> mListClassesGroups = new ArrayList<>();
    public ArrayList<Course> mListCourses = new ArrayList<>();
    public ArrayList<Long> mListOwners = new ArrayList<>();
    public ArrayList<Report> mListReports = new ArrayList<>();
    public ArrayList<Pupil> mListPupils = new ArrayList<>();
    public SharedGradebook mSelectedSharedGradebook;
    public GradebookListener mGradebookListener;

    /**
     * Rebuilds the footer from scratch on every call, so selection and colours always reflect
     * activeReportIndex; e.g. with three reports and index 1, only the second button is selected
     * with white text. Closed reports get a lock icon, open ones a transparent icon of the same
     * slot.
     */
    private void showReportButtons() {
        footerContent.removeAllViews();
        Button btn;
        int i = 0;
        final int padding = getResources().getDimensionPixelSize(R.dimen.item_padding) * 2;
        for (final Report report : mListReports) {
            btn = new Button(getContext());
            btn.setPadding(padding, 0, padding, 0);
            btn.setBackgroundResource(R.drawable.button_grey_square);
            btn.setText(report.getName());

            if (i == activeReportIndex) {
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black_262626));
            }

            btn.setSelected(i == activeReportIndex);
            btn.setCompoundDrawablesWithIntrinsicBounds(report.isOpen() ? R.drawable.transparent_24dp : R.drawable.ui_lock_closed_grey_24, 0, 0, 0);
            btn.setCompoundDrawablePadding((int) Android.dpToPx(2));

            // Copies the loop counter into a final local so each listener remembers its own report
            // position.
            final int reportIndex = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    showHideProgress(R.id.progress, R.id.content, false);
                    // Deselects and disables every button at once so no second report can be
                    // clicked before the rebuild below replaces them.
                    for (int i = 0; i < footerContent.getChildCount(); i++) {
                        footerContent.getChildAt(i).setSelected(false);
                        footerContent.getChildAt(i).setEnabled(false);
                    }
                    pView.setSelected(true);
                    activeReportIndex = reportIndex;
                    // The rebuild discards the clicked view, so the new selection comes from
                    // activeReportIndex, not from pView.
                    showReportButtons();
                    loadReport();
                }
            });

            footerContent.addView(btn);
            i++;
        }
    }

    private void loadReport() {
        // An empty list or an index past the end leads to the "no periods" dialog; an index of -1
        // from the clamp in onActivityCreated also lands here because the list is then empty.
        if (mListReports.size() > 0 && activeReportIndex < mListReports.size()) {
            // Footer stays disabled until one of the two callbacks below re-enables it.
            updateFooter(false);
            showHideProgress(R.id.progress, R.id.content, false);
            final Report requestedReport = mListReports.get(activeReportIndex);
            // The request runs on the IO scheduler and its callbacks on the UI thread; the
            // subscription is kept in compositeDisposable.
            compositeDisposable.add(gradebookService.getReportResults(ctx, mListOwners, mListReports.get(activeReportIndex).getId())
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe(new Consumer<GetReportResultsResponseObject>() {
                        @Override
                        public void accept(GetReportResultsResponseObject pGetReportResultsResponseObject) throws Exception {
                            // The results are paired with the report that was requested, even if
                            // the active index changed while the request was in flight.
                            Report report = requestedReport;
                            // Combines the response with the fragment's courses, classes/groups
                            // and pupils to build one CourseReport per pager page.
                            ArrayList<CourseReport> courseReports = GradebookCellHelper.getCourseReports(pGetReportResultsResponseObject, report, mListCourses, mListClassesGroups, mListPupils);

                            // The map is created on first use and then emptied before the new
                            // adapter is set, so nothing from the previously shown report stays in
                            // it.
                            if (gridViewPupils.verticalSyncedGrids == null) {
                                gridViewPupils.verticalSyncedGrids = new HashMap<>();
                            }
                            gridViewPupils.verticalSyncedGrids.clear();
                            GradebookReportAdapter adapter = new GradebookReportAdapter(getChildFragmentManager(), courseReports);
                            // The adapter also serves as the page-change listener, and the pager
                            // jumps to the first page without animation.
                            reportPager.setAdapter(adapter);
                            reportPager.setOnPageChangeListener(adapter);
                            reportPager.setCurrentItem(0, false);
                            updateFooter(true);
                            showHideProgress(R.id.progress, R.id.content, true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable pThrowable) throws Exception {
                            // On failure the previous pager adapter stays in place; only the
                            // footer and content are restored.
                            SMSCResponseHandler.showErrorMessage(getContext(), pThrowable);
                            updateFooter(true);
                            showHideProgress(R.id.progress, R.id.content, true);
                        }
                    }));
        } else {
            DialogHelper.showPositiveDialog(getContext(), 0, getString(R.string.gradebook), getString(R.string._NO_PERIODS_), getString(android.R.string.ok), false,
                    new DialogHelper.SimpleDialogCallbacks() {
                        @Override
                        public void onPositiveClick(DialogInterface pDialogInterface) {
                            // Only the positive button acts, sending the user back to the
                            // gradebook picker.
                            mGradebookListener.showGradebookPickerDialog();
                        }

                        @Override
                        public void onNeutralClick(DialogInterface pDialogInterface) {

                        }

                        @Override
                        public void onNegativeClick(DialogInterface pDialogInterface) {

                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the footer and pager used by showReportButtons and
        // loadReport already exist.
        compositeDisposable.add(gradebookService.getReports(ctx, mSelectedSharedGradebook)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<GetReportsResponseObject>() {
                    @Override
                    public void accept(GetReportsResponseObject pGetReportsResponseObject) throws Exception {
                        // Copies the response's reports into a new list owned by this fragment.
                        mListReports = new ArrayList<>(pGetReportsResponseObject.getReports());
                        activeReportIndex = pGetReportsResponseObject.getActiveN();
                        // Clamps an out-of-range active value to the last report, e.g. 5 with
                        // three reports becomes 2; with no reports it becomes -1.
                        if (activeReportIndex >= mListReports.size()) {
                            activeReportIndex = mListReports.size() - 1;
                        }
                        showReportButtons();
                        loadReport();
                    }
                }, OkHttpUtils.newErrorMessageHandler(this.getContext())));

        // Attaches the pupil list right away, independent of the reports request.
        updatePupils(true);
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if setListener returns something that is not a
        // GradebookListener.
        mGradebookListener = (GradebookListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sendDataToGoogleAnalytics("Gradebook evaluations");

        // All of these keys must be present in the arguments; getArguments must not be null here.
        mListClassesGroups = (ArrayList<GradebookAdapter.IGradebook>) this.getArguments().getSerializable("ListClassesGroups");
        ctx = (GradebookContext) this.getArguments().getParcelable("GradebookContext");
        mListCourses = (ArrayList<Course>) this.getArguments().getSerializable("ListCourses");
        mListOwners = (ArrayList<Long>) this.getArguments().getSerializable("owners");
        mListPupils = this.getArguments().getParcelableArrayList("pupils");
        mSelectedSharedGradebook = getArguments().getParcelable("ARG_SHARED_GRADEBOOK");
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View pView = pInflater.inflate(R.layout.fragment_gradebook_report_main, pContainer, false);
        // Overwrites the shared static grid with this view's instance.
        gridViewPupils = (StickyGridHeadersTwoWayGridView) pView.findViewById(R.id.gradebook_gridview_pupils);
        gridViewPupils.setFocusable(false);
        gridViewPupils.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View pView, boolean pHasFocus) {
            }
        });
        gridViewPupils.setRowHeight(getResources().getDimensionPixelSize(R.dimen.gradebook_cell_height));
        gridViewPupils.setVerticalSpacing(1);
        gridViewPupils.setAreHeadersSticky(true);
        gridViewPupils.setScrollingCacheEnabled(false);
        // One fixed-width column whose height follows its content.
        gridViewPupils.setNumColumns(1);
        ViewGroup.LayoutParams params = gridViewPupils.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.gradebook_col1_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridViewPupils.setLayoutParams(params);

        // With false the adapter is built but not attached; attachment happens in
        // onActivityCreated.
        updatePupils(false);

        reportPager = (ViewPager) pView.findViewById(R.id.content_reports);
        footerContent = (LinearLayout) pView.findViewById(R.id.footer_gradebook_scroll_content);
        return pView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies the same enabled state to every footer button.
     */
    public final void updateFooter(boolean pEnabled) {
        for (int i = 0; i < footerContent.getChildCount(); i++) {
            footerContent.getChildAt(i).setEnabled(pEnabled);
        }
    }

    public final void updatePupils(boolean pAttach) {
        // The pupil adapter receives a null group name when no gradebook context was passed.
        String groupName = (ctx != null ? ctx.getGroupName() : null);
        GradebookPupilAdapter pupilsAdapter = new GradebookPupilAdapter(this.getContext(), 0, mListPupils, groupName, null);
        if (pAttach) {
            gridViewPupils.setAdapter(pupilsAdapter);
        }
    }
}
