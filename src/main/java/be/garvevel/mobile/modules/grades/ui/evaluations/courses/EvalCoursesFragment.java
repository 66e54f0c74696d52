/*
 * Lists a pupil's evaluation courses for one period in a swipe-to-refresh recycler view, driven by
 * a presenter taken from the application component. The period and pupil id arrive as arguments.
 * Once the host activity exists, loadData(false) asks the presenter for the courses, which come
 * back through setData and the state methods. A course tap goes to the presenter's openCourse,
 * which calls back showCourse; that either notifies the host listener or starts a grades activity.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import android.content.Context;
import android.content.Intent;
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
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.grades.adapters.GradesCourseAdapter;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;

public class EvalCoursesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<GradesCourse>, EvalCoursesContract$View, EvalCoursesContract$Presenter> implements EvalCoursesContract$View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;

    /**
     * Created in onCreate, before the view exists, so onViewCreated can attach it to the recycler
     * view; its course list is replaced in place on each setData.
     */
    public GradesCourseAdapter mAdapter;
    public Period mPeriod;
    /**
     * Host callback for course selection; null when setListener does not yield a Listener, in
     * which case showCourse opens a separate activity instead.
     */
    public Listener mListener;
    public int mPupilId;

    /**
     * Packs the period and pupil id under the same keys onCreate reads back.
     */
    public static EvalCoursesFragment newInstance(Period period, int pupilID) {
        final EvalCoursesFragment instance = new EvalCoursesFragment();
        final Bundle args = new Bundle();
        args.putSerializable("period", period);
        args.putInt("studentID", pupilID);
        instance.setArguments(args);
        return instance;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        mPeriod = ((Period) arguments.getSerializable("period"));
        mPupilId = arguments.getInt("studentID");

        mAdapter = new GradesCourseAdapter(getContext());
        // Taps are routed through the presenter instead of being handled here, so the presenter
        // drives showCourse; long presses do nothing.
        mAdapter.mListener = new GradesCourseAdapter.Listener() {
            @Override public void onCourseClick(GradesCourse course) {
                ((EvalCoursesContract$Presenter) presenter).openCourse(course);
            }

            @Override public void onCourseLongClick(GradesCourse course) {
            }
        };
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A result that is not a Listener makes the cast throw; that case is caught and leaves
            // mListener null.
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
        // Binds mRecyclerView, which has to happen before the recycler setup below uses it.
        ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        //Swipe refresh layout
        setRefreshLayout((SwipeRefreshLayout) contentView, new RefreshListener() {
            // A pull-to-refresh forces a reload, which the presenter may answer with only a
            // simulated refresh if its data is recent.
            @Override public void onRefresh() {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        mRecyclerView.setAdapter(mAdapter);

        setEmptyView(
            ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADES_NO_EVALUATIONS), true, new View.OnClickListener() {
                // Tapping the empty view shows the loading state without the pull-to-refresh flag
                // and then forces a reload.
                @Override public void onClick(View v) {
                    showLoading(false);
                    loadData(true);
                }
            }
        );
    }

    /**
     * Clears the swipe indicator and replaces the adapter's courses with the new list; choosing
     * the empty or content state is left to the presenter, which calls it right after this.
     */
    @Override public void setData(List<GradesCourse> data) {
        final List<GradesCourse> gradesCourses = (List<GradesCourse>) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        mAdapter.mCourses.clear();
        mAdapter.mCourses.addAll(gradesCourses);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Used when the presenter skips the network request, so only the spinner ends and the current
     * list stays as it is.
     */
    @Override public void stopRefresh() {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
    }

    @Override public EvalCoursesContract$Presenter createPresenter() {
        return getApplicationComponent().evalCoursesPresenter();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes false, so the presenter records the request time and calls the
        // repository instead of faking a refresh.
        loadData(false);
    }

    /**
     * The period supplies both the period id and, through its class id, the value the presenter
     * treats as the selected year id.
     */
    @Override public void loadData(boolean pullToRefresh) {
        ((EvalCoursesContract$Presenter) presenter).loadCourses(pullToRefresh, mPupilId, mPeriod.getPeriodId(), mPeriod.getClassId());
    }

    /**
     * Called by the presenter after a course tap.
     */
    @Override public void showCourse(GradesCourse course) {
        if (mListener != null) {
            mListener.onItemSelected(course);
        } else {
            Intent intent = new Intent(getContext(), EvalGradesActivity.class);
            intent.putExtra("course", course);
            startActivity(intent);
        }
    }

    public interface Listener {
        void onItemSelected(GradesCourse course);
    }
}
