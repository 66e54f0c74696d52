/*
 * Shows a gradebook grid for one pupil, one template and one period: categories form the rows,
 * projects form the columns, and each cell is that pupil's grade for a category in a project.
 * Loading runs as a chain of requests. onActivityCreated fetches the templates and asks for one. A
 * new template runs wsGetGradebookConfig, which fetches the config, then the categories, then the
 * projects. It then either asks for a pupil or goes on to wsGetCategoryGradesByPupil, which
 * fetches grades and presences and rebuilds the filtered grid. The shared lists are cleared and
 * refilled in place before the matching adapter is notified. Every subscription is added to
 * compositeDisposable, and the period buttons in the footer empty the grid and restart the chain
 * for the chosen period.
 */
package be.garvevel.mobile.modules.gradebook;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.GradebookProjectSavedDeletedEvent;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectPresence;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectCategoryAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectFilterAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectGradeAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectProjectAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectPupilAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectTemplateAdapter;
import be.garvevel.mobile.modules.gradebook.dialogs.PresencesDialogs;
import be.garvevel.mobile.modules.gradebook.dialogs.ProjectGradeKeyboardDialog;
import be.garvevel.mobile.modules.gradebook.dialogs.ProjectRatingDialogHelper;
import be.garvevel.mobile.modules.gradebook.helpers.ProjectGradeNavigationHelper;
import be.garvevel.mobile.modules.gradebook.listeners.KeyboardListener;
import be.garvevel.mobile.modules.gradebook.listeners.ProjectListener;
import be.garvevel.mobile.modules.gradebook.listeners.RatingDialogListener;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.ProjectEvaluationDialogFragment;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.mobile.utils.AvatarHelper;

import com.jess.ui.TwoWayAdapterView;
import com.squareup.otto.Subscribe;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersTwoWayGridView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

public class ProjectsFragment extends BaseFragment implements GradePresenceAdapter.Listener {

  /**
   * Both are taken from the application component when the fragment object is constructed, so they
   * exist before onCreate runs.
   */
  public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
  public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

  /**
   * Row header grid. It is filled from mFilteredCategories and scrolls vertically in step with
   * mGridViewGrades.
   */
  public StickyGridHeadersTwoWayGridView mGridViewCategories;

  /**
   * Column header grid with one column per entry of mProjects, dummy columns included. Its width
   * and column count are set in wsGetGradebookConfig.
   */
  public StickyGridHeadersGridView mGridViewProjects;

  /**
   * Grade cells laid out with the same column count and width as mGridViewProjects, so each column
   * lines up under its project.
   */
  public StickyGridHeadersTwoWayGridView mGridViewGrades;

  public ImageView mImgAvatar;

  public TextView mTxtTemplateName;

  public TextView mTxtPupilName;

  public View mViewTemplatePupil;

  /**
   * Its current horizontal scroll offset is passed to the grade keyboard and rating dialogs when a
   * cell is opened.
   */
  public HorizontalScrollView mHorizontalScrollViewContentPeriod;

  /**
   * Holds one button per period and is rebuilt by initFooter whenever the selected period changes.
   */
  public LinearLayout mFooterLinearLayout;

  public ProjectCategoryAdapter mCategoryAdapter;

  public ProjectGradeAdapter mGradeAdapter;

  public ProjectProjectAdapter mProjectAdapter;

  /**
   * Read from the arguments in onCreate. Its period id decides the selected footer button,
   * getCurrentPeriod and the scope of every backend request.
   */
  public ProjectContext mProjectContext;

  /**
   * Created anew on each grade cell click. It holds the selected grade(s) that wsSaveGrades sends
   * and scrollToSelectedGrade reads.
   */
  public ProjectGradeNavigationHelper mProjectGradeNavigationHelper;

  /**
   * Set by wsGetGradebookConfig. The filter menu and the grade and rating dialogs read it, so
   * these expect a config to have been loaded.
   */
  public GradebookConfig mGradebookConfig;

  /**
   * Null until a template is picked in the dialog opened from onActivityCreated.
   */
  public Template mTemplate;

  public List<Template> mTemplates = new ArrayList<>();

  public Pupil mPupil;

  /**
   * Loaded at most once through getPupilTree, only when the list is still empty, and then reused
   * by each pupil chooser.
   */
  public List<Pupil> mPupils = new ArrayList<>();

  public List<Category> mCategories = new ArrayList<>();

  /**
   * The subset of mCategories let through by mCurrentFilter, in mCategories order. It gives the
   * row order of the grid.
   */
  public List<Category> mFilteredCategories = new ArrayList<>();

  public List<ProjectGrade> mGrades = new ArrayList<>();

  /**
   * Row-major cell list: for each filtered category, one grade per project in mProjects order.
   * With 2 categories and 7 columns it has 14 entries, and position 8 is the second category in
   * the second project.
   */
  public List<ProjectGrade> mFilteredGrades = new ArrayList<>();

  /**
   * The real projects returned by the backend, followed by dummy columns that pad the grid to at
   * least seven columns.
   */
  public List<Project> mProjects = new ArrayList<>();

  /**
   * Project by id, built from mProjects with dummy columns included, so a clicked grade's project
   * id can be looked up.
   */
  public Map<Integer, Project> mProjectMap = new HashMap<>();

