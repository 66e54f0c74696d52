/*
 * Declares the presenter side of the period screen. The fragment calls init in onViewCreated with
 * its injected arguments, then loadPeriodsAndReports once its activity exists. After that, it
 * forwards report clicks to openReport and period clicks to openEvaluationPeriod or
 * openProjectPeriod.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;

public interface PeriodsContract$Presenter extends MvpPresenter<PeriodsContract$View> {
    void init(
        final GradebookContext gradebookContext,
        final ArrayList<Course> courses,
        final SharedGradebook sharedGradebook,
        final ArrayList<GradebookAdapter.IGradebook> gradebooks
    );

    /**
     * Expects init to have supplied the context and courses first; the fragment only calls it
     * after init.
     */
    void loadPeriodsAndReports();

    void openReport(@NonNull final Report report);

    /**
     * Called by the fragment for every period whose type is not Period.EVALUATION.
     */
    void openProjectPeriod(final Period period);

    void openEvaluationPeriod(final Period period);
}
