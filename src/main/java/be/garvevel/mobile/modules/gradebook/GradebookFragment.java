/*
 * Shows a gradebook as three grids kept in line: evaluation headers across the top, pupils down
 * the left, and one grade cell per pupil and evaluation, with a footer row of period buttons.
 * onCreate reads the context, pupils, periods and active period index from the arguments,
 * onCreateView sets up the grids and first adapters, and onActivityCreated calls initGradebook,
 * which loads the active period through wsGetEvaluationsAndGrades and rebuilds the adapters from
 * the result. Tapping a grade opens a keyboard dialog whose results return through onReceiveGrade,
 * which saves changed grades and then moves the selection a row down or up. selectedPos and
 * showingGrade hold the shared selection state, and a saved or deleted evaluation event reloads
 * the period.
 */
package be.garvevel.mobile.modules.gradebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.events.GradebookEvaluationSavedDeletedEvent;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.EvaluationsColumns;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookEvaluationAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookGradeAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookPupilAdapter;
import be.garvevel.mobile.modules.gradebook.dialogs.EvaluationGradeKeyboardDialog;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.modules.gradebook.listeners.GradebookListener;
import be.garvevel.mobile.modules.gradebook.usecase.SaveGradesUseCase;
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveDialogFragmentBuilder;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationDialogFragmentBuilder;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import com.jess.ui.TwoWayAdapterView;
import com.squareup.otto.Subscribe;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GradebookFragment extends BaseFragment implements IGradeReceiver {
    public static final String logTag = GradebookFragment.class.getName();
    /**
     * Repository and scheduler are taken from the application component when the fragment object
     * is constructed, so the Application instance must already exist by then.
     */
    public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    public StickyGridHeadersTwoWayGridView gridViewGrades;
    public StickyGridHeadersTwoWayGridView gridViewPupils;
    public StickyGridHeadersGridView gridViewEvaluations;
    public HorizontalScrollView gridScrollView;
    public LinearLayout footerContent;
    /**
     * When true, the next successful load scrolls the grids back to the top left and clears the
     * flag; when false, the load keeps the scroll position by realigning the grade grid with the
     * pupil grid.
     */
    public boolean resetGrid = true;

    /**
     * Source position of the grade last selected in the grade grid, or -1 until a grade is
     * selected; showNextGrade and showPreviousGrade do nothing while it is negative.
     */
    public int showingGrade = -1;
    /**
     * Grid position of the selected grade cell, header cells included; moving one row down or up
     * adds or subtracts the column count.
     */
    public int selectedPos = -1;

    /**
     * Index into mListPeriods of the period being shown; it comes from the arguments and changes
     * when the footer button of another period is tapped.
     */
    public Integer activePeriodIndex;

    public GradebookContext ctx = null;
    public ArrayList<Course> mListCourses = new ArrayList<Course>();
    public ArrayList<Long> mListOwners = new ArrayList<Long>();
    public ArrayList<Period> mListPeriods = new ArrayList<Period>();
    public ArrayList<Pupil> mListPupils = new ArrayList<Pupil>();
    public ArrayList<Column> mListColumns = new ArrayList<Column>();
    public ArrayList<Evaluation> mListEvaluations = new ArrayList<Evaluation>();
    /**
     * After a load this holds one grade per pupil and evaluation, built pupil by pupil and, within
     * each pupil, in evaluation order.
     */
    public ArrayList<Grade> mListGrades = new ArrayList<Grade>();
    public HashMap<Long, String> mMapCourseNames = new HashMap<Long, String>();
    /**
     * Grade info options, handed unchanged to each keyboard dialog.
     */
    public LinkedHashMap<String, Option> mMapGradeInfoOptions = new LinkedHashMap<String, Option>();
    /**
     * Pupils by id, used to attach the pupil to a selected grade and to name the pupil in save
     * error messages.
     */
    public HashMap<Long, Pupil> mMapPupilsDict = new HashMap<Long, Pupil>();
    /**
     * Positional competences, replaced on every load and passed to the evaluation dialog when an
     * existing evaluation is opened.
     */
    public HashMap<Long, List<Component>> mMapPosComps = new HashMap<>();

    public GradebookEvaluationAdapter mEvaluationAdapter;
    public GradebookGradeAdapter mGradeAdapter;
    public GradebookPupilAdapter mPupilAdapter;
    public EvaluationGradeKeyboardDialog evalKeyb;
    /**
     * Delivers keyboard dialog results to onReceiveGrade, since this fragment is set as its
     * receiver in onCreate.
     */
    public GradeReceiver mGradeReceiver;
    /**
     * Receiver of the most recent keyboard dialog; selection changes send it the selected grade,
     * pupil and evaluation with result code 1. It stays null until the first grade is tapped.
     */
    public GradeReceiver mGradeAndPupilReceiver;
    public GradebookListener mGradebookListener;

    public SharedGradebook mSelectedSharedGradebook = null;
    /**
     * Set only after a load succeeds, so it is null before the first load; the menu item
     * visibility and grade saving read it.
     */
    public Period mCurrentPeriod;

    /**
     * Otto subscriber: any saved or deleted evaluation clears both adapters and reloads the active
     * period from the top, so added or removed evaluation columns and their grades appear.
     */
    @Subscribe
    public void evaluationSavedEvent(GradebookEvaluationSavedDeletedEvent gradebookEvaluationSavedEvent) {
        this.mEvaluationAdapter.clear();
        this.mGradeAdapter.clear();
        this.resetGrid = true;
        wsGetEvaluationsAndGrades();

    }

    /**
     * Runs when the grade grid selection changes, whether from a tap, from setSelectionInt in the
     * click listener or from the next/previous moves; it highlights the grade and sends it, with
     * its pupil and evaluation, to the keyboard dialog.
     */
    public TwoWayAdapterView.OnItemSelectedListener gradeSelectedListener = new TwoWayAdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(TwoWayAdapterView<?> gridView, View view, int position, long id) {
            if (gridView == null || view == null)
                return;

            if (id < 0)
                return;

            int columns = gridViewGrades.getNumColumns();
            selectedPos = position;

            // translatePosition maps the grid position, which counts header cells, to the
            // adapter's source position; the code treats a negative result as a header cell.
            showingGrade = gridViewGrades.mAdapter.translatePosition(selectedPos).mPosition; //source position

            // On a header the selection moves one row down by adding the column count and the
            // handler runs again; with 5 columns, position 3 becomes 8. selectedPos is updated in
            // place so later next/previous moves start from the new row.
            if (showingGrade < 0) { // skip header
                onItemSelected(gridView, view, selectedPos += columns, id);
            } else {
                Grade grade = (Grade)gridViewGrades.getItemAtDelegatePosition(showingGrade);
                if (grade != null) {
                    Evaluation eval = getEvaluationByGrade(grade);
                    if (eval != null) {
                        Pupil pupil = Pupil.getPupil(grade.getPupilID(), mListPupils);
                        // A pupil who is not a member of the grade's evaluation gets no highlight
                        // and nothing is sent; a grade with no matching evaluation skips this
                        // check.
                        if (!eval.containsMember(pupil)) {
                            return;
                        }
                    }
                    // Only one grade is highlighted at a time: every flag is cleared before the
                    // selected one is set and the adapter redraws.
                    for (Grade it : mListGrades)
                        it.setSelected(false);
                    grade.setSelected(true);
                    mGradeAdapter.notifyDataSetChanged();

                    // The pupil comes from the id map; a grade without a pupil id sends a null
                    // pupil.
                    Pupil p = grade.getPupilID() != null ? mMapPupilsDict.get(grade.getPupilID()) : null;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gradeIn", grade);
                    bundle.putSerializable("PupilIn", p);
                    Evaluation e = null;
                    // Same lookup as getEvaluationByGrade; when no evaluation has the grade's ref
                    // id the bundle simply has no EvaluationIn entry.
                    for (Evaluation evaluation : mListEvaluations) {
                        if(grade.getRefID().equals(evaluation.getRefId())) {
                            e = evaluation;
                            break;
                        }
                    }
                    if (e != null) {
                        bundle.putSerializable("EvaluationIn", e);
                    }
                    // The receiver belongs to the keyboard dialog, so nothing is sent until a tap
                    // on a grade has created one.
                    if (mGradeAndPupilReceiver != null) {
                        mGradeAndPupilReceiver.send(1, bundle);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(TwoWayAdapterView<?> parent) {
            // Closes the keyboard when the grid loses its selection while the dialog is still
            // showing.
            if (evalKeyb != null && evalKeyb.dialog != null && evalKeyb.dialog.isShowing()) evalKeyb.dismiss();
        }
    };

    /**
     * Called right after selectedPos has moved: when the grade there belongs to an evaluation that
     * does not include its pupil, it steps once more in the same direction and returns true so the
     * caller skips its own selection; otherwise it returns false. Consecutive non-member cells are
     * passed through the recursive calls.
     */
    public final boolean containsNextPreviousMember(boolean next) {
        // Reads the grade at the source position of selectedPos; the grade and its ref id must be
        // non-null for getEvaluationByGrade.
        Grade grade = (Grade)gridViewGrades.getItemAtDelegatePosition(gridViewGrades.translatePosition(selectedPos));
        Evaluation eval = getEvaluationByGrade(grade);
        if (eval != null) {
            Pupil pup = Pupil.getPupil(grade.getPupilID(), mListPupils);
            if (!eval.containsMember(pup)) {
                // not part of group evaluation, go to next/previous member
                if (next) {
                    showNextGrade();
                } else {
                    showPreviousGrade();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search returning the first evaluation whose ref id equals the grade's, or null when
     * none does; the grade's ref id must be non-null.
     */
    public final Evaluation getEvaluationByGrade(Grade grade) {
        for (Evaluation evaluation : mListEvaluations) {
            if(grade.getRefID().equals(evaluation.getRefId())) {
                return evaluation;
            }
        }
        return null;
    }

    /**
     * Tapping an evaluation header opens its properties, but does nothing while the active period
     * is closed.
     */
    public TwoWayAdapterView.OnItemClickListener evalClickListener = new TwoWayAdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

            if (!mListPeriods.get(activePeriodIndex).isOpen()) {
                return;
            }

            Evaluation eval = (Evaluation)gridViewEvaluations.getItemAtPosition(position);
            // In a group context (group id above zero) a virtual evaluation only shows an
            // information dialog instead of its properties.
            if (ctx.getGroupId() > 0 && eval.isVirtual()) {
                DialogHelper.showPositiveDialog(getContext(), 0, getString(R.string._PROPERTIES), getString(R.string.gradebook_virtual_evaluation), getContext().getResources().getString(android.R.string.ok), true, null);
            } else {
                // Opens the evaluation dialog with the current columns, courses and positional
                // competences; the add action passes true at the boolean argument with a new
                // evaluation, while this call passes false with an existing one.
                EvaluationDialogFragmentBuilder builder = new EvaluationDialogFragmentBuilder(eval, ctx, mListColumns, mListCourses, mMapPosComps, false, mCurrentPeriod, DataHelper.getCurrentTeacherId(mSelectedSharedGradebook));
                EvaluationDialogFragment evalDlg = new EvaluationDialogFragment();
                evalDlg.setArguments(builder.mArguments);
                evalDlg.show(getFragmentManager().beginTransaction(), "dialog");
            }
        }
    };


    /**
     * A tap on a grade either just moves the selection while the keyboard is open, or opens a new
     * keyboard dialog placed at the tapped cell.
     */
    public TwoWayAdapterView.OnItemClickListener gradeClickListener = new TwoWayAdapterView.OnItemClickListener() {

        @SuppressLint("WrongViewCast")
        @Override
        public void onItemClick(TwoWayAdapterView<?> adapterView, View view,
                                int position, long id) {

            // While the keyboard shows, the tap only moves the selection; the selection listener
            // then sends the new grade to the same dialog.
            if (evalKeyb != null && evalKeyb.dialog != null && evalKeyb.dialog.isShowing()) {
                gridViewGrades.requestFocusFromTouch();
                gridViewGrades.setSelectionInt(position);
                return;
            }

            HorizontalScrollView horzScroller = null;
            StickyGridHeadersTwoWayGridView gridGrades = (StickyGridHeadersTwoWayGridView) adapterView;
            // Horizontal centre of the tapped cell within the grid; a cell from left 200 to right
            // 260 gives 30 + 200 = 230.
            int centerX = ((view.getRight() - view.getLeft()) / 2) + view.getLeft();
            int scrollX = 0;
            // The horizontal scroller is taken three parents above the grid; if any of those
            // levels is missing, scrollX stays 0.
            if (gridGrades.getParent() != null && gridGrades.getParent().getParent() != null && gridGrades.getParent().getParent().getParent() != null)
                horzScroller = (HorizontalScrollView) gridGrades.getParent().getParent().getParent();
            if (horzScroller != null) {
                scrollX = horzScroller.getScrollX();
            }
            // Adds the pupil column width, which sits left of the grade grid, and subtracts the
            // horizontal scroll; with a 150 px column and 100 px scroll the example becomes 230 +
            // 150 - 100 = 280.
            centerX += getResources().getDimensionPixelSize(R.dimen.gradebook_col1_width) - scrollX;

            evalKeyb = new EvaluationGradeKeyboardDialog(getActivity(), mGradeReceiver, centerX, mMapGradeInfoOptions, mCurrentPeriod, new EvaluationGradeKeyboardDialog.Listener() {
                @Override
                public void onDismiss() {
                    // The keyboard is closed: no grade stays highlighted.
                    for (Grade it : mListGrades)
                        it.setSelected(false);
                    mGradeAdapter.notifyDataSetChanged();
                }
            });
            // Keeps the new dialog's receiver so the selection listener can feed it grades.
            mGradeAndPupilReceiver = evalKeyb.mGradeAndPupilReceiver;

            // Selecting after the dialog exists makes the selection listener send the tapped grade
            // to it.
            gridViewGrades.requestFocusFromTouch();
            gridViewGrades.setSelectionInt(position);


        }
    };

    /**
     * Creates the grade receiver before anything else so keyboards opened later report back here,
     * then reads all gradebook data from the arguments under the keys the creator of this fragment
     * must use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.sendDataToGoogleAnalytics("Gradebook evaluations");

        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so results arrive there.
        mGradeReceiver = new GradeReceiver(new Handler());
        mGradeReceiver.mReceiver = this;

        ctx = getArguments().getParcelable("GradebookContext");
        mListCourses = (ArrayList<Course>) getArguments().getSerializable("ListCourses");
        mMapCourseNames = (HashMap<Long, String>) getArguments().getSerializable("courseNames");
        mListOwners = (ArrayList<Long>) getArguments().getSerializable("owners");
        mMapGradeInfoOptions = (LinkedHashMap<String, Option>) getArguments().getSerializable("gradeInfoOptions");
        mListPupils = getArguments().getParcelableArrayList("pupils");

        mMapPupilsDict = (HashMap<Long, Pupil>) getArguments().getSerializable("pupilsDict");
        mListPeriods = getArguments().getParcelableArrayList("periods");
        activePeriodIndex = (Integer) getArguments().getSerializable("activePeriod");
        mSelectedSharedGradebook = getArguments().getParcelable("ARG_SHARED_GRADEBOOK");
    }

    /**
     * The second menu item is visible only for a loaded, open period; after setting mCurrentPeriod
     * the load calls invalidateOptionsMenu so this runs again.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_gradebook, menu);
        MenuItem item = menu.getItem(1);
        item.setVisible(mCurrentPeriod != null && mCurrentPeriod.isOpen());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The add action asks the server for a new evaluation in the active period, then opens a blank
     * evaluation (max 10, counted, not public) in the evaluation dialog with the components from
     * the response.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int actionItemId = item.getItemId();
        if (actionItemId == R.id.action_menu_add) {
            // With no periods there is no period id to request with, so a notice is shown instead.
            if (mListPeriods.size() > 0) {
                // The request is tracked in compositeDisposable, runs through the io-to-UI
                // transformer, and failures go to the shared error message handler.
                compositeDisposable.add(
                        gradebookService
                                .requestNewEvaluation(ctx, mListOwners, mListPeriods.get(activePeriodIndex).getId())
                                .compose(schedulerProvider.singleTransformIoToUi())
                                .subscribe(newEvaluationResponseObject -> {
                                    Evaluation eval = new Evaluation();
                                    eval.setMax(10.0f);
                                    eval.setPeriodId(mListPeriods.get(activePeriodIndex).getId());
                                    eval.setCount(true);
                                    eval.setPublic(false);
                                    EvaluationDialogFragmentBuilder builder = new EvaluationDialogFragmentBuilder(eval, ctx, mListColumns, mListCourses, newEvaluationResponseObject.getComponents(), true, mCurrentPeriod, DataHelper.getCurrentTeacherId(mSelectedSharedGradebook));
                                    EvaluationDialogFragment evalDlg = new EvaluationDialogFragment();
                                    evalDlg.setArguments(builder.mArguments);
                                    evalDlg.show(getFragmentManager().beginTransaction(), "dialog");
                                }, OkHttpUtils.newErrorMessageHandler(getContext()))
                );
            } else {
                new AlertDialog.Builder(getActivity()).setTitle(R.string.app_name).setMessage(R.string.gradebook_no_periods)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets up the three grids, links vertical scrolling of pupils and grades, and builds first
     * adapters from the argument lists; the grade data itself is loaded later by initGradebook.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gradebook, container, false);

        gridScrollView = (HorizontalScrollView) view.findViewById(R.id.content_period);

        gridViewGrades = (StickyGridHeadersTwoWayGridView) view.findViewById(R.id.gradebook_gridview_grades);
        gridViewPupils = (StickyGridHeadersTwoWayGridView) view.findViewById(R.id.gradebook_gridview_pupils);
        gridViewEvaluations = (StickyGridHeadersGridView) view.findViewById(R.id.gradebook_gridview_evaluations);

        gridViewGrades.setOnItemClickListener(gradeClickListener);
        gridViewGrades.setOnItemSelectedListener(gradeSelectedListener);
        // The pupil grid cannot take focus, so focus and selection stay with the grade grid.
        gridViewPupils.setFocusable(false);
        gridViewPupils.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Sync is registered both ways so scrolling either grid scrolls the other, keeping pupil
        // names level with their grade rows.
        gridViewGrades.addVerticalSynced(gridViewPupils);
        gridViewPupils.addVerticalSynced(gridViewGrades);

        // Both grids use the same row height so their rows line up.
        gridViewPupils.setRowHeight(getResources().getDimensionPixelSize(R.dimen.gradebook_cell_height));
        gridViewGrades.setRowHeight(getResources().getDimensionPixelSize(R.dimen.gradebook_cell_height));

        gridViewPupils.setVerticalSpacing(1);
        gridViewGrades.setHorizontalSpacing(1);
        gridViewGrades.setVerticalSpacing(1);

        gridViewPupils.setAreHeadersSticky(true);
        gridViewEvaluations.setAreHeadersSticky(false);
        gridViewGrades.setAreHeadersSticky(true);

        gridViewEvaluations.setScrollingCacheEnabled(false);
        gridViewPupils.setScrollingCacheEnabled(false);
        gridViewGrades.setScrollingCacheEnabled(false);

        // The grade grid starts with zero columns; updateGridViews sets one column per evaluation.
        gridViewGrades.setNumColumns(0);
        gridViewPupils.setNumColumns(1);

        // The pupil column width is the same dimension the click listener adds when placing the
        // keyboard.
        ViewGroup.LayoutParams params = gridViewPupils.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.gradebook_col1_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridViewPupils.setLayoutParams(params);

        updateEvaluations();
        updateGrades();
        // false only builds the pupil adapter; initGradebook attaches a new one later.
        updatePupils(false);
        updateGridViews();

        // footerContent must be assigned before initFooterPeriods, which fills it with one button
        // per period.
        footerContent = (LinearLayout) view.findViewById(R.id.footer_gradebook_scroll_content);
        initFooterPeriods();
        return view;
    }

    /**
     * initGradebook runs here, after onCreateView has created the footer and the adapters it
     * clears.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        initGradebook();
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mGradebookListener = (GradebookListener)  setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the screen: attaches a new pupil adapter, clears the footer and both adapters,
     * rebuilds the period buttons and loads the active period. A closed-period notice also calls
     * it to reload.
     */
    public final void initGradebook() {
        updatePupils(true);
        footerContent.removeAllViews();
        mEvaluationAdapter.clear();
        mGradeAdapter.clear();

        initFooterPeriods();
        initPeriod();
    }

    /**
     * Adds one button per period in list order; the active one is selected with white text, the
     * others use dark text, and closed periods get a lock icon.
     */
    public final void initFooterPeriods() {
        footerContent.removeAllViews();
        // Horizontal padding is twice the item padding; vertical padding is zero.
        final int padding = 2 * getResources().getDimensionPixelSize(R.dimen.item_padding);
        int i = 0;
        for (final Period pd : mListPeriods) {
            Button btn = new Button(getContext());
            btn.setPadding(padding, 0, padding, 0);
            btn.setBackgroundResource(R.drawable.button_grey_square);
            btn.setText(pd.getName());
            btn.setSelected(i == activePeriodIndex);
            if (i == activePeriodIndex) {
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black_262626));
            }

            if (!pd.isOpen()) {
                btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grade_cell_lock, 0, 0, 0);
                btn.setCompoundDrawablePadding((int)Android.dpToPx(2));
            }

            // index holds this button's period position for the click handler; i moves on
            // afterwards.
            final int index = i++;
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A click shows progress and disables every period button; the load re-enables
                    // them through updateFooter(true) on success and on error.
                    showHideProgress(R.id.progress, R.id.content, false);
                    for (int k = 0; k < footerContent.getChildCount(); k++) {
                        footerContent.getChildAt(k).setSelected(false);
                        footerContent.getChildAt(k).setEnabled(false);
                    }
                    v.setSelected(true);

                    // Tapping the active period reloads it in place; tapping another switches
                    // activePeriodIndex, loads that period and rebuilds the buttons so selection
                    // and colours follow the new index.
                    if (activePeriodIndex == index) {
                        mEvaluationAdapter.clear();
                        mGradeAdapter.clear();
                        resetGrid = true;
                        wsGetEvaluationsAndGrades();
                    } else {
                        activePeriodIndex = index;
                        initPeriod();
                        initFooterPeriods();
                    }

                }
            });

            footerContent.addView(btn);
        }
    }

    /**
     * Loads the active period when the index lies inside the list; with no periods or an index
     * past the end, a dialog is shown whose OK reopens the gradebook picker.
     */
    public final void initPeriod() {
        if (mListPeriods.size()> 0 && activePeriodIndex < mListPeriods.size()) {
            mEvaluationAdapter.clear();
            mGradeAdapter.clear();
            resetGrid = true;
            wsGetEvaluationsAndGrades();
        } else {
            DialogHelper.showPositiveDialog(getContext(), 0, getString(R.string.gradebook), getString(R.string._NO_PERIODS_), getString(android.R.string.ok), false, new DialogHelper.SimpleDialogCallbacks() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    mGradebookListener.showGradebookPickerDialog();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                }

                @Override
                public void onNeutralClick(DialogInterface dialog) {
                }
            });
        }
    }

    /**
     * Loads evaluations, grades, presences, archives and positional competences for the active
     * period and rebuilds the grids from them. Period buttons stay disabled while the request
     * runs; success fills the grid with one grade per pupil per evaluation, and failure shows an
     * error message.
     */
    public final void wsGetEvaluationsAndGrades() {
        updateFooter(false);
        showDefaultProgress();
        compositeDisposable.add(
                gradebookService
                        .getEvaluationsAndGradesInContext(ctx, mListOwners, mListPeriods.get(activePeriodIndex).getId())
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(evaluationsAndGrades -> {
                            // Zet CUMUL
                            DataHelper.INSTANCE.setCumulEnabled(evaluationsAndGrades.isCumulEnabled());
                            // Get archive
                            mPupilAdapter.mArchives = evaluationsAndGrades.getArchive(mListPupils);
                            // The archive per pupil goes to the pupil adapter and is redrawn
                            // straight away.
                            mPupilAdapter.notifyDataSetChanged();

                            // Get evaluations
                            mListEvaluations.clear();
                            mListEvaluations.addAll(evaluationsAndGrades.getEvaluations());
                            // Column count and grid width are set from the number of loaded
                            // evaluations.
                            updateGridViews();
                            EvaluationsColumns evaluationsColumnsPair =
                                    DataHelper.setFormulasAndColumnNames(mListEvaluations, mMapCourseNames);
                            // mListEvaluations and mListColumns are pointed at new lists from the
                            // DataHelper result, and updateEvaluations then builds a new adapter
                            // over the evaluation list.
                            mListEvaluations = new ArrayList<>(evaluationsColumnsPair.getEvaluations());
                            mListColumns = new ArrayList<>(evaluationsColumnsPair.getColumns());
                            updateEvaluations();

                            // Get grades
                            mListGrades.clear();
                            List<Grade> grades = evaluationsAndGrades.getGrades(mListPupils);
                            // Presences are keyed by ref id and pupil id joined with an
                            // underscore, so ref 12 and pupil 345 give "12_345"; the same key is
                            // built for each cell below.
                            Map<String, GradePresence> presenceMap = new HashMap<String, GradePresence>();
                            for (GradePresence presence : evaluationsAndGrades.getPresence()) {
                                presenceMap.put(presence.getRefID() + "_" + presence.getPupilID(), presence);
                            }
                            // One grade per pupil and evaluation, existing grades are reused
                            List<Grade> enrichedGrades = new ArrayList<Grade>();
                            Long currentClassId = null;
                            for (Pupil pupil : mListPupils) {
                                if (!pupil.getClassId().equals(currentClassId)) {
                                    currentClassId = pupil.getClassId();
                                }
                                // Evaluations are walked in list order for each pupil, so 20
                                // pupils and 6 evaluations give 120 grades.
                                for (Evaluation evaluation : mListEvaluations) {
                                    GradePresence presence = presenceMap.get(evaluation.getRefId() + "_" + pupil.getPupilId());
                                    Long classId = pupil.getClassId();
                                    Grade grade = new Grade();
                                    boolean found = false;
                                    // A server grade matches on ref id, class id and pupil id, and
                                    // when several match the last one is kept; a match without a
                                    // max takes the evaluation's max.
                                    for (Grade existing : grades) {
                                        if (evaluation.getRefId().equals(existing.getRefID()) && classId.equals(existing.getClassID())
                                                && pupil.getPupilId().equals(existing.getPupilID())) {
                                            if (existing.getMax() == null) {
                                                existing.setMax(evaluation.getMax());
                                            }
                                            grade = existing;
                                            found = true;
                                        }
                                    }
                                    // Cells without a server grade get a new grade carrying the
                                    // pupil's ids, the evaluation ref and its max, so every cell
                                    // has an object to edit.
                                    if (!found) {
                                        grade.setClassID(classId);
                                        grade.setSourceClassID(pupil.getSourceClass());
                                        grade.setRefID(evaluation.getRefId());
                                        grade.setMax(evaluation.getMax());
                                        grade.setPupilID(pupil.getPupilId());
                                    }
                                    // Presence is set on every grade and is null when the server
                                    // sent none for that pupil and evaluation.
                                    grade.setPresence(presence);
                                    enrichedGrades.add(grade);
                                }
                            }
                            mListGrades.addAll(enrichedGrades);
                            // mCurrentPeriod changes only here, once the new period's data has
                            // arrived; the menu is rebuilt so the item shown for open periods
                            // follows it.
                            mCurrentPeriod = mListPeriods.get(activePeriodIndex);
                            getActivity().invalidateOptionsMenu();
                            // The grade adapter is built after mCurrentPeriod is set because it
                            // takes that period.
                            updateGrades();

                            // Get positional competences
                            mMapPosComps.clear();
                            mMapPosComps.putAll(evaluationsAndGrades.getPosComps());

                            // A reset load scrolls back to the start in both directions. Otherwise
                            // the grade grid is shifted by the difference between its scroll and
                            // the pupil grid's: pupils at 300 and grades at 420 give 120; with the
                            // pupil grid at 0 the grades jump to the first row.
                            if (resetGrid && gridScrollView != null) {
                                gridScrollView.scrollTo(0, 0);
                                gridViewGrades.fullScroll(View.FOCUS_UP);
                                resetGrid = false;
                            } else {
                                int pupillen_pos = gridViewPupils.getRealScrollY();
                                int grades_pos = gridViewGrades.getRealScrollY();
                                int pos = grades_pos - pupillen_pos;
                                if (pos != 0) {
                                    if (pupillen_pos > 0) {
                                        gridViewGrades.doTrackMotionScroll(pos, pos, false);
                                    } else {
                                        gridViewGrades.setSelectionInt(0, false);
                                    }
                                }
                            }

                            // Re-enables the period buttons and swaps the progress views back for
                            // the content.
                            updateFooter(true);
                            showHideProgress(R.id.content_reports, R.id.content_period, true);
                            showHideProgress(R.id.progress, R.id.content, true);
                        },
                        throwable -> {
                            // On failure the error is shown and the period buttons are enabled
                            // again so another load can be started.
                            SMSCResponseHandler.showErrorMessage(GradebookFragment.this.getContext(), throwable);
                            updateFooter(true);
                            showHideProgress(R.id.content, R.id.content_period, true);
                            showHideProgress(R.id.progress, R.id.content, true);
                        })
        );
    }

    /**
     * Enables or disables every period button together, blocking period switches while a load
     * runs.
     */
    public final void updateFooter(boolean enabled) {
        for (int k = 0; k < footerContent.getChildCount(); k++) {
            footerContent.getChildAt(k).setEnabled(enabled);
        }
    }

    /**
     * Receives each result from the keyboard dialog. A changed grade in an open period is redrawn
     * at once and saved in the background; then, whatever the save does, the selection moves a row
     * down when ARG_NEXT is true and a row up otherwise.
     */
    @Override
    public void onReceiveGrade(int resultCode, Bundle resultData) {

        Grade grade = (Grade) resultData.get("gradeIn");

        // mCurrentPeriod is only set after a successful load, which has happened before any
        // keyboard can open.
        if (grade != null && grade.hasChanged() && mCurrentPeriod.isOpen()) {
            // Redrawing before the save shows the new value immediately; success redraws again.
            mGradeAdapter.notifyDataSetChanged();

            Application
                    .getInstance()
                    .appComponent
                    .saveGradesUseCase()
                    .saveGrades(grade, ctx, mSelectedSharedGradebook, new SaveGradesUseCase.Listener() {
                        @Override
                        public void success(Grade grade) {
                            mGradeAdapter.notifyDataSetChanged();
                        }

                        // On a failed save the matching cell is found by ref, class and pupil id,
                        // its previous value restored and marked as an error, and a "pupil:
                        // evaluation title" line collected for the message.
                        @Override
                        public void savingGradeFailed(Grade grade) {
                            // Oude score terugzetten
                            List<String> names = new ArrayList<String>();
                            Map<Long, String> evalNames = new HashMap<Long, String>();
                            // Evaluation ref ids mapped to titles, used to name the evaluation in
                            // the error message.
                            for (int idx = 0; idx < mEvaluationAdapter.getCount(); idx++) {
                                Evaluation e = (Evaluation) mEvaluationAdapter.getItem(idx);
                                evalNames.put(e.getRefId(), e.getTitle());
                            }

                            for (int idx = 0; idx < mGradeAdapter.getCount(); idx++) {
                                Grade g = (Grade) mGradeAdapter.getItem(idx);
                                if (g != null && g.getRefID() != null
                                        && g.getRefID().equals(grade.getRefID())
                                        && g.getClassID() != null && g.getClassID().equals(grade.getClassID())
                                        && g.getPupilID() != null && g.getPupilID().equals(grade.getPupilID())) {
                                    g.setGrade(grade.getPrevGrade());
                                    g.setError(true);
                                    Pupil p = mMapPupilsDict.get(grade.getPupilID());
                                    String str = p.getName() + ": " + evalNames.get(grade.getRefID());
                                    names.add(str);
                                    // Only the first matching cell is reverted, so at most one
                                    // line is added per failure.
                                    break;
                                }
                            }
                            mGradeAdapter.notifyDataSetChanged();

                            // The dialog lists the collected lines under the save error text.
                            if (names.size() > 0) {
                                DialogHelper.showPositiveDialog(getContext(), 0, getString(R.string.gradebook),
                                        getString(R.string.gradebook_error_save) + "\n\n" + StringUtils.join(names, "\n"), getString(android.R.string.ok), true, null);
                            }
                        }

                        // When the server reports the period closed, OK on the notice reloads the
                        // whole gradebook through initGradebook so buttons and grid reflect the
                        // closed period.
                        @Override
                        public void periodIsClosed() {
                            DialogHelper.showPositiveDialog(getContext(), 0, null, getString(R.string.GRADEBOOK_CLOSED_PERIOD), getString(android.R.string.ok), false, new DialogHelper.SimpleDialogCallbacks() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog) {
                                    initGradebook();
                                }

                                @Override
                                public void onNegativeClick(DialogInterface dialog) {
                                }

                                @Override
                                public void onNeutralClick(DialogInterface dialog) {
                                }
                            });
                        }
                    });
        }

        // The move happens for every result, including unchanged grades and closed periods.
        boolean next = resultData.getBoolean("ARG_NEXT");
        if (next) {
            showNextGrade();
        } else {
            showPreviousGrade();
        }
    }

    /**
     * Moves one row down in the same column, wrapping from the last row to the top through the
     * modulo: with 4 columns and 40 positions, 38 becomes 2. Positions that translate to a header
     * are stepped over one row at a time.
     */
    public void showNextGrade() {
        if (showingGrade >= 0) {
            int itemsCount = gridViewGrades.getCount();
            int colsCount = gridViewGrades.getNumColumns();
            selectedPos = (selectedPos + colsCount) % itemsCount;
            while (gridViewGrades.translatePosition(selectedPos) < 0) {
                selectedPos += colsCount;
            }
            if (containsNextPreviousMember(true)) return;

            gridViewGrades.requestFocusFromTouch();
            gridViewGrades.setSelectionInt(selectedPos);
        }
    }

    /**
     * Moves one row up in the same column: with 4 columns, 10 becomes 6. When the new position is
     * a header, it is advanced row by row until it reaches the last row start, itemsCount -
     * colsCount, so 2 becomes 38 with 40 positions.
     */
    public void showPreviousGrade() {
        if (showingGrade >= 0) {
            int itemsCount = gridViewGrades.getCount();
            int colsCount = gridViewGrades.getNumColumns();
            selectedPos = (selectedPos - colsCount) % itemsCount;
            if (gridViewGrades.translatePosition(selectedPos) < 0) {
                while (selectedPos<(itemsCount-colsCount)) {
                    selectedPos += colsCount;
                }
            }
            if (containsNextPreviousMember(false)) return;

            gridViewGrades.requestFocusFromTouch();
            gridViewGrades.setSelectionInt(selectedPos);
        }
    }

    /**
     * Builds a new evaluation adapter over the current mListEvaluations with the header click
     * listener and attaches it.
     */
    public final void updateEvaluations() {
        mEvaluationAdapter = new GradebookEvaluationAdapter(getContext(), 0, mListEvaluations, mMapCourseNames, evalClickListener);
        gridViewEvaluations.setAdapter(mEvaluationAdapter);
    }

    /**
     * The grade adapter takes evaluations, current period, grades and pupils, so it is rebuilt
     * after any of these fields change.
     */
    public final void updateGrades() {
        mGradeAdapter = new GradebookGradeAdapter(getContext(), 0, mListEvaluations, mCurrentPeriod, mListGrades, mMapCourseNames, mListPupils);
        gridViewGrades.setAdapter(mGradeAdapter);
    }

    /**
     * The group name comes from the context when one exists, and the archive callback opens the
     * archive dialog for the active period; with setAdapter false the adapter is only built.
     */
    public final void updatePupils(boolean setAdapter) {
        String groupName = ctx != null ? ctx.getGroupName() : null;
        mPupilAdapter = new GradebookPupilAdapter(getContext(), 0, mListPupils, groupName, new GradebookPupilAdapter.Listener() {
            @Override
            public void showArchive(Archive archive) {
                ArchiveDialogFragment archiveDlg = new ArchiveDialogFragment();
                archiveDlg.setArguments(new ArchiveDialogFragmentBuilder(archive, mListCourses, mListPeriods.get(activePeriodIndex)).mArguments);
                archiveDlg.show(getFragmentManager().beginTransaction(), "dialog");
            }
        });
        if (setAdapter) {
            gridViewPupils.setAdapter(mPupilAdapter);
        }
    }

    /**
     * The header grid and the grade grid get one column per evaluation and the same width, so
     * headers stay above their columns. Width counts one pixel of spacing per cell plus one: 80 px
     * cells and 6 evaluations give (80 + 1) * 6 + 1 = 487.
     */
    public final void updateGridViews() {
        int cellWidth = getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width);

        int nbrEv = mListEvaluations.size();
        gridViewEvaluations.setNumColumns(nbrEv);
        gridViewGrades.setNumColumns(nbrEv);

        int width = (cellWidth + 1) * nbrEv + 1;
        ViewGroup.LayoutParams params = gridViewEvaluations.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridViewEvaluations.setLayoutParams(params);

        params = gridViewGrades.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridViewGrades.setLayoutParams(params);
    }
}
