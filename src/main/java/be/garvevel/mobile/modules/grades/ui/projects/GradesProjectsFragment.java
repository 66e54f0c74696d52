/*
 * Hosts one project period as two child fragments in the master-detail layout: the course list for
 * the period goes on the master side and a placeholder on the detail side until a course is
 * picked. onItemSelected then swaps the detail pane for that course's project results.
 */
package be.garvevel.mobile.modules.grades.ui.projects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesFragment;
import be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;

/**
 * Master-detail host for one project period: course list on the master side, the selected
 * course's project results on the detail side.
 */
public class GradesProjectsFragment extends BaseFragment implements ProjectCoursesFragment.Listener {

    public Period mPeriod;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a Period under "period"; without arguments getArguments returns
        // null and this line throws.
        mPeriod = (Period) getArguments().getSerializable("period");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_master_detail, container, false);
        // Both panes are replaced on every view creation, so a recreated view starts again with
        // the placeholder and a new course list.
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.grey_nautilus, getString(R.string.GRADES_SELECT_COURSE)))
            .commit();
        // The course list is given pupil id 0 here.
        getChildFragmentManager().beginTransaction().replace(R.id.master, ProjectCoursesFragment.newInstance(mPeriod, 0)).commit();
        return view;
    }

    @Override public void onItemSelected(Course course) {
        getChildFragmentManager()
            .beginTransaction()
            .replace(R.id.detail, ProjectGradesFragment.newInstance(course))
            .commit();
    }
}
