/*
 * Shows one evaluation's grades as a header row plus a row per pupil, with per-class averages, and
 * drives the screen through a presenter taken from the application component. Arguments are
 * injected in onCreate. The presenter gets them through init in onViewCreated, once views are
 * bound, and the first load runs in onActivityCreated. A swipe refresh or the empty view's retry
 * loads again and bypasses the cache. Row, header and pupil-not-in-group clicks go through an
 * inner listener to the presenter or to a dialog.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.events.GradebookGradeSavedEvent;
import be.garvevel.mobile.model.gradebook.Average;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.adapters.EvaluationGradeAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationEditorActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeData;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The grades of one evaluation, a row per pupil with the class averages. */
@FragmentWithArgs
public class EvaluationGradesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<PupilGradePresence>, EvaluationGradesContract$View, EvaluationGradesContract$Presenter> implements EvaluationGradesContract$View, SwipeRefreshLayout.OnRefreshListener {
    @Arg
    public GradebookContext mGradebookContext;

    @Arg
    public SharedGradebook mSharedGradebook;

    @Arg
    public InitGradebookResponseObject mInitGradebookObject;

    @Arg
    public ArrayList<Pupil> mPupils;

    @Arg
    public Period mPeriod;

    /**
     * setData reads its max for every class average, so it must be set before any data arrives.
     */
    @Arg
    public Evaluation mEvaluation;

    @Arg
    public HashMap<Long, List<Component>> mComponents;

    @Arg
    public ArrayList<Course> mCourses;

    @Arg
    public ArrayList<Column> mColumns;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created in onCreate, so it exists before onViewCreated attaches it to the list; setData
     * replaces its averages and entries.
     */
    public EvaluationGradeAdapter mAdapter;

    @NonNull
    @Override
    public EvaluationGradesContract$Presenter createPresenter() {
        return getApplicationComponent().evaluationGradesPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before anything reads the @Arg fields, which
        // onViewCreated hands to the presenter.
        FragmentArgs.inject(this);

        mAdapter = new EvaluationGradeAdapter();
        // Starts with an empty averages map until setData installs the computed one.
        mAdapter.mAverages = new HashMap<>();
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
        // mRecyclerView is bound here before it is used below; init then gives the presenter its
        // data before onActivityCreated starts loadGrades.
        ButterKnife.bind(this, view);
        ((EvaluationGradesContract$Presenter) presenter).init(mGradebookContext, mSharedGradebook, mInitGradebookObject, mPupils,
                mPeriod, mEvaluation, mComponents, mCourses, mColumns);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The sticky header decoration uses the same adapter, which therefore also serves as its
        // headers adapter.
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        // The empty view's action shows the full loading state (pullToRefresh false) but then
        // reloads with true, so the presenter ignores its cache.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADEBOOK_NO_PUPILS), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load allows cached data, and it runs after onViewCreated has already called
        // init.
        loadData(false);
    }

    /** A grade saved on the grade screen is shown here too. */
    @Subscribe
    public void gradeSaved(GradebookGradeSavedEvent event) {
        // Events without a grade are dropped, so the presenter's gradeSaved never sees null.
        if (event.grade != null) {
            ((EvaluationGradesContract$Presenter) presenter).gradeSaved(event.grade);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh always reloads with ignoreCache true.
        loadData(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((EvaluationGradesContract$Presenter) presenter).loadGrades(pullToRefresh);
    }

    @Override
    public void setEvaluation(Evaluation evaluation) {
        // No notify call follows here; the rows change only when the adapter is next redrawn, as
        // setData does.
        mAdapter.mEvaluation = evaluation;
    }

    /**
     * Marks the first pupil of each class, where the adapter shows that class's average, and
     * works the averages out from the grades of the class.
     */
    @Override
    public void setData(final List<PupilGradePresence> data) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        final List<PupilGradePresence> entries = (List<PupilGradePresence>) data;
        final HashMap<Long, Average> averages = new HashMap<>();
        for (PupilGradePresence entry : entries) {
            // Pupils are grouped by getSourceClass. An entry with no pupil or no class goes under
            // the null key, which HashMap keeps as one group of its own.
            final Long classId = entry.getPupil() != null ? entry.getPupil().getSourceClass() : null;
            Average average = averages.get(classId);
            // An entry is marked first exactly when its class has no average yet. For classes in
            // the order A, A, B, A the flags are true, false, true, false, and the last A still
            // adds its grade to A's average.
            entry.setFirstUserInClass(average == null);
            if (average == null) {
                average = new Average();
                // Every class average uses the same evaluation max.
                average.setMax(mEvaluation.getMax());
                average.setEvaluation(mEvaluation);
                averages.put(classId, average);
            }
            // Entries without a grade still create or join their class group. For grades 6, 8 and
            // none, only 6 and 8 reach addGrade.
            if (entry.getGrade() != null) {
                average.addGrade(entry.getGrade());
            }
        }
        // The new map replaces the old one rather than merging with it, so a class missing from
        // this data loses its average.
        mAdapter.mAverages = averages;
        mAdapter.mEntries.clear();
        // Row 0 is the evaluation's header; the adapter counts pupils from row 1.
        mAdapter.mEntries.add(new PupilGradePresence());
        mAdapter.mEntries.addAll(entries);
        // One full redraw after the list is rebuilt; the entries are the same objects passed in,
        // now carrying their first-in-class flags.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGrade(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookObject,
                          Period period, Evaluation evaluation, PupilGradePresence pupilGradePresence, int position,
                          List<PupilGradePresence> pupilGradePresences) {
        // The grade screen and its fragments read what to show from this shared holder.
        Application.getInstance().evaluationGradeData = new EvaluationGradeData(gradebookContext, sharedGradebook, initGradebookObject,
                period, evaluation, position, pupilGradePresences, pupilGradePresence);
        // The intent carries no extras, so the holder set just above must be assigned before this
        // start.
        startActivity(new Intent(getContext(), EvaluationGradeActivity.class));
    }

    @Override
    public void showVirtualEvaluationMessage() {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the presenter asks for this.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.GRADEBOOK_VIRTUAL_EVALUATION_NOT_EDITABLE)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showEvaluationEditor(boolean isNew, Evaluation evaluation, Map<Long, List<Component>> components, List<Course> courses,
                                     Period period, GradebookContext gradebookContext, long teacherId, List<Column> columns) {
        // columns must be non-null, because the ArrayList copy made for newIntent reads it.
        startActivity(EvaluationEditorActivity.newIntent(getContext(), isNew, evaluation, components, courses, period, gradebookContext,
                teacherId, new ArrayList<>(columns)));
    }

    /** Forwards adapter clicks to the presenter. */
    class InternalAdapterListener implements EvaluationGradeAdapter.Listener {

        /**
         * The clicked presence and its position pass unchanged to the presenter's loadGrade.
         */
        @Override
        public void onClickPupil(PupilGradePresence presence, int position) {
            ((EvaluationGradesContract$Presenter) presenter).loadGrade(presence, position);
        }

        /**
         * Handled in the fragment alone: the presenter is not told, and only an OK dialog is
         * shown.
         */
        @Override
        public void onPupilNotInGroup() {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.GRADEBOOK_PUPIL_NOT_IN_GROUP_EVALUATION)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }

        /**
         * Header clicks go straight to the presenter; the fragment opens nothing itself here.
         */
        @Override
        public void onClickEvaluation() {
            ((EvaluationGradesContract$Presenter) presenter).onClickEvaluation();
        }
    }
}
