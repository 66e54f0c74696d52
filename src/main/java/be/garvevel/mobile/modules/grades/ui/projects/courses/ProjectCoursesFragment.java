/*
 * Shows the project courses of one period for one pupil in a swipe-to-refresh list with dividers
 * and sticky headers from ProjectCourseAdapter. The period and pupil id come from the arguments;
 * loadData turns the icon size into a served size and asks the presenter, which answers through
 * setData, showContent, showEmpty, stopRefresh or a failure call. A tap goes from the adapter to
 * presenter.openCourse and back to showCourse, which uses the host Listener if onAttach obtained
 * one.
 */
package be.garvevel.mobile.modules.grades.ui.projects.courses;

import android.content.Context;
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
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.grades.adapters.ProjectCourseAdapter;
import be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectDetailActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

/**
 * Project course list for one period, grouped by template; a tap on a course goes through the
 * presenter and back to showCourse, as on the evaluation course list.
 */
public class ProjectCoursesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<Course>, ProjectCoursesContract$View, ProjectCoursesContract$Presenter> implements ProjectCoursesContract$View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;

    public ProjectCourseAdapter mAdapter;
    public Period mPeriod;
    public Listener mListener;
    public int mPupilId;

    /**
     * The "period" and "studentID" keys must match the ones read back in onCreate.
     */
    public static ProjectCoursesFragment newInstance(Period period, int pupilID) {
        // newInstance is the way to pass the period and pupil id; a fragment built without these
        // arguments fails in onCreate.
        final ProjectCoursesFragment instance = new ProjectCoursesFragment();
        final Bundle args = new Bundle();
        args.putSerializable("period", period);
        args.putInt("studentID", pupilID);
        instance.setArguments(args);
        return instance;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        mPeriod = (Period) arguments.getSerializable("period");
        mPupilId = arguments.getInt("studentID");

        // The adapter is made in onCreate, before any view exists, so the same adapter and its
        // course list are reattached if the view is recreated.
        mAdapter = new ProjectCourseAdapter(getContext());
        mAdapter.mListener = new ProjectCourseAdapter.Listener() {
            @Override public void onCourseClick(Course course) {
                // Taps go through the presenter rather than straight to showCourse, so they are
                // dropped while no view is attached.
                presenter.openCourse(course);
            }
        };
    }

    /**
     * Without a host Listener, showCourse opens a separate activity.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The result of setListener is cast to Listener; a result of another type throws
            // ClassCastException and leaves mListener null, and a null result also gives null.
            mListener = (Listener) setListener();
        } catch (ClassCastException e) {
            mListener = null;
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // contentView is the SwipeRefreshLayout from the base class; the fragment registers itself
        // as its refresh listener, and setRefreshLayout gets a listener that reloads with
        // pullToRefresh true.
        contentView.setOnRefreshListener(this);
        setRefreshLayout(contentView, new RefreshListener() {
            @Override public void onRefresh() {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        mRecyclerView.setAdapter(mAdapter);
        // The sticky header decoration is built on the same adapter that supplies the rows, so
        // headers follow the adapter's data.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));

        setEmptyView(
            ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADES_NO_EVALUATIONS), true, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The retry shows a non-pull loading state, then forces a reload, which the
                    // presenter may answer with only a simulated refresh if the last real request
                    // is recent.
                    showLoading(false);
                    loadData(true);
                }
            }
        );
    }

    @Override public void setData(List<Course> courses) {
        // The adapter's own list is cleared and refilled rather than replaced, and the whole list
        // is redrawn.
        contentView.setRefreshing(false);
        mAdapter.mCourses.clear();
        mAdapter.mCourses.addAll(courses);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void stopRefresh() {
        contentView.setRefreshing(false);
    }

    @Override public ProjectCoursesContract$Presenter createPresenter() {
        return getApplicationComponent().projectCoursesPresenter();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is not forced, so it always sends a request.
        loadData(false);
    }

    /**
     * The project grade icons are asked at 24dp in this screen's pixels.
     */
    @Override public void loadData(boolean pullToRefresh) {
        // The cast truncates. Worked examples: density 2.0 gives 48 pixels and getIconSize returns
        // 48; density 1.5 gives 36 and returns 48; density 4.0 gives 96 and returns 128; density
        // 1.33 gives 31.92, truncated to 31, which returns 32.
        int iconPixels = (int) (24 * getResources().getDisplayMetrics().density);
        presenter.loadCourses(pullToRefresh, mPupilId, mPeriod, ProjectCoursesPresenter.getIconSize(iconPixels));
    }

    /**
     * With a host listener the course opens in its detail pane; otherwise on its own screen.
     */
    @Override public void showCourse(Course course) {
        if (mListener != null) {
            mListener.onItemSelected(course);
        } else {
            startActivity(ProjectDetailActivity.newIntent(getContext(), course));
        }
    }

    public interface Listener {
        void onItemSelected(Course course);
    }
}