  /**
   * For each project id, the grades of that column in row order. The grade click handler gives one
   * column to ProjectGradeNavigationHelper.
   */
  public Map<Integer, List<ProjectGrade>> mMapFilteredGradesByProject = new HashMap<>();

  /**
   * Set through the navigation helper's listener. It tells scrollToSelectedGrade to move two rows
   * past the selected one.
   */
  public boolean mScrollExtraRows;

  /**
   * Null means every category is shown. A filter whose category list is null also lets every
   * category through.
   */
  public TemplateFilter mCurrentFilter;

  /**
   * Read from the "periods" argument in onCreate. It feeds the footer buttons and the
   * current-period lookups.
   */
  public ArrayList<Period> mPeriods;

  /**
   * The dialog helper made by the most recent click on a cell of a "grades" project, with
   * ratingDialogHelper as its counterpart for "ratings".
   */
  public ProjectGradeKeyboardDialog keyboardViewHelper = null;

  public ProjectRatingDialogHelper ratingDialogHelper = null;

  @Override public void onAttach(final Context s) {
    super.onAttach(s);
  }

  /**
   * Rebuilds the footer from scratch with one button per period. It needs mPeriods and
   * mProjectContext, so it can only run after onCreate.
   */
  public final void initFooter() {
    mFooterLinearLayout.removeAllViews();

    // The horizontal padding is twice the item_padding dimension, in pixels as
    // getDimensionPixelSize returns it.
    int paddingDp = getResources().getDimensionPixelSize(R.dimen.item_padding) * 2;

    for (final Period period : mPeriods) {
      // The button matching the context's period id is drawn selected in white text, and all
      // others in dark text.
      boolean selected = period.getId() == mProjectContext.getPeriodId();

      Button button = new Button(getContext());
      button.setPadding(paddingDp, 0, paddingDp, 0);
      button.setBackgroundResource(R.drawable.button_grey_square);
      button.setText(period.getName());
      button.setSelected(selected);
      if (selected) {
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
      } else {
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.black_262626));
      }
      // A closed period still gets a clickable button and is only marked with a lock icon. Whether
      // editing is allowed is decided later from isOpen.
      if (!period.isOpen()) {
        button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grade_cell_lock, 0, 0, 0);
        button.setCompoundDrawablePadding((int) Android.dpToPx(2));
      }
      button.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The old period's data is emptied and the adapters are notified first, so the grid is
          // blank while the new period loads.
          mProjects.clear();
          mGrades.clear();
          mCategories.clear();
          mFilteredGrades.clear();
          mFilteredCategories.clear();
          mCategoryAdapter.notifyDataSetChanged();
          mGradeAdapter.notifyDataSetChanged();
          mProjectAdapter.notifyDataSetChanged();
          showDefaultProgress();

          // The period id must change before initFooter, so the rebuilt footer highlights the new
          // button, and before the reload, which reads mProjectContext.
          mProjectContext.setPeriodId(period.getId());
          initFooter();
          // Passing false reloads the grid for the pupil already chosen instead of opening the
          // pupil chooser again.
          wsGetGradebookConfig(false);
          getActivity().invalidateOptionsMenu(); // to show "add" button, or not (depending on period open or not)
        }
      });
      mFooterLinearLayout.addView(button);
    }
  }

  @Override public void onActivityCreated(final Bundle bundle) {
    super.onActivityCreated(bundle);
    setHasOptionsMenu(true);

    // First step of the loading chain: the template list. The picked template then drives every
    // later request.
    showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_TEMPLATES), false);
    Disposable disposable = gradebookService.getTemplateList(mProjectContext)
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(new Consumer<List<Template>>() {
          // Each call to onItemClick below picks the template, then either opens the pupil chooser
          // directly or first reloads the config for the new template.
          @Override public void accept(final List<Template> s) throws Exception {
            mTemplates.clear();
            mTemplates.addAll(s);
            hideDefaultProgress();

            final ProjectsFragment f = ProjectsFragment.this;

            ListView listView = (ListView) LayoutInflater.from(f.getContext())
                .inflate(R.layout.list_view, null);
            listView.setAdapter(new ProjectTemplateAdapter(f.getContext(), f.mTemplates));
            int title = R.string.GRADEBOOK_PROJECT_SELECT_TEMPLATE;
            final AlertDialog templateDialog = new AlertDialog.Builder(f.getActivity())
                .setTitle(title)
                .setView(listView)
                .setCancelable(f.mTemplates.isEmpty())
                .create();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on Template.equals. Picking the template already in use skips the reload
                // and goes straight to choosing a pupil.
                boolean alreadySelected = mTemplate != null && mTemplate.equals(mTemplates.get(i));
                if (!alreadySelected) {
                  mTemplate = mTemplates.get(i);
                }

                // a student has to be selected after the template, so the students popup follows
                if (alreadySelected) {
                  // the template is unchanged, the students popup is shown right away
                  if (f.mPupils.isEmpty()) {
                    // The pupil tree is fetched only when mPupils is empty. Later choices reuse
                    // the list loaded earlier.
                    f.showProgressDialog(null, f.getString(R.string.GRADEBOOK_LOADING_STUDENTS), false);
                    Disposable disposable = f.gradebookService.getPupilTree(f.mProjectContext)
                        .compose(f.schedulerProvider.singleTransformIoToUi())
                        .subscribe(new Consumer<List<Pupil>>() {
                          @Override public void accept(final List<Pupil> s) throws Exception {
                            mPupils.clear();
                            mPupils.addAll(s);
                            showStudentsChooserDialog();
                          }
                        }, new Consumer<Throwable>() {
                          @Override public void accept(final Throwable e) throws Exception {
                            dismissProgressDialog();
                            SMSCResponseHandler.showErrorMessage(f.getContext(), e);
                          }
                        });
                    // Added to the fragment's compositeDisposable like every other request here,
                    // so it is disposed together with them.
                    f.compositeDisposable.add(disposable);
                  } else {
                    f.showStudentsChooserDialog();
                  }
                } else { // the new template is loaded first, the students popup is shown afterwards
                  // The template title, the grade adapter's template and the config are updated
                  // together. wsGetGradebookConfig(true) ends by opening the pupil chooser.
                  mTxtTemplateName.setText(mTemplate.getTitle());
                  mGradeAdapter.setTemplate(mTemplate);
                  wsGetGradebookConfig(true);
                }
                templateDialog.dismiss();
              }
            });
            templateDialog.show();
            // Closes the progress dialog opened for the template request.
            f.dismissProgressDialog();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable e) throws Exception {
            dismissProgressDialog();
            SMSCResponseHandler.showErrorMessage(getContext(), e);
          }
        });
    compositeDisposable.add(disposable);
  }

  @Override public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    // Both arguments are required. Later code reads mProjectContext and iterates mPeriods without
    // checking them.
    mProjectContext = (ProjectContext) getArguments().getSerializable("projectContext");
    mPeriods = getArguments().getParcelableArrayList("periods");
  }

  @Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater s) {
    s.inflate(R.menu.menu_fragment_projects, menu);
    // The third item of menu_fragment_projects is hidden unless the current period exists and is
    // open. invalidateOptionsMenu in the footer click runs this again after a period change.
    MenuItem item = menu.getItem(2);
    Period period = getCurrentPeriod();
    // only show if period is opened
    item.setVisible(period != null && period.isOpen());

    super.onCreateOptionsMenu(menu, s);
  }

  @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = layoutInflater.inflate(R.layout.fragment_gradebook_projects, viewGroup, false);

    mGridViewCategories = (StickyGridHeadersTwoWayGridView) view.findViewById(R.id.gradebook_gridview_pupils);
    mGridViewProjects = (StickyGridHeadersGridView) view.findViewById(R.id.gradebook_gridview_evaluations);
    mGridViewGrades = (StickyGridHeadersTwoWayGridView) view.findViewById(R.id.gradebook_gridview_grades);
    mTxtPupilName = (TextView) view.findViewById(R.id.txt_pupil_name);
    mTxtTemplateName = (TextView) view.findViewById(R.id.txt_template_name);
    mImgAvatar = (ImageView) view.findViewById(R.id.avatar);
    mViewTemplatePupil = view.findViewById(R.id.view_template_pupil);
    mHorizontalScrollViewContentPeriod = (HorizontalScrollView) view.findViewById(R.id.content_period);
    mFooterLinearLayout = (LinearLayout) view.findViewById(R.id.footer_periods);

    // Needs the arguments read in onCreate, which the fragment lifecycle runs before onCreateView.
    initFooter();

    // Opens a popup for changing the template or the pupil. It calls getTitle on mTemplate, so it
    // expects a template to have been chosen already.
    mViewTemplatePupil.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View s) {
        ProjectsFragment f = ProjectsFragment.this;
        LayoutInflater inflater = LayoutInflater.from(f.getContext());
        View view = inflater.inflate(R.layout.popup_gradebook_projects_pupil_template_chooser, null);
        final AlertDialog dialog = new AlertDialog.Builder(f.getActivity())
            .setView(view)
            .create();

        ((TextView) view.findViewById(R.id.txt_template)).setText(mTemplate.getTitle());
        view.findViewById(R.id.btn_template).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View s) {
            dialog.dismiss();
            ProjectsFragment f = ProjectsFragment.this;

            ListView listView = (ListView) LayoutInflater.from(f.getContext())
                .inflate(R.layout.list_view, null);
            listView.setAdapter(new ProjectTemplateAdapter(f.getContext(), f.mTemplates));
            int title = R.string.GRADEBOOK_PROJECT_SELECT_TEMPLATE;
            final AlertDialog templateDialog = new AlertDialog.Builder(f.getActivity())
                .setTitle(title)
                .setView(listView)
                .setCancelable(f.mTemplates.isEmpty())
                .create();

            // Unlike the first template dialog, choosing a different template here keeps the
            // current pupil and reloads with false. Choosing the same template changes nothing.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                boolean alreadySelected = mTemplate != null && mTemplate.equals(mTemplates.get(i));
                if (!alreadySelected) {
                  mTemplate = mTemplates.get(i);
                }

                // only the template is set, there is no selection of student in another popup to be shown right after
                if (!alreadySelected) {
                  mTxtTemplateName.setText(mTemplate.getTitle());
                  mGradeAdapter.setTemplate(mTemplate);
                  wsGetGradebookConfig(false);
                }
                templateDialog.dismiss();
              }
            });
            templateDialog.show();
            f.dismissProgressDialog();
          }
        });

        StickyListHeadersListView listView = (StickyListHeadersListView) view.findViewById(R.id.list);
        // The same pupil list as the chooser dialog. Picking a pupil updates the header and
        // reloads only that pupil's grades and presences.
        listView.setAdapter(new ProjectPupilAdapter(f.getContext(), f.mPupils));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ProjectsFragment f = ProjectsFragment.this;

            final Pupil pupil = f.mPupils.get(i);
            f.mPupil = pupil;
            f.mTxtPupilName.setText(f.mPupil.getFullname());
            AvatarHelper.setAvatarUrlPng(f.mImgAvatar, f.mPupil.getAvatarUrl());

            f.wsGetCategoryGradesByPupil();
            dialog.dismiss();
          }
        });

        dialog.show();
        f.dismissProgressDialog();
      }
    });

    // The scrolling cache is turned off on all three grids.
    mGridViewCategories.setScrollingCacheEnabled(false);
    mGridViewProjects.setScrollingCacheEnabled(false);
    mGridViewGrades.setScrollingCacheEnabled(false);

    // synchronise scrolls
    mGridViewGrades.addVerticalSynced(mGridViewCategories);
    // The sync is registered in both directions, so scrolling either the row headers or the cells
    // vertically moves the other.
    mGridViewCategories.addVerticalSynced(mGridViewGrades);

    // Adapters are built on the shared list objects. mTemplate is still null here because
    // onActivityCreated runs after onCreateView, and setTemplate supplies it later.
    mCategoryAdapter = new ProjectCategoryAdapter(getContext(), mFilteredCategories);
    mGridViewCategories.setAdapter(mCategoryAdapter);

    ProjectListener listener = new ProjectListener() {

      @Override public void showProject(final int position) {
        // position indexes mProjects. The evaluation dialog for that project is shown through
        // showProjectDialog.
        ProjectsFragment.this.showProjectDialog(mProjects.get(position));
      }

      // The empty column at the end stands for a new project; its date is chosen in the dialog.
      @Override public void showDateSelectorDialog() {
        ProjectsFragment.this.showProjectDialog(null);
      }

      @Override public void showPresenceAlert(final Project project) {
        showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_PRESENCES), false);
        // Asks for the presence details of mPupil on the project's formatted date.
        // ProjectPresencesDialogConsumer and ProjectPresencesErrorConsumer handle the success and
        // the failure.
        compositeDisposable.add(gradebookService.getPresencesDetailsByPupilAndDate(mPupil, project.getFormattedDate())
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(new ProjectPresencesDialogConsumer(ProjectsFragment.this, project), new ProjectPresencesErrorConsumer(ProjectsFragment.this)));
      }
    };
    mProjectAdapter = new ProjectProjectAdapter(getContext(), mProjects, listener);
    mGridViewProjects.setAdapter(mProjectAdapter);

    mGradeAdapter = new ProjectGradeAdapter(getContext(), mFilteredGrades, mTemplate, mProjects);
    mGridViewGrades.setAdapter(mGradeAdapter);
    mGridViewGrades.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

      @Override public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
        // position indexes mFilteredGrades in row-major order, and the grade's project id gives
        // the column's Project through mProjectMap.
        ProjectGrade grade = mFilteredGrades.get(position);
        Project project = mProjectMap.get(grade.getProjectId());

        if (project.isDummy()) {
          return; // we selected a dummy item, do nothing
        }

        if (grade.getCategory().isTitle()) { // we selected a title, do nothing
          return;
        }

        // The helper receives only the clicked grade's column from mMapFilteredGradesByProject.
        // Its listener refreshes the cells and records whether extra rows should scroll.
        mProjectGradeNavigationHelper = new ProjectGradeNavigationHelper(grade, mMapFilteredGradesByProject.get(grade.getProjectId()), new ProjectGradeNavigationHelper.Listener() {
          @Override public void setScrollExtraRows(final boolean value) {
            mScrollExtraRows = value;
          }

          @Override public void onSelectionChanged() {
            mGradeAdapter.notifyDataSetChanged();
          }
        });

        // Finds the period matching the context's period id. Its isOpen flag is passed to the
        // dialogs, and nothing opens if no period matches.
        Period currentPeriod = null;
        for (final Period period : mPeriods) {
          if (period.getId() == mProjectContext.getPeriodId()) {
            currentPeriod = period;
          }
        }
        if (currentPeriod == null) {
          return;
        }

        String evalType = project.getEvalType();
        // The project's eval type chooses the editor. Types other than "grades" and "ratings" open
        // nothing, and dummy columns have already returned above.
        switch (evalType) {
          case "grades":
            // Saving from the keyboard dialog goes through wsSaveGrades, which sends the
            // navigation helper's selected grades for this project.
            keyboardViewHelper = new ProjectGradeKeyboardDialog(getContext(), mHorizontalScrollViewContentPeriod.getScrollX(), view, grade, project, mGradebookConfig, currentPeriod.isOpen(), new KeyboardListener() {
              @Override public void onClosed() {
              }

              @Override public void onSaveClicked(final Project project) {
                wsSaveGrades(project);
              }

              @Override public ProjectsFragment getFragment() {
                return ProjectsFragment.this;
              }

              @Override public Project getProject() {
                return project;
              }
            });
            break;
          case "ratings":
            ratingDialogHelper = new ProjectRatingDialogHelper(getContext(), mHorizontalScrollViewContentPeriod.getScrollX(), view, grade, mGradebookConfig, mTemplate, currentPeriod.isOpen(), new RatingDialogListener() {
              @Override public void onRatingClicked(final ProjectGrade grade, final double rating) {
                // The rating is written to the navigation helper's selected grade, not to the
                // grade argument of the callback.
                mProjectGradeNavigationHelper.mSelectedGrade.setGrade(rating);
              }

              @Override public ProjectsFragment getFragment() {
                return ProjectsFragment.this;
              }

              @Override public Project getProject() {
                return project;
              }
            });
            break;
        }
      }
    });
    return view;
  }

  /**
   * The add item opens the evaluation dialog with no project. The filter item lists "show all"
   * followed by the config's template filters.
   */
  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_menu_add) {
      showProjectDialog(null);
      return true;
    } else if (itemId == R.id.action_menu_filter) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      ListView view = (ListView) inflater.inflate(R.layout.list_view, null);

      final ArrayList<TemplateFilter> list = new ArrayList<>();

      // The "show all" entry is built from the template id and the label only. It needs mTemplate
      // and mGradebookConfig to be loaded.
      TemplateFilter filterAll = new TemplateFilter(mTemplate.getId(), getString(R.string.GRADEBOOK_PROJECT_SHOW_ALL));
      if (mCurrentFilter == null) {
        // With no filter chosen yet, "show all" becomes the current filter, so the adapter has an
        // entry to mark.
        mCurrentFilter = filterAll;
      }
      list.add(filterAll);
      list.addAll(mGradebookConfig.getTemplateFilter());

      view.setAdapter(new ProjectFilterAdapter(getContext(), list, mCurrentFilter));
      final AlertDialog dialog = new AlertDialog.Builder(getActivity())
          .setTitle(R.string.GRADEBOOK_PROJECT_SELECT_FILTER)
          .setView(view)
          .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
          })
          .create();
      view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          mCurrentFilter = list.get(position);

          // tell the backend that the filter is selected
          ProjectsFragment f = ProjectsFragment.this;

          // Reports the chosen filter to the backend. Success does nothing and errors are only
          // logged, so the local grid updates either way.
          Disposable disposable = f.gradebookService.registerUsedFilter(f.mProjectContext, f.mCurrentFilter)
              .compose(f.schedulerProvider.completableTransformIoToUi())
              .subscribe(new Action() {
                @Override public void run() throws Exception {
                }
              }, Timber::e);
          f.compositeDisposable.add(disposable);

          // Same filtering and grid rebuild as in wsGetCategoryGradesByPupil, but from the data
          // already loaded and without a new request.
          mFilteredCategories.clear();
          for (final Category category : mCategories) {
            if (mCurrentFilter == null || mCurrentFilter.getCategories() == null || mCurrentFilter.getCategories().contains(category.getId())) {
              mFilteredCategories.add(category);
            }
          }

          // Existing grades are keyed as real category id, "_", project id, so category 12 in
          // project 5 gives "12_5". On duplicate keys the later grade wins.
          HashMap<String, ProjectGrade> mapGradesByCategoryAndProject = new HashMap<>();
          for (ProjectGrade grade : mGrades) {
            mapGradesByCategoryAndProject.put(grade.getRealCategoryId() + "_" + grade.getProjectId(), grade);
          }

          mFilteredGrades.clear();
          mMapFilteredGradesByProject.clear();
          for (Category category : mFilteredCategories) {
            for (Project project : mProjects) {
              ProjectGrade grade = mapGradesByCategoryAndProject.get(category.getRealId() + "_" + project.getId());
              if (grade == null) {
                // Cells with no stored grade get an empty ProjectGrade for mPupil. This keeps each
                // filtered category with one cell per project and the row-major positions aligned.
                grade = new ProjectGrade(project.getId(), category.getId(), mPupil);
              }

              grade.setCategory(category);
              mFilteredGrades.add(grade);

              // Fills the per-project column lists in the same pass, so each column keeps the row
              // order of mFilteredCategories.
              List<ProjectGrade> list = mMapFilteredGradesByProject.get(project.getId());
              if (list == null) {
                list = new ArrayList<>();
                mMapFilteredGradesByProject.put(project.getId(), list);
              }
              list.add(grade);
            }
          }
          mGradeAdapter.notifyDataSetChanged();
          mCategoryAdapter.notifyDataSetChanged();
          dialog.dismiss();
        }
      });
      dialog.show();
      dismissProgressDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPrepareOptionsMenu(final Menu menu) {
    super.onPrepareOptionsMenu(menu);
  }

  /**
   * GradePresenceAdapter callback. It loads the hour blocks of mPupil on the day part's date and
   * shows them in a presences-by-hour dialog.
   */
  @Override public void onShow(GradePresenceDayPart gradePresenceDayPart) {
    final String presenceDate = gradePresenceDayPart.getPresenceDate();
    showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_PRESENCES), false);

    // Uses the pupil's user id as an int, so a pupil must be selected before a day part can be
    // shown.
    Disposable disposable = gradebookService.getPresenceHourBlocksByPupilAndDate(mPupil.getUserId().intValue(), presenceDate)
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(new Consumer<List>() {
          @Override public void accept(final List s) throws Exception {
            dismissProgressDialog();
            PresencesDialogs.showPresencesByHourDialog(ProjectsFragment.this.getActivity(), presenceDate, s, mPupil.getFullname());
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable e) throws Exception {
            // A failure is only logged, and no error message is shown, unlike the other requests.
            Timber.e(e);
            dismissProgressDialog();
          }
        });
    compositeDisposable.add(disposable);
  }

  /**
   * A null project opens the dialog for a new project. The period may be null when none matches
   * the context's period id.
   */
  public final void showProjectDialog(Project project) {
    Period period = getCurrentPeriod();
    ProjectEvaluationDialogFragment dialogFragment = new ProjectEvaluationDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable("ARG_GRADEBOOK_PROJECT_CONTEXT", mProjectContext);
    // The shared-gradebook argument is always null from this screen.
    args.putParcelable("ARG_SHARED_GRADEBOOK", null);
    args.putParcelable("ARG_PERIOD", period);
    args.putParcelable("ARG_TEMPLATE", mTemplate);
    args.putParcelable("ARG_GRADEBOOK_CONFIG", mGradebookConfig);
    args.putParcelable("ARG_PROJECT", project);
    dialogFragment.setArguments(args);

    String tag = "dialog";
    dialogFragment.show(getFragmentManager().beginTransaction(), tag);
  }

  /**
   * Otto event handler. After a project is saved or deleted, the cells are emptied and the config,
   * categories and projects are reloaded for the current pupil.
   */
  @Subscribe public void projectSavedOrDeleted(GradebookProjectSavedDeletedEvent e) {
    mFilteredGrades.clear();
    mGradeAdapter.notifyDataSetChanged();
    wsGetGradebookConfig(false);
  }

  /**
   * Pupil chooser used at the end of the template chain. Picking a pupil loads that pupil's
   * grades, and the dialog cannot be dismissed while pupils exist.
   */
  public final void showStudentsChooserDialog() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    StickyListHeadersListView listView = (StickyListHeadersListView) inflater.inflate(R.layout.list_view_sticky_list_headers, null);
    listView.setAdapter(new ProjectPupilAdapter(getContext(), mPupils));
    int title = R.string.GRADEBOOK_PROJECT_SELECT_STUDENT;
    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(title)
        .setView(listView)
        .setCancelable(mPupils.isEmpty())
        .create();
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final Pupil pupil = ProjectsFragment.this.mPupils.get(i);
        mPupil = pupil;
        mTxtPupilName.setText(mPupil.getFullname());
        AvatarHelper.setAvatarUrlPng(mImgAvatar, mPupil.getAvatarUrl());

        wsGetCategoryGradesByPupil();
        dialog.dismiss();
      }
    });
    dialog.show();
    // Closes the progress dialog left open by the pupil or config requests that led here.
    dismissProgressDialog();
  }

  // brings the row of the selected grade into view, with extra rows in the given direction when needed
  public final void scrollToSelectedGrade(boolean forward) {
    // Looks up the row index of the selected grade's category in mFilteredCategories. It needs a
    // navigation helper from an earlier cell click, and it does not scroll if no category matches.
    for (int i = 0; i < mFilteredCategories.size(); i++) {
      if (!mProjectGradeNavigationHelper.mSelectedGrade.getCategoryId().equals(mFilteredCategories.get(i).getId())) {
        continue;
      }
      int position = i;
      // When extra rows are wanted the target moves two rows in the scroll direction. Row 3
      // forward gives 5, and row 1 backward stays at 1 because 1 - 2 is negative.
      if (mScrollExtraRows) {
        if (forward && position + 2 < mFilteredGrades.size()) {
          position = position + 2;
        }
        if (!forward && position - 2 >= 0) {
          position = position - 2;
        }
      }
      // Scrolling the row headers also moves the grade grid through the vertical sync set up in
      // onCreateView.
      mGridViewCategories.smoothScrollToPosition(position);
      break;
    }
  }

  /**
   * Last step of the chain. It needs mTemplate, mPupil, mCategories and mProjects from earlier
   * steps, and it fetches grades first, then presences.
   */
  public final void wsGetCategoryGradesByPupil() {
    showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_GRADES), false);
    Disposable disposable = gradebookService.getCategoryGradesByPupil(mProjectContext, mTemplate, mPupil)
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(new Consumer<List<ProjectGrade>>() {
          @Override public void accept(final List<ProjectGrade> grades) throws Exception {
            mGrades.clear();
            mGrades.addAll(grades);

            // The presence request is made only after the grades have arrived, so the rebuild
            // below always sees the new mGrades.
            showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_PRESENCES), false);
            Disposable disposable = gradebookService.getPresencesByPupil(mProjectContext, mTemplate, mPupil)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<List<ProjectPresence>>() {
                  @Override
                  public void accept(final List<ProjectPresence> presences) throws Exception {
                    // Presences are keyed by project id widened to long, and the lookups below
                    // widen the same way so the keys match.
                    HashMap<Long, ProjectPresence> mapPresencesByProjectId = new HashMap<>();
                    for (ProjectPresence presence : presences) {
                      mapPresencesByProjectId.put((long) presence.getProjectId(), presence);
                    }

                    for (Project project : mProjects) {
                      if (mapPresencesByProjectId.containsKey((long) project.getId())) {
                        final ProjectPresence presence = mapPresencesByProjectId.get((long) project.getId());
                        project.setPresence(presence);
                      } else {
                        // Projects without a presence are reset to null, so presences from a
                        // previously chosen pupil do not remain.
                        project.setPresence(null);
                      }
                    }
                    mProjectAdapter.notifyDataSetChanged();

                    {
                      // Key format matches the one used in the filter menu, for example "12_5" for
                      // category 12 in project 5.
                      HashMap<String, ProjectGrade> mapGradesByCategoryAndProject = new HashMap<>();
                      for (ProjectGrade grade : mGrades) {
                        mapGradesByCategoryAndProject.put(grade.getRealCategoryId() + "_" + grade.getProjectId(), grade);
                      }

                      mFilteredGrades.clear();
                      mMapFilteredGradesByProject.clear();

                      // The filtered categories are recomputed here as well, because
                      // wsGetGradebookConfig may have replaced both mCategories and
                      // mCurrentFilter.
                      mFilteredCategories.clear();
                      for (final Category category : mCategories) {
                        if (mCurrentFilter == null || mCurrentFilter.getCategories() == null || mCurrentFilter.getCategories().contains(category.getId())) {
                          mFilteredCategories.add(category);
                        }
                      }

                      // Builds one cell per filtered category and project, creating empty grades
                      // where none exist. It fills the column map in the same loop.
                      for (Category category : mFilteredCategories) {
                        for (Project project : mProjects) {
                          ProjectGrade grade = mapGradesByCategoryAndProject.get(category.getRealId() + "_" + project.getId());
                          if (grade == null) {
                            grade = new ProjectGrade(project.getId(), category.getId(), mPupil);
                          }
                          grade.setCategory(category);
                          mFilteredGrades.add(grade);

                          List<ProjectGrade> list = mMapFilteredGradesByProject.get(project.getId());
                          if (list == null) {
                            list = new ArrayList<>();
                            mMapFilteredGradesByProject.put(project.getId(), list);
                          }
                          list.add(grade);
                        }
                      }
                      mGradeAdapter.notifyDataSetChanged();
                      mCategoryAdapter.notifyDataSetChanged();
                    }
                    // Ends both progress indicators, the default one from a period change and the
                    // dialog from the requests.
                    hideDefaultProgress();
                    dismissProgressDialog();
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(final Throwable e) throws Exception {
                    dismissProgressDialog();
                    SMSCResponseHandler.showErrorMessage(getContext(), e);
                  }
                });
            compositeDisposable.add(disposable);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable e) throws Exception {
            dismissProgressDialog();
            SMSCResponseHandler.showErrorMessage(getContext(), e);
          }
        });
    compositeDisposable.add(disposable);
  }

  /**
   * Fetches the config, then the categories, then the projects, one after the other. True ends in
   * the pupil chooser, and false reloads grades for the current pupil.
   */
  public final void wsGetGradebookConfig(final boolean selectedPupil) {
    showProgressDialog(null, getString(R.string.GRADEBOOK_LOADING_SETTINGS), false);

    Disposable disposable = gradebookService.getGradebookConfig(mProjectContext, mTemplate)
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(new Consumer<GradebookConfig>() {
          @Override public void accept(final GradebookConfig s) throws Exception {
            mGradebookConfig = s;
            // A used filter id above zero selects the matching filter from the config. If none
            // matches, the previous mCurrentFilter is kept.
            if (mGradebookConfig.getUsedFilter() > 0) {
              for (TemplateFilter filter : mGradebookConfig.getTemplateFilter()) {
                if (filter.getId().equals(mGradebookConfig.getUsedFilter())) {
                  mCurrentFilter = filter;
                  break;
                }
              }
            } else {
              // A used filter id of zero or less clears the filter, so every category is shown.
              mCurrentFilter = null;
            }

            final ProjectsFragment f = ProjectsFragment.this;
            f.showProgressDialog(null, f.getString(R.string.GRADEBOOK_LOADING_CRITERIA), false);
            Disposable disposable = f.gradebookService.getCategoriesList(f.mProjectContext, f.mTemplate)
                .compose(f.schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<List<Category>>() {
                  @Override public void accept(final List<Category> s) throws Exception {
                    mCategories.clear();
                    // mCategories is replaced here, and the filtered list is rebuilt later in
                    // wsGetCategoryGradesByPupil.
                    mCategories.addAll(s);
                    final ProjectsFragment f = ProjectsFragment.this;
                    f.showProgressDialog(null, f.getString(R.string.GRADEBOOK_LOADING_PROJECTS), false);
                    Disposable disposable = f.gradebookService.getProjectList(f.mProjectContext, f.mTemplate)
                        .compose(f.schedulerProvider.singleTransformIoToUi())
                        .subscribe(new Consumer<List<Project>>() {
                          @Override public void accept(final List<Project> s) throws Exception {
                            // Pads the grid to at least seven columns. With 3 projects, 4 dummies
                            // get ids -1 to -4, and with 9 projects none are added.
                            int count = s.size();
                            int minColumns = 7;
                            int dummyColumnsNeeded = minColumns - count;
                            if (dummyColumnsNeeded < 0) {
                              dummyColumnsNeeded = 0;
                            }

                            List<Project> dummyList = new ArrayList<>();
                            for (int i = 0; i < dummyColumnsNeeded; i++) {
                              Project project = new Project();
                              // Negative ids keep dummy columns apart in mProjectMap and in the
                              // grade keys. The eval type "dummy" makes isDummy stop cell clicks
                              // on them.
                              project.setId(-i - 1);
                              project.setEvalType("dummy");
                              dummyList.add(project);
                            }

                            mProjects.clear();
                            mProjects.addAll(s);
                            mProjects.addAll(dummyList);

                            mProjectMap.clear();
                            for (Project p : mProjects) {
                              mProjectMap.put(p.getId(), p);
                            }

                            // The grade adapter receives the new project list too, dummy columns
                            // included.
                            mGradeAdapter.setProjects(mProjects);

                            int numProjects = mProjects.size();
                            // Each column takes the cell width plus one pixel. With a 100 px cell
                            // and 7 columns both grids become 707 px wide.
                            int totalWidth = (getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width) + 1) * numProjects;

                            ViewGroup.LayoutParams params = mGridViewProjects.getLayoutParams();
                            params.width = totalWidth;
                            mGridViewProjects.setLayoutParams(params);

                            params = mGridViewGrades.getLayoutParams();
                            params.width = totalWidth;
                            mGridViewGrades.setLayoutParams(params);

                            // Both grids get the same column count, so the row-major positions in
                            // mFilteredGrades line up under their project headers.
                            mGridViewProjects.setNumColumns(numProjects);
                            mGridViewGrades.setNumColumns(numProjects);

                            mProjectAdapter.notifyDataSetChanged();
                            // True when a template has just been picked in the first dialog, so a
                            // pupil still has to be chosen.
                            if (selectedPupil) {
                              final ProjectsFragment f = ProjectsFragment.this;
                              if (f.mPupils.isEmpty()) {
                                f.showProgressDialog(null, f.getString(R.string.GRADEBOOK_LOADING_STUDENTS), false);
                                Disposable disposable = f.gradebookService.getPupilTree(f.mProjectContext)
                                    .compose(f.schedulerProvider.singleTransformIoToUi())
                                    .subscribe(new Consumer<List<Pupil>>() {
                                      @Override public void accept(final List<Pupil> s) throws Exception {
                                        mPupils.clear();
                                        mPupils.addAll(s);
                                        showStudentsChooserDialog();
                                      }
                                    }, new Consumer<Throwable>() {
                                      @Override public void accept(final Throwable e) throws Exception {
                                        dismissProgressDialog();
                                        SMSCResponseHandler.showErrorMessage(getContext(), e);
                                      }
                                    });
                                f.compositeDisposable.add(disposable);
                              } else {
                                f.showStudentsChooserDialog();
                              }
                            } else {
                              // A pupil is already chosen, so only that pupil's grades and
                              // presences are reloaded.
                              wsGetCategoryGradesByPupil();
                            }
                          }
                        }, new Consumer<Throwable>() {
                          @Override
                          public void accept(final Throwable e) throws Exception {
                            dismissProgressDialog();
                            SMSCResponseHandler.showErrorMessage(getContext(), e);
                          }
                        });
                    f.compositeDisposable.add(disposable);
                  }
                }, new Consumer<Throwable>() {
                  @Override public void accept(final Throwable e) throws Exception {
                    dismissProgressDialog();
                    SMSCResponseHandler.showErrorMessage(getContext(), e);
                  }
                });
            f.compositeDisposable.add(disposable);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable e) throws Exception {
            dismissProgressDialog();
            SMSCResponseHandler.showErrorMessage(getContext(), e);
          }
        });
    compositeDisposable.add(disposable);
  }

  /**
   * Saves the navigation helper's selected grades for the project. On success the returned grades
   * are merged into the local cells.
   */
  public final void wsSaveGrades(Project project) {
    Disposable disposable = gradebookService.saveCategoryGrades(mProjectContext, project, mProjectGradeNavigationHelper.getSelectedGrades())
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(new Consumer<List<ProjectGrade>>() {
          @Override public void accept(final List<ProjectGrade> s) throws Exception {
            // Every local grade is passed each returned grade through updateGradeAndId. Both lists
            // are updated because empty cells made during the rebuild exist only in
            // mFilteredGrades.
            for (ProjectGrade grade : mGrades) {
              for (ProjectGrade newGrade : s) {
                grade.updateGradeAndId(newGrade);
              }
            }
            for (ProjectGrade grade : mFilteredGrades) {
              for (ProjectGrade newGrade : s) {
                grade.updateGradeAndId(newGrade);
              }
            }
            mGradeAdapter.notifyDataSetChanged();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(final Throwable e) throws Exception {
            // After a failed save, the error is shown and the pupil's grid is reloaded so the
            // cells show the stored values again.
            ProjectsFragment.this.showDefaultProgress();
            SMSCResponseHandler.showErrorMessage(getContext(), e);
            wsGetCategoryGradesByPupil();
          }
        });
    compositeDisposable.add(disposable);
    // The selection is cleared right after the request is made, since getSelectedGrades has
    // already been read to build it.
    mProjectGradeNavigationHelper.clearSelectedGrades();
  }

  /**
   * Returns the period whose id equals the context's period id, or null if none matches. The
   * options menu and showProjectDialog use it.
   */
  @Nullable public final Period getCurrentPeriod() {
    Period currentPeriod = null;
    long periodId = mProjectContext.getPeriodId();
    for (final Period period : mPeriods) {
      if (period.getId() == periodId) {
        currentPeriod = period;
        break;
      }
    }
    return currentPeriod;
  }
}
