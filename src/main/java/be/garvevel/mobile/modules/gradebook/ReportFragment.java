/*
 * Shows one course report's grades in a sticky-header grid that scrolls in step with the pupil
 * grid of MainReportFragment, and lets the user edit open reports through a ReportGradePopup. A
 * click creates the popup if none is showing and then selects the row. The selection handler sends
 * the chosen cell, its pupil and the class, report and course names to the popup with result code
 * 1. The popup returns an edited cell through mGradeReceiverToFragment, which calls
 * onReceiveGrade. That method moves the selection to the next cell, redraws, and posts the cell to
 * the gradebook repository, marking it in error if saving fails.
 */
package be.garvevel.mobile.modules.gradebook;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;

import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookReportGradeAdapter;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;
import be.garvevel.mobile.services.responses.ServiceCallback;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.ReportGradePopup;
import be.garvevel.widget.dialogs.DialogHelper;

import com.jess.ui.TwoWayAdapterView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReportFragment extends BaseFragment implements IReportGradeReceiver {

    public static final String logTag = ReportFragment.class.getName();
    /**
     * Read from the "report" argument in onCreate; onCreateView and both listeners use it without
     * a null check, so the fragment needs that argument.
     */
    public CourseReport report;
    public StickyGridHeadersTwoWayGridView gridViewGrades;
    public GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();

    public ReportGradePopup reportGradePopup;
    /**
     * Pupils of the report keyed by pupil id, filled in onCreate so that a selected cell's pupil
     * is found by a map lookup.
     */
    public HashMap<Long, Pupil> pupilsDict = new HashMap<>();
    /**
     * Receives edited cells from the popup and hands them to onReceiveGrade; it is passed to each
     * new popup.
     */
    public ReportGradeReceiver mGradeReceiverToFragment;
    /**
     * The popup's own receiver, taken when a popup is created; it is null until the first click,
     * and selected cells are forwarded to it.
     */
    public ReportGradeReceiver mGradeReceiverToPopup;
    /**
     * Grid position of the selected row; -1 until something is selected.
     */
    public int selectedPos = -1;
    /**
     * Cell index behind selectedPos as given by the adapter; onReceiveGrade only advances the
     * selection while this is zero or more.
     */
    public int showingGrade = -1;
    public LinearLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.sendDataToGoogleAnalytics("Gradebook reports");

        Bundle b = getArguments();
        if (b != null && b.containsKey("report")) {
            report = (CourseReport) b.getSerializable("report");
            for (Pupil p : report.getPupils()) {
                pupilsDict.put(p.getPupilId(), p);
            }

            // A Handler made without a looper uses the current thread's looper, which is the main
            // thread in onCreate, so results from the popup are delivered there.
            mGradeReceiverToFragment = new ReportGradeReceiver(new Handler());
            mGradeReceiverToFragment.mReceiver = this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gradebook_report, container, false);

        ((TextView) view.findViewById(R.id.gradebook_report_course)).setText(report.getCourseName());

        gridViewGrades = (StickyGridHeadersTwoWayGridView) view.findViewById(R.id.gradebook_gridview_report_grades);
        emptyView = (LinearLayout) view.findViewById(R.id.gradebook_report_empty);

        gridViewGrades.setScrollingCacheEnabled(false);
        gridViewGrades.setNumColumns(1);
        gridViewGrades.setHorizontalSpacing(1);
        gridViewGrades.setVerticalSpacing(1);
        gridViewGrades.setRowHeight(getResources().getDimensionPixelSize(R.dimen.gradebook_cell_height));
        gridViewGrades.setOnItemClickListener(gradeClickListener);

        gridViewGrades.setOnItemSelectedListener(gradeSelectedListener);

        // A grade of -1 marks the report as unusable: show the empty view instead of the grid
        boolean showEmpty = true;
        // showEmpty turns false as soon as one cell holds -1; a report with no cells keeps it
        // true.
        for (ReportCell cell : report.getReportCells()) {
            if (cell.getGrade() != null && cell.getGrade().floatValue() == -1.0F) {
                showEmpty = false;
                break;
            }
        }
        // Example: with cells graded 7 and -1, showEmpty becomes false, so the empty view is
        // attached and the check below sets no adapter, leaving the empty view to show.
        if (report.getReportCells().isEmpty() || !showEmpty) {
            gridViewGrades.setEmptyView(emptyView);
        }
        // The adapter is set only when the report has no label errors and no -1 cell; otherwise
        // the grid is left without one.
        if (report.getLabelErrorClasses().size() == 0 && showEmpty) {
            gridViewGrades.setAdapter(new GradebookReportGradeAdapter(getActivity(), 0, report));
        }
        // The grids are linked in both directions so scrolling either one moves the other; the
        // static gridViewPupils must already exist when this view is created.
        gridViewGrades.addVerticalSynced(MainReportFragment.gridViewPupils);
        MainReportFragment.gridViewPupils.addVerticalSynced(gridViewGrades);
        gridViewGrades.fullScroll(View.FOCUS_UP);

        return view;
    }

    public TwoWayAdapterView.OnItemSelectedListener gradeSelectedListener = new TwoWayAdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(TwoWayAdapterView<?> parent, View view, int position, long id) {
            // Selection does nothing for a closed report, a negative id, or a null parent or view.
            if (parent == null || view == null || !report.isOpen() || id < 0) return;

            int numColumns = gridViewGrades.getNumColumns();
            selectedPos = position;
            // translatePosition maps a grid position to a cell index, and a negative index means
            // the row holds no cell, as with a header row, so the method calls itself one row
            // further on. Example: with one column, if position 4 has no cell it retries at 5.
            showingGrade = gridViewGrades.mAdapter.translatePosition(selectedPos).mPosition;
            if (showingGrade < 0) {
                onItemSelected(parent, view, selectedPos += numColumns, id);
                return;
            }

            ReportCell grade = (ReportCell) gridViewGrades.getItemAtDelegatePosition(showingGrade);
            if (grade == null) return;
            // A cell without a pupil id sends a null pupil to the popup.
            Pupil pupil = grade.getPupilID() != null ? pupilsDict.get(grade.getPupilID()) : null;
            String courseName = report.getCourseName();
            String reportName = report.getReportName();
            // The class name comes from the report's class-name lookup, keyed by the cell's source
            // class id.
            String className = report.getClazzNames().get(grade.getSourceClassID());

            Bundle b = new Bundle();
            b.putSerializable("gradeIn", grade);
            b.putSerializable("PupilIn", pupil);
            b.putString("ClazzNameIn", className);
            b.putString("ReportNameIn", reportName);
            b.putString("CourseNameIn", courseName);

            // Code 1 hands the cell to the popup for editing; before the first click no popup
            // exists, so only a short toast is shown.
            if (mGradeReceiverToPopup != null) {
                mGradeReceiverToPopup.send(1, b);
            } else {
                String msg = "COULD NOT SAVE: ";
                Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        @Override
        public void onNothingSelected(TwoWayAdapterView<?> parent) {
            // When the grid loses its selection, a popup dialog that is still open is closed.
            if (reportGradePopup != null && reportGradePopup.dialog != null && reportGradePopup.dialog.isShowing())
                reportGradePopup.dialog.dismiss();
        }
    };

    // On click, request focus on row.
    public TwoWayAdapterView.OnItemClickListener gradeClickListener = new TwoWayAdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
            Objects.requireNonNull(parent);
            Objects.requireNonNull(view);

            StickyGridHeadersTwoWayGridView gridView = (StickyGridHeadersTwoWayGridView) parent;

            if (!report.isOpen()) return;

            // While the popup is open, a click only moves the selection, and onItemSelected then
            // sends the new cell to that same popup.
            if (reportGradePopup != null && reportGradePopup.dialog != null && reportGradePopup.dialog.isShowing()) {
                gridViewGrades.requestFocusFromTouch();
                gridViewGrades.setSelectionInt(position);
                return;
            }

            // A new popup is built with the report's rating mode and maximum input length. Its
            // receiver is stored before setSelectionInt, so the onItemSelected call that follows
            // can reach it.
            reportGradePopup = new ReportGradePopup(getActivity(), report.isRating(), report.getMaxLength(), mGradeReceiverToFragment);
            mGradeReceiverToPopup = reportGradePopup.mGradeReceiverToPopup;
            gridViewGrades.requestFocusFromTouch();
            gridViewGrades.setSelectionInt(position);

        }
    };

    @Override
    public void onReceiveGrade(int resultCode, Bundle resultData) {
        // The selection steps one row per column ahead, wraps to the start through the modulo, and
        // skips rows without a cell. Example: with 10 items and one column, selectedPos 9 gives
        // (9+1)%10 = 0; if position 0 has no cell, the loop moves on to 1.
        if (showingGrade >= 0) {
            int totalAdapterItems = gridViewGrades.getCount();
            int numColumns = gridViewGrades.getNumColumns();
            selectedPos = (selectedPos + numColumns) % totalAdapterItems;
            while (gridViewGrades.translatePosition(selectedPos) < 0) {
                selectedPos += numColumns;
            }
            gridViewGrades.requestFocusFromTouch();
            gridViewGrades.setSelectionInt(selectedPos);
        }
        // The returned cell is cleared of its error mark and redrawn before the save, so the new
        // value shows at once.
        ReportCell grade = (ReportCell) resultData.get("gradeIn");
        grade.setError(false);
        ((GradebookReportGradeAdapter) gridViewGrades.getWrappedAdapter()).notifyDataSetChanged();
        // Saving runs through the repository; the callback decides whether the cell stays clean or
        // is marked in error.
        gradebookService.postSaveReportInfo(report, grade, new ServiceCallback() {
            @Override
            public void onSuccess(Object data) {
                GradebookStatusCodeStringResponse resp = (GradebookStatusCodeStringResponse) data;
                // A 202 status means the report has been closed. The user is only told so, and the
                // dialog buttons do nothing. Nothing is shown once the user has left the screen.
                if (resp.getStatusCode() == 202) {
                    if (isActivityDead()) return;
                    DialogHelper.showPositiveDialog(getContext(), 0, null, getString(R.string.GRADEBOOK_CLOSED_REPORT), getString(android.R.string.ok), false, new DialogHelper.SimpleDialogCallbacks() {
                        @Override
                        public void onPositiveClick(DialogInterface dialogInterface) {
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialogInterface) {
                        }

                        @Override
                        public void onNeutralClick(DialogInterface dialogInterface) {
                        }
                    });
                } else if (resp.getResponse() != null) {
                    try {
                        // The reply body is parsed as JSON, and only its integer "state" is read.
                        JSONObject object = new JSONObject(resp.getResponse());
                        if (object.has("state")) {
                            int state = object.getInt("state");
                            // On state 1 the grid is refreshed again. Any other state and a
                            // response without "state" are left without feedback; JSON errors
                            // are only logged.
                            if (state == 1) {
                                ((GradebookReportGradeAdapter) gridViewGrades.getWrappedAdapter()).notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                } else {
                    // An error reply comes here without a body: the save failed.
                    onFailure(resp.getStatusCode());
                }
            }

            @Override
            public void onFailure(final int errorCode) {
                // The cell keeps what was entered, marked as not saved, and the user is told. The
                // callback may come on another thread, so this runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // grade is the same cell object taken from resultData, so its error flag
                        // shows in the grid after the refresh.
                        grade.setError(true);
                        ((GradebookReportGradeAdapter) gridViewGrades.getWrappedAdapter()).notifyDataSetChanged();
                        SMSCResponseHandler.showErrorMessage(getContext(), errorCode);
                    }
                });
            }
        });
    }

}
