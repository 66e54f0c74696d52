/*
 * Shows one pupil's grades for one project as a list grouped by category, with pull-to-refresh, a
 * filter menu and links to the grade, evaluation and presences screens. onCreate injects the
 * arguments and builds the adapter, onViewCreated attaches that adapter to the bound RecyclerView,
 * and onActivityCreated starts the first load. The presenter receives the arguments through
 * loadData and answers through setData, showFilterPicker and showPresences. The fragment and the
 * presenter each keep their own copy of the current filter, and a filter picked in the dialog
 * updates both.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.events.GradebookProjectGradesSavedEvent;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectFilterAdapter;
import be.garvevel.mobile.modules.gradebookphone.adapters.ProjectCategoryGradeAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.ProjectEvaluationActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class ProjectGradesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<ProjectGrade>, ProjectGradesContract$View, ProjectGradesContract$Presenter> implements ProjectGradesContract$View, SwipeRefreshLayout.OnRefreshListener {

    @Arg
    public ArrayList<Category> mCategories;
    @Arg
    public TemplateFilter mCurrentFilter;
    @Arg
    public GradebookConfig mGradebookConfig;
    @Arg
    public Period mPeriod;
    @Arg
    public Project mProject;
    @Arg
    public ProjectContext mProjectContext;
    @Arg
    public Pupil mPupil;
    /**
     * Bound by ButterKnife in onViewCreated and cleared on unbind, so it is null outside the
     * view's lifetime.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Arg
    public SharedGradebook mSharedGradebook;
    @Arg
    public Template mTemplate;
    /**
     * Created in onCreate, before onViewCreated attaches it and before setData writes its lists.
     */
    public ProjectCategoryGradeAdapter mAdapter;

    @NonNull
    @Override
    public ProjectGradesContract$Presenter createPresenter() {
        return getApplicationComponent().gradebookProjectGradesPresenter();
    }

    /**
     * Otto delivers saved grades here; the presenter merges them into its loaded list, or fetches
     * again if none of them match.
     */
    @Subscribe
    public void gradesSaved(GradebookProjectGradesSavedEvent event) {
        presenter.updateGrades(event.grades);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The full argument set goes along on every load, so the presenter's stored context,
        // including the filter, is refreshed each time.
        presenter.loadGrades(pullToRefresh, mProjectContext, mTemplate, mPupil, mProject, mCategories, mCurrentFilter, mGradebookConfig);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setHasOptionsMenu(true);
        // false asks for the full loading state rather than the swipe spinner for this first load.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the adapter is built, because the adapter receives mProject, mTemplate
        // and mPupil.
        FragmentArgs.inject(this);
        mAdapter = new ProjectCategoryGradeAdapter(mProject, mTemplate, mPupil, new ProjectCategoryGradeAdapter.Listener() {
            @Override
            public void onClickProjectGrade(List<ProjectGrade> grades, ProjectGrade grade) {
                // The grade screen steps through the same list, starting at the tapped grade.
                Intent intent = new Intent(getContext(), ProjectGradeActivity.class);
                // The cast selects the Parcelable overload of putExtra; ProjectContext is also
                // Serializable, as the builder stores it that way.
                intent.putExtra("ARG_GRADEBOOK_PROJECT_CONTEXT", (Parcelable) mProjectContext);
                intent.putExtra("ARG_SHARED_GRADEBOOK", mSharedGradebook);
                intent.putExtra("ARG_PERIOD", mPeriod);
                intent.putExtra("ARG_TEMPLATE", mTemplate);
                intent.putExtra("ARG_PUPIL", mPupil);
                intent.putExtra("ARG_GRADEBOOK_CONFIG", mGradebookConfig);
                intent.putExtra("ARG_CURRENT_FILTER", mCurrentFilter);
                intent.putParcelableArrayListExtra("ARG_CATEGORIES", mCategories);
                intent.putExtra("ARG_PROJECT", mProject);
                // Holds whatever the presenter has at tap time: null until its rubrics request
                // succeeds, or an empty map if that request failed.
                intent.putExtra("ARG_RUBRICS_MAP", presenter.getRubricsMap());
                intent.putExtra("ARG_PROJECT_GRADE", grade);
                // Copied into an ArrayList because putParcelableArrayListExtra accepts only that
                // type.
                intent.putParcelableArrayListExtra("ARG_PROJECT_GRADE_LIST", new ArrayList<>(grades));
                startActivity(intent);
            }

            @Override
            public void onClickProjectInfo(Project project) {
                startActivity(ProjectEvaluationActivity.newIntent(getContext(), mProjectContext, mSharedGradebook, mPeriod, mTemplate, mGradebookConfig, project));
            }

            @Override
            public void onClickProjectPresencesWatch(Project project) {
                // The presenter answers through showPresences, adding the pupil it stored during
                // loadGrades.
                presenter.loadPresences(project);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_recycler_view_mvp, viewGroup, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the filter item is handled here; any other item falls through to the superclass.
        if (menuItem.getItemId() != R.id.action_menu_filter) {
            return super.onOptionsItemSelected(menuItem);
        }
        presenter.loadFilterPicker();
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        setRefreshLayout(
                (SwipeRefreshLayout) contentView, new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // true tells the presenter this is a pull-to-refresh load.
                        ProjectGradesFragment.this.loadData(true);
                    }
                });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Tapping the empty view first switches to the full loading state, then reloads.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.no_info_found), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectGradesFragment.this.showLoading(false);
                ProjectGradesFragment.this.loadData(true);
            }
        });
    }

    @Override
    public void setData(List<ProjectGrade> list) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        ProjectCategoryGradeAdapter projectCategoryGradeAdapter = mAdapter;
        // The adapter's lists are written directly, so mEntries always holds one header entry
        // followed by the grades; for example, three grades give four entries, with the header at
        // position 0, and an empty list leaves just the header.
        projectCategoryGradeAdapter.mData = list;
        projectCategoryGradeAdapter.mEntries.clear();
        // The first entry is an empty grade that serves as the list header.
        projectCategoryGradeAdapter.mEntries.add(new ProjectGrade());
        projectCategoryGradeAdapter.mEntries.addAll(projectCategoryGradeAdapter.mData);
        projectCategoryGradeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFilterPicker(final List<TemplateFilter> list, TemplateFilter templateFilter) {
        // Inflated without a parent because the dialog hosts the view.
        ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.list_view, null);
        listView.setAdapter(new ProjectFilterAdapter(getContext(), list, templateFilter));
        // The cancel button has no listener, so it only closes the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.GRADEBOOK_PROJECT_SELECT_FILTER).setView(listView).setNegativeButton(android.R.string.cancel, null).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions map straight onto list, whose first entry is the empty filter that the
                // presenter puts first.
                mCurrentFilter = (TemplateFilter) list.get(position);
                presenter.selectFilter(mCurrentFilter);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showPresences(Pupil pupil, Project project) {
        // The presences screen gets only the pupil's name and id and the project's formatted date,
        // not the project itself.
        Context context = getContext();
        Long pupilId = pupil.getUserId().longValue();
        Intent intent = new Intent(context, AllPresencesActivity.class);
        intent.putExtra("ARG_PUPIL_NAME", pupil.getFullname());
        intent.putExtra("ARG_PUPIL_ID", pupilId);
        intent.putExtra("ARG_DATE", project.getFormattedDate());
        startActivity(intent);
    }
}
