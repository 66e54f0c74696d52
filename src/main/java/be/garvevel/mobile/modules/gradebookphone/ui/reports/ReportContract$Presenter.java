/*
 * Contract the report list screen uses to drive its presenter; results come back through
 * ReportContract$View.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

/**
 * Loads one report's results per course for the gradebook's pupils, and opens a result to edit
 * its comment. init must run before the other calls.
 */
public interface ReportContract$Presenter extends MvpPresenter<ReportContract$View> {

    /**
     * Receives the report fragment's arguments unchanged; the shared gradebook is not among them.
     */
    void init(GradebookContext gradebookContext, InitGradebookResponseObject initGradebookObject, ArrayList<Pupil> pupils, ArrayList<Course> courses, ArrayList<GradebookAdapter.IGradebook> gradebooks, Report report);

    /**
     * ReportFragment calls this on every resume, passing false only the first time.
     */
    void loadReport(boolean pullToRefresh);

    /**
     * Takes the tapped cell together with the course report that contains it.
     */
    void openReportCell(CourseReport courseReport, ReportCell reportCell);
}
