/*
 * Shows periods and reports in one list and turns clicks into navigation. Arguments are injected
 * in onCreate, which also creates the adapter and its click listener. onViewCreated binds the
 * RecyclerView, calls the presenter's init and sets up the list and empty view. onActivityCreated,
 * which runs after that, triggers the first load. The presenter answers through setData, which
 * replaces the adapter rows, and through the show methods, which start the report, project or
 * evaluation activity.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.adapters.PeriodReportAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/** Shows a fragment with a list of periods and reports */
@FragmentWithArgs
public class PeriodsFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<Object>, PeriodsContract$View, PeriodsContract$Presenter> implements PeriodsContract$View, SwipeRefreshLayout.OnRefreshListener {
    @Arg
    public GradebookContext mGradebookContext;

    @Arg
    public SharedGradebook mSharedGradebook;

    @Arg
    public ArrayList<Course> mCourses;

    @Arg
    public ArrayList<GradebookAdapter.IGradebook> mGradebooks;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in onCreate, before any view exists, so it is ready when onViewCreated attaches it
     * and when setData fills it.
     */
    public PeriodReportAdapter mAdapter;

    @NonNull
    @Override
    public PeriodsContract$Presenter createPresenter() {
        return getApplicationComponent().periodsPresenter();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This first load runs after onViewCreated has already passed the arguments to the
        // presenter through init.
        loadData(false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter's init in onViewCreated, since init receives the @Arg
        // fields this fills.
        FragmentArgs.inject(this);

        mAdapter = new PeriodReportAdapter();
        // The listener is an inner class, so each click reaches this fragment's presenter.
        mAdapter.mListener = new InternalAdapterListener();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so mRecyclerView is non-null when it is configured below.
        ButterKnife.bind(this, view);
        ((PeriodsContract$Presenter) presenter).init(mGradebookContext, mCourses, mSharedGradebook, mGradebooks);

        ((SwipeRefreshLayout) contentView).setEnabled(false);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        // The sticky header decoration takes the same adapter, so the headers follow the adapter's
        // entries.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Tapping the empty view shows the loading state and then asks the presenter to load
        // again.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADES_NO_PERIODS), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((PeriodsContract$Presenter) presenter).loadPeriodsAndReports();
    }

    /**
     * Replaces all adapter rows with the new list instead of merging, then stops any refresh
     * indicator. An empty list leaves the adapter empty.
     */
    @Override
    public void setData(final List<Object> data) {
        final List list = (List) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReports(@NonNull final GradebookContext gradebookContext,
                            @NonNull final SharedGradebook sharedGradebook,
                            @NonNull final InitGradebookResponseObject responseObject,
                            @NonNull final List<Pupil> pupils,
                            @NonNull final List<Course> courses,
                            @NonNull final List<GradebookAdapter.IGradebook> gradebooks,
                            @NonNull final Report report
    ) {
        // The lists are copied into ArrayLists so they can go in as Serializable extras.
        final Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("ARG_GRADEBOOK_CONTEXT", gradebookContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_INIT_GRADEBOOK_OBJECT", responseObject);
        intent.putExtra("ARG_PUPILS", new ArrayList<>(pupils));
        intent.putExtra("ARG_COURSES", new ArrayList<>(courses));
        intent.putExtra("ARG_GRADEBOOKS", new ArrayList<>(gradebooks));
        intent.putExtra("ARG_REPORT", report);
        startActivity(intent);
    }

    @Override
    public void showProjectPeriod(@NonNull final ProjectContext projectContext,
                                  @NonNull final GradebookContext gradebookContext,
                                  @NonNull final SharedGradebook sharedGradebook,
                                  @NonNull final InitGradebookResponseObject responseObject,
                                  @NonNull final Period period
    ) {
        final Intent intent = new Intent(getContext(), ProjectsActivity.class);
        // The cast selects the Parcelable overload of putExtra for the project context.
        intent.putExtra("ARG_GRADEBOOK_PROJECT_CONTEXT", (Parcelable) projectContext);
        intent.putExtra("ARG_GRADEBOOK_CONTEXT", gradebookContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_INIT_GRADEBOOK_OBJECT", responseObject);
        intent.putExtra("ARG_PERIOD", period);
        startActivity(intent);
    }

    @Override
    public void showEvaluationPeriod(
        @NonNull final GradebookContext gradebookContext,
        @NonNull final SharedGradebook sharedGradebook,
        @NonNull final InitGradebookResponseObject responseObject,
        @NonNull final List<Pupil> pupils,
        @NonNull final Period period,
        @NonNull final List<Course> courses
    ) {
        final Intent intent = new Intent(getContext(), EvaluationsActivity.class);
        intent.putExtra("ARG_GRADEBOOK_CONTEXT", gradebookContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_INIT_GRADEBOOK_OBJECT", responseObject);
        // Pupils go in as a Parcelable ArrayList, which needs Pupil to be Parcelable, while
        // courses go in as a Serializable ArrayList.
        intent.putParcelableArrayListExtra("ARG_PUPILS", new ArrayList<>(pupils));
        intent.putExtra("ARG_PERIOD", period);
        intent.putExtra("ARG_COURSES", new ArrayList<>(courses));
        startActivity(intent);
    }

    class InternalAdapterListener implements PeriodReportAdapter.Listener {

        @Override
        public void onReportClicked(@NonNull final Report report) {
            ((PeriodsContract$Presenter) presenter).openReport(report);
        }

        @Override
        public void onPeriodClicked(@NonNull final Period period) {
            // Only Period.EVALUATION opens the evaluation screen; any other period type goes to
            // the project screen.
            if (period.getPeriodType() == Period.EVALUATION) {
                ((PeriodsContract$Presenter) presenter).openEvaluationPeriod(period);
            } else {
                ((PeriodsContract$Presenter) presenter).openProjectPeriod(period);
            }
        }
    }
}
