/*
 * Shows a project's pupils in a list with sticky class headers and a project header row, reloading
 * them on pull-to-refresh or from the empty view. The five arguments are injected in onCreate and
 * handed to the presenter in onViewCreated, and the first load runs in onActivityCreated, so the
 * presenter is initialised before it queries. Taps in the adapter go to the presenter, which calls
 * back setData, showGrades or showProject; the last two start new activities with the values
 * passed through.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils;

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
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebookphone.adapters.ProjectPupilRecyclerAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.ProjectEvaluationActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The pupils of one project under their class headers; a pupil opens their category grades, the
 * project header opens the project's editor.
 */
@FragmentWithArgs
public class PupilsFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<Pupil>, PupilsContract$View, PupilsContract$Presenter> implements PupilsContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by FragmentArgs.inject in onCreate from the bundle PupilsActivity builds.
     */
    @Arg
    public Period mPeriod;
    @Arg
    public Project mProject;
    @Arg
    public ProjectContext mProjectContext;
    @Arg
    public SharedGradebook mSharedGradebook;
    @Arg
    public Template mTemplate;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in onCreate, before any view exists, so the same adapter is reused when the view is
     * recreated; it holds the project for its header row and a listener that forwards taps to the
     * presenter.
     */
    public ProjectPupilRecyclerAdapter mAdapter;

    @NonNull
    @Override
    public PupilsContract$Presenter createPresenter() {
        return getApplicationComponent().pupilsPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        mAdapter = new ProjectPupilRecyclerAdapter();
        // The adapter gets the project directly; the header row at position 0 stands for it.
        mAdapter.mProject = mProject;
        mAdapter.mListener = new ProjectPupilRecyclerAdapter.Listener() {
            @Override
            public void onPupilClicked(Pupil pupil) {
                // The tapped pupil goes to the presenter, which fetches settings and categories
                // before showGrades runs.
                presenter.loadGrades(pupil);
            }

            @Override
            public void onProjectClicked(Project project) {
                presenter.loadProject(project);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must come before any load; the first load only starts in onActivityCreated, after
        // this method.
        presenter.init(mProjectContext, mSharedGradebook, mPeriod, mTemplate, mProject);

        contentView.setOnRefreshListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        // The adapter also serves as the header source for the sticky decoration.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        // The empty view's action shows the non-refresh loading state first; the reload then
        // passes true, so the presenter calls showLoading(true) as well.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADEBOOK_NO_PUPILS), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is not a pull-to-refresh, so the presenter shows the full loading state.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadData(final boolean pullToRefresh) {
        presenter.loadPupils(pullToRefresh);
    }

    /** Position 0 is the project header row, so an empty Pupil stands before the pupils. */
    @Override
    public void setData(final List<Pupil> data) {
        contentView.setRefreshing(false);
        mAdapter.mEntries.clear();
        mAdapter.mEntries.add(new Pupil());
        // Example: three pupils give four entries, the header placeholder plus the three, and
        // notifyDataSetChanged redraws them all.
        mAdapter.mEntries.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGrades(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Pupil pupil, GradebookConfig gradebookConfig, TemplateFilter currentFilter, ArrayList<Category> categories, Project project) {
        // The keys are the ones ProjectGradesActivity reads.
        final Intent intent = new Intent(getContext(), ProjectGradesActivity.class);
        // ProjectContext is both Parcelable and Serializable, as its use in PupilsActivity shows,
        // so the cast picks the Parcelable putExtra overload; without it the call would be
        // ambiguous.
        intent.putExtra("ARG_GRADEBOOK_PROJECT_CONTEXT", (Parcelable) projectContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_PERIOD", period);
        intent.putExtra("ARG_TEMPLATE", template);
        intent.putExtra("ARG_PUPIL", pupil);
        intent.putExtra("ARG_GRADEBOOK_CONFIG", gradebookConfig);
        intent.putExtra("ARG_CURRENT_FILTER", currentFilter);
        // Categories need their own ArrayList method, which is why the presenter copies them into
        // an ArrayList.
        intent.putParcelableArrayListExtra("ARG_CATEGORIES", categories);
        intent.putExtra("ARG_PROJECT", project);
        startActivity(intent);
    }

    @Override
    public void showProject(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Project project) {
        // Opens the project's evaluation screen with the values from init and the project the
        // presenter chose.
        startActivity(ProjectEvaluationActivity.newIntent(getContext(), projectContext, sharedGradebook, period, template, null, project));
    }
}
