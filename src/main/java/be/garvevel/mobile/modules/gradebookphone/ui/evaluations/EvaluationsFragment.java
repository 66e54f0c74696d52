/*
 * Shows a period's evaluations as one list, with a marker entry first and archive rows last, and
 * sends taps and menu actions to the presenter. The presenter then calls back into the view
 * methods here, which start the grades, editor, archive and period screens. The arguments are
 * injected in onCreate and handed to the presenter through init in onViewCreated, before loadData
 * runs in onActivityCreated, so every request the presenter makes sees them. Two bus subscribers
 * reload the list after an evaluation is saved or deleted, and open an evaluation that the
 * presenter flags as new. setData rebuilds the adapter's entries from scratch on every call.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.events.GradebookEvaluationSavedDeletedEvent;
import be.garvevel.mobile.events.GradebookShowEvaluationsEvaluationEvent;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.Model;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.GradebookData;
import be.garvevel.mobile.modules.gradebookphone.adapters.EvaluationAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationEditorActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.squareup.otto.Subscribe;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@FragmentWithArgs
public class EvaluationsFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<Evaluation>, EvaluationsContract$View, EvaluationsContract$Presenter>
        implements EvaluationsContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreate, and also used as the header source of the sticky header decoration, so
     * both must keep the same entries.
     */
    public EvaluationAdapter mAdapter;

    /**
     * The adapter gets a name-sorted copy of this list; this field keeps the order it arrived in,
     * and that order is what goes to ArchiveActivity and the presenter.
     */
    @Arg
    public ArrayList<Course> mCourses;
    @Arg
    public GradebookContext mGradebookContext;
    @Arg
    public InitGradebookResponseObject mInitGradebookObject;
    @Arg
    public Period mPeriod;
    @Arg
    public ArrayList<Pupil> mPupils;
    @Arg
    public SharedGradebook mSharedGradebook;

    /**
     * Both views are set by ButterKnife.bind in onViewCreated and cleared by the binding's unbind,
     * so they are null outside that span.
     */
    @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;
    @BindView(R.id.linear_period) public LinearLayout period;

    /**
     * Reloads the whole list, passing the saved evaluation's id and whether it is new, so that the
     * presenter can open that evaluation once the list arrives.
     */
    @Subscribe
    public void evaluationSavedEvent(GradebookEvaluationSavedDeletedEvent gradebookEvaluationSavedDeletedEvent) {
        ((EvaluationsContract$Presenter) presenter).loadEvaluations(gradebookEvaluationSavedDeletedEvent.mAddedEditedEvaluationId, gradebookEvaluationSavedDeletedEvent.isNewEvaluation);
    }

    @Subscribe
    public void gradebookShowEvaluationsEvaluationEvent(GradebookShowEvaluationsEvaluationEvent gradebookShowEvaluationsEvaluationEvent) {
        // Events with isNewEvaluation false are ignored; the presenter posts this event with true
        // after a reload that followed the creation of an evaluation.
        if (gradebookShowEvaluationsEvaluationEvent.isNewEvaluation) {
            ((EvaluationsContract$Presenter) presenter).loadEvaluation(gradebookShowEvaluationsEvaluationEvent.evaluation);
        }
    }

    /**
     * The flag is ignored: every call reloads the list without opening any evaluation.
     */
    @Override
    public void loadData(boolean z) {
        ((EvaluationsContract$Presenter) presenter).loadEvaluations(null, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setHasOptionsMenu(true);
        // When the application singleton is not yet initialized, no load starts here and the list
        // stays empty.
        if (Application.getInstance().initialized) {
            loadData(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the next lines read mCourses; without it the field is null and addAll
        // throws a NullPointerException.
        FragmentArgs.inject(this);
        this.mAdapter = new EvaluationAdapter();
        this.mAdapter.mCourses.clear();
        this.mAdapter.mCourses.addAll(this.mCourses);
        // Sorts only the adapter's copy, so mCourses itself keeps its original order.
        Collections.sort(this.mAdapter.mCourses, Course.COMPARE_NAME);
        this.mAdapter.mListener = new EvaluationAdapter.Listener() {
            @Override
            public void onArchiveClicked(Archive archive) {
                Intent intent = new Intent(getContext(), ArchiveActivity.class);
                intent.putExtra("ARG_ARCHIVE", archive);
                // Hands the unsorted mCourses to the archive screen, not the adapter's sorted
                // copy.
                intent.putExtra("ARG_COURSES", mCourses);
                intent.putExtra("ARG_PERIOD", mPeriod);
                startActivity(intent);
            }

            @Override
            public void onEvaluationClicked(Evaluation evaluation) {
                ((EvaluationsContract$Presenter) presenter).loadEvaluation(evaluation);
            }

            @Override
            public void onPeriodClicked() {
                ((EvaluationsContract$Presenter) presenter).openPeriod();
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_gradebook_evaluations, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        // Assumes the add action is the menu's first item; it is shown only while the period is
        // open, which the presenter reads from the period given to init.
        menu.getItem(0).setVisible(((EvaluationsContract$Presenter) presenter).isPeriodOpen());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gradebook_period_recycler_view_mvp, viewGroup, false);
    }

    @Override
    @NonNull
    public EvaluationsContract$Presenter createPresenter() {
        return getApplicationComponent().evaluationsPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the add action go to the superclass unchanged.
        if (menuItem.getItemId() != R.id.action_menu_add) {
            return super.onOptionsItemSelected(menuItem);
        }
        ((EvaluationsContract$Presenter) presenter).addNewEvaluation();
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        // Views are bound first, and the presenter receives the injected arguments here, before
        // loadData in onActivityCreated sends any request.
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        ((EvaluationsContract$Presenter) presenter).init(this.mGradebookContext, this.mSharedGradebook, this.mInitGradebookObject, this.mPupils, this.mPeriod, this.mCourses);
        ((SwipeRefreshLayout) contentView).setEnabled(false);
        mRecyclerView.setAdapter(this.mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0f));
        // The sticky headers come from the same adapter as the rows, so header positions follow
        // mEntries as setData builds it.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(this.mAdapter));
        this.mRecyclerView.setVerticalScrollBarEnabled(false);

        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADES_NO_EVALUATIONS), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry on the empty view shows the loading state and then reloads; the true
                // flag has no effect on loadData.
                showLoading(false);
                loadData(true);
            }
        });
        // The period row in the layout opens the period screen, just as the adapter's
        // onPeriodClicked does.
        period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EvaluationsContract$Presenter) EvaluationsFragment.this.presenter).openPeriod();
            }
        });
    }

    @Override
    public void openEvaluation(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponseObject, ArrayList<Pupil> arrayList, Period period, Evaluation evaluation, Map<Long, List<Component>> map, ArrayList<Course> arrayList2, List<Column> list) {
        Context context = getContext();
        // Each collection is copied into an ArrayList or HashMap before it is stored, so the
        // extras are concrete serializable or parcelable list types whatever list or map the
        // caller passed.
        Intent intent = new Intent(context, EvaluationGradesActivity.class);
        intent.putExtra("ARG_GRADEBOOK_CONTEXT", gradebookContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_INIT_GRADEBOOK_OBJECT", initGradebookResponseObject);
        intent.putParcelableArrayListExtra("ARG_PUPILS", new ArrayList<>(arrayList));
        intent.putExtra("ARG_PERIOD", period);
        intent.putExtra("ARG_EVALUATION", evaluation);
        intent.putExtra("ARG_COMPONENTS", new HashMap(map));
        intent.putExtra("ARG_COURSES", new ArrayList(arrayList2));
        intent.putExtra("ARG_COLUMNS", new ArrayList(list));
        startActivity(intent);
    }

    @Override
    public void openNewEvaluationEditor(Evaluation evaluation, Map<Long, List<Component>> map, List<Course> list, Period period, GradebookContext gradebookContext, long j, List<Column> list2) {
        // Passes true as the editor's first flag, and a fresh ArrayList of the columns.
        startActivity(EvaluationEditorActivity.newIntent(getContext(), true, evaluation, map, list, period, gradebookContext, j, new ArrayList<>(list2)));
    }

    /**
     * The evaluations alone, without archive rows.
     */
    @Override
    public void setData(List<Evaluation> list) {
        setData(list, new ArrayList<Archive>());
    }

    @Override
    public void setData(List<Evaluation> list, List<Archive> list2) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        EvaluationAdapter evaluationAdapter = mAdapter;
        GradebookContext gradebookContext = mGradebookContext;
        // Rebuilt from empty on every call, so earlier evaluations and archives never linger.
        evaluationAdapter.mEntries.clear();
        // A bare Object goes first, ahead of the evaluations and archives, as the adapter's marker
        // entry.
        evaluationAdapter.mEntries.add(new Object());
        evaluationAdapter.mEntries.addAll(list);
        // Finds the model and group matching the context's ids, then, for each class of that group
        // and each archive of that class, adds one copy for the first class course whose id is in
        // the archive's course list. Example: class 7 has courses A (id 1) and B (id 2), and an
        // archive for class 7 lists ids [2, 1]; one entry named A with id 1 is added, because A
        // comes first in the class. Archives whose class is not in that group add nothing.
        for (Model model : GradebookData.getInstance().models) {
            // Compares unboxed values, because == on two Long objects would compare references.
            if (model.getId().longValue() == gradebookContext.getModelId().longValue()) {
                for (Group group : model.getGroups()) {
                    if (group.getId().longValue() == gradebookContext.getGroupId().longValue()) {
                        for (Clazz clazz : group.getClasses()) {
                            for (Archive archive : list2) {
                                if (clazz.getId().longValue() == archive.getClassId()) {
                                    for (Course course : clazz.getCourses()) {
                                        if (archive.getCourses().contains(course.getId())) {
                                            // Works on a copy, so the caller's archive keeps its
                                            // own fields and each entry carries its own course
                                            // name and id.
                                            Archive archive2 = new Archive(archive);
                                            archive2.setCourseName(course.getName());
                                            archive2.setCourseId(course.getId());
                                            evaluationAdapter.mEntries.add(archive2);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A full refresh, since the whole entry list has been replaced.
        evaluationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPeriod(Period period) {
        Context context = getContext();
        // Sends only the period to PeriodActivity.
        Intent intent = new Intent(context, PeriodActivity.class);
        intent.putExtra("ARG_PERIOD", period);
        startActivity(intent);
    }
}
