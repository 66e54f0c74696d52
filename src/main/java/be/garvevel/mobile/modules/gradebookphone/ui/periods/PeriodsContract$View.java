/*
 * Declares the view side of the period screen. Loaded rows arrive through the LCEE data callback
 * as one mixed List<Object> of period and report entries. Each show method passes everything the
 * next screen needs, and the fragment turns each one into an activity launch.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.List;

public interface PeriodsContract$View extends MvpLceeView<List<Object>> {
    /**
     * Carries the gradebook setup response, pupils, courses and gradebooks along with the report,
     * so the report screen gets them as extras.
     */
    void showReports(
        GradebookContext gradebookContext,
        SharedGradebook sharedGradebook,
        InitGradebookResponseObject initGradebookResponseObject,
        List<Pupil> pupils,
        List<Course> courses,
        List<GradebookAdapter.IGradebook> gradebooks,
        Report report
    );

    /**
     * Takes a ProjectContext, which no other show method takes; the fragment passes it as a
     * Parcelable extra.
     */
    void showProjectPeriod(
        ProjectContext projectContext,
        GradebookContext gradebookContext,
        SharedGradebook sharedGradebook,
        InitGradebookResponseObject initGradebookResponseObject,
        Period period
    );

    void showEvaluationPeriod(
        GradebookContext gradebookContext,
        SharedGradebook sharedGradebook,
        InitGradebookResponseObject initGradebookResponseObject,
        List<Pupil> pupils,
        Period period,
        List<Course> courses
    );
}
