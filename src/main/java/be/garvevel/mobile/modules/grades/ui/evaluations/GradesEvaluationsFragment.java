/*
 * Hosts a master-detail screen for one grading period inside a parent fragment. The master pane
 * holds the period's course list, and the detail pane starts as an empty-state placeholder asking
 * for a course choice. When the course list reports a selection through its listener callback, the
 * detail pane is replaced by that course's grades. onCreate reads the period from the arguments,
 * and onCreateView then uses it to build the course list.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.garvevel.mobile.R;

import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesFragment;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesFragment;

import java.util.ArrayList;

public class GradesEvaluationsFragment extends BaseFragment implements EvalCoursesFragment.Listener {

    public Period mPeriod;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPeriod = (Period) getArguments().getSerializable("period");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_master_detail, container, false);
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.grey_nautilus, getString(R.string.GRADES_SELECT_COURSE)))
            .commit();
        // The pupil id passed here is 0, so the course list loads with that value for this period.
        getChildFragmentManager().beginTransaction().replace(R.id.master, EvalCoursesFragment.newInstance(mPeriod, 0)).commit();
        return view;
    }

    @Override public void onItemSelected(GradesCourse grade) {
        // The course's grades are copied into a new ArrayList before being handed to the grades
        // fragment.
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.detail, EvalGradesFragment.newInstance(new ArrayList<>(grade.getGrades())))
            .commit();
    }
}
