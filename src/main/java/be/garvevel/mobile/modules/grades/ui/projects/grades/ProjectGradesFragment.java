/*
 * Shows one course's project grades without fetching anything: newInstance turns the course's
 * results into ProjectGrade rows and stores them in the arguments, onCreate reads them back, and
 * loadData hands them to the presenter. setData then puts the list it receives into the adapter,
 * which also supplies the sticky headers. The refresh gesture is turned off.
 */
package be.garvevel.mobile.modules.grades.ui.projects.grades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Grade;
import be.garvevel.mobile.model.grades.ProjectGrade;
import be.garvevel.mobile.modules.grades.adapters.ProjectGradeAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One course's project results, grouped per project under sticky headers; the rows come from the
 * arguments only.
 */
public class ProjectGradesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<ProjectGrade>, ProjectGradesContract$View, ProjectGradesContract$Presenter> implements ProjectGradesContract$View {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public ProjectGradeAdapter mAdapter;
    public ArrayList<ProjectGrade> mGrades;

    /**
     * The course's results become the list rows, kept in the arguments under "ARG_GRADES".
     */
    public static ProjectGradesFragment newInstance(Course course) {
        // Each result is converted together with its course; a course with no results gives an
        // empty row list.
        ArrayList<ProjectGrade> grades = new ArrayList<>();
        for (Grade grade : course.getResults()) {
            grades.add(ProjectGrade.fromGrade(grade, course));
        }
        final ProjectGradesFragment fragment = new ProjectGradesFragment();
        final Bundle args = new Bundle();
        // ArrayList is Serializable, so the list goes into the Bundle as is; the key must match
        // the read in onCreate.
        args.putSerializable("ARG_GRADES", grades);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProjectGradesContract$Presenter createPresenter() {
        return getApplicationComponent().projectGradesPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGrades(mGrades, pullToRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists, with pullToRefresh false.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGrades = (ArrayList<ProjectGrade>) getArguments().getSerializable("ARG_GRADES");
        // The adapter is made with the fragment, not the view, so a recreated view reattaches the
        // same adapter and rows.
        mAdapter = new ProjectGradeAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Nothing to fetch again: the rows come from the arguments.
        contentView.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        // Unlike the course list, this empty view gets false and no click listener, since a retry
        // could only show the same rows again.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus),
                getString(R.string.GRADES_NO_EVALUATIONS), false, null);
    }

    @Override
    public void setData(List<ProjectGrade> data) {
        // Any spinner is stopped, then the adapter's own list is cleared, refilled and redrawn in
        // full.
        contentView.setRefreshing(false);
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
