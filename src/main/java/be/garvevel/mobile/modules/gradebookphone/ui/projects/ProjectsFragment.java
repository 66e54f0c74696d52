/*
 * Shows a period's projects in a list with sticky headers, forwards every user action to the
 * presenter, and turns the presenter's callbacks into activity launches or a dialog. Arguments are
 * injected in onCreate, the presenter receives them in onViewCreated, and the first load starts in
 * onActivityCreated, so each step depends on the one before it. Bus events report a saved or
 * deleted project: the fragment asks for a reload, and when the reloaded project is new it opens
 * that project straight away. The period row and the add menu item both depend on the period held
 * by the presenter.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.events.GradebookProjectLoadedEvent;
import be.garvevel.mobile.events.GradebookProjectSavedDeletedEvent;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.adapters.ProjectProjectRecylerAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.ProjectEvaluationActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.squareup.otto.Subscribe;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

@FragmentWithArgs
public class ProjectsFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<Project>, ProjectsContract$View, ProjectsContract$Presenter> implements ProjectsContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by FragmentArgs.inject in onCreate from the fragment's arguments bundle.
     */
    @Arg
    public GradebookContext mGradebookContext;
    @Arg
    public InitGradebookResponseObject mInitGradebookObject;

    @Arg
    public ProjectContext mProjectContext;
    @Arg
    public SharedGradebook mSharedGradebook;

    @Arg
    public Period mPeriod;

    @BindView(value = R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(value = R.id.linear_period)
    public LinearLayout period;

    /**
     * Created in onCreate, so it already exists when onViewCreated attaches it to the
     * RecyclerView.
     */
    public ProjectProjectRecylerAdapter mAdapter;

    public ProjectsFragment() {
    }

    @Override
    public ProjectsContract$Presenter createPresenter() {
        return getApplicationComponent().projectsPresenter();
    }

    @Override
    public void setData(final List<Project> data) {
        // Stops any refresh spinner, then rebuilds the adapter's entries. A blank Project is
        // always placed first, so three loaded projects give four entries, and data item i sits at
        // adapter position i + 1.
        contentView.setRefreshing(false);
        mAdapter.mEntries.clear();
        final Project placeHolder = new Project();
        mAdapter.mEntries.add(placeHolder);
        mAdapter.mEntries.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(final boolean pullToRefresh) {
        // Every load, including the empty-view retry, goes through the presenter's plain
        // loadProjects with all its flags off.
        this.presenter.loadProjects();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //binds
        ButterKnife.bind(this, view);

        // The presenter must get its context here before any load or menu call, because
        // loadProjects, loadPeriod and isPeriodOpen read the values that init stores.
        this.presenter.init(mProjectContext, mGradebookContext, mSharedGradebook, mInitGradebookObject, mPeriod);

        // Disabling the SwipeRefreshLayout turns off its pull gesture, so a swipe never starts a
        // reload; setData still clears any spinner.
        contentView.setEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setVerticalScrollBarEnabled(false);

        final Drawable emptyViewDrawable = ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus);
        final String emptyViewMessageResId = getString(R.string.GRADES_NO_PROJECTS);
        // Tapping the empty view shows the loading state and retries the load.
        setEmptyView(emptyViewDrawable, emptyViewMessageResId, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(false);
                loadData(true);
            }
        });

        // The period row takes the same presenter path as the adapter's onPeriodClicked callback.
        period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPeriod();
            }
        });
    }

    /**
     * Reloads the list with updateListAfterLoad set. Unless the project was deleted, the presenter
     * then posts a GradebookProjectLoadedEvent for the project with the given id, and isNewProject
     * is passed along with it.
     */
    @Subscribe
    public void projectSavedOrDeleted(final GradebookProjectSavedDeletedEvent event) {
        // reload the list and load the new item when we are done (when newProject = true)
        presenter.loadProjects(true, event.deleted, event.projectId, event.isNewProject);
    }

    @Subscribe
    public void projectLoaded(final GradebookProjectLoadedEvent event) {
        // Only a newly created project is opened; after an existing project is saved, the list is
        // just refreshed.
        if (event.isNewProject) {
            presenter.loadProject(event.project);
        }
    }

    @Override
    public void showProject(final ProjectContext context, final SharedGradebook sharedGradebook, Period period, final Template template, final Project project) {
        // Passes the context, shared gradebook, period, template and project to PupilsActivity
        // under ARG_ keys; the cast makes the context go through the Parcelable overload of
        // putExtra.
        Intent intent = new Intent(getContext(), PupilsActivity.class);
        intent.putExtra("ARG_GRADEBOOK_PROJECT_CONTEXT", (Parcelable) context);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_PERIOD", period);
        intent.putExtra("ARG_TEMPLATE", template);
        intent.putExtra("ARG_PROJECT", project);
        startActivity(intent);
    }

    @Override
    public void showNewEvaluationEditor(final ProjectContext projectContext, final SharedGradebook sharedGradebook, Period period, final Template template, final GradebookConfig config) {
        // Reached only after the presenter has received the config for the chosen template.
        Intent intent = ProjectEvaluationActivity.newIntent(getContext(), projectContext, sharedGradebook, period, template, config, null);
        startActivity(intent);
    }

    @Override
    public void showPeriod(Period period) {
        Intent intent = new Intent(getContext(), PeriodActivity.class);
        intent.putExtra("ARG_PERIOD", period);
        startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Arg fields from the arguments bundle; this must happen before onViewCreated,
        // which hands those fields to the presenter.
        FragmentArgs.inject(this);
        mAdapter = new ProjectProjectRecylerAdapter();
        mAdapter.mListener = new ProjectProjectRecylerAdapter.Listener() {
            @Override
            public void onProjectClicked(Project project) {
                presenter.loadProject(project);
            }

            @Override
            public void onPeriodClicked() {
                presenter.loadPeriod();
            }
        };
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Menu creation is requested here, so onCreateOptionsMenu runs after init has stored the
        // period.
        setHasOptionsMenu(true);
        // The first load runs here, after the view is bound and the presenter has been
        // initialised.
        loadData(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // The add action lets the presenter choose between creating directly and offering a
        // template choice.
        if (itemId == R.id.action_menu_add) {
            this.presenter.addNewEvaluation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_gradebook_evaluations, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Only the first menu item is toggled: it is visible while the presenter's period is open
        // and hidden otherwise.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setVisible(presenter.isPeriodOpen());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradebook_period_recycler_view_mvp, container, false);
    }

    @Override
    public void showTemplatePicker(List<Template> templates) {
        // Titles are collected in template order, so a dialog position is also an index into
        // templates. For titles A, B and C, tapping B at position 1 gives templates.get(1).
        String[] items = new String[templates.size()];
        for (int i = 0; i <templates.size(); i++) {
            items[i] = templates.get(i).getTitle();
        }

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.GRADEBOOK_PROJECT_SELECT_TEMPLATE)
                .setItems(items, (dialog, position) -> {
                    // The dialog is closed before the config is requested; cancel only closes it.
                    dialog.dismiss();
                    final Template template = templates.get(position);
                    presenter.addNewEvaluation(template);
                })
                .setNegativeButton(android.R.string.cancel, null).show();

    }
}
