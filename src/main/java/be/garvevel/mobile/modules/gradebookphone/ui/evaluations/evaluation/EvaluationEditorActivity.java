/*
 * Opens the phone evaluation editor screen. newIntent packs all editor inputs into one argument
 * bundle inside the intent, and onCreate passes that same bundle to an EvaluationEditorFragment
 * set as the master fragment. The toolbar shows the evaluation's title or a new-evaluation label.
 * The fragment is added only on a fresh start, because on recreation the fragment manager restores
 * it.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the evaluation editor: a new evaluation (from the evaluations list's add) or an existing
 * one's properties.
 */
public class EvaluationEditorActivity extends BaseNavigationActivity {

    public static Intent newIntent(Context context, boolean newEvaluation, Evaluation evaluation, Map<Long, List<Component>> compsMap, List<Course> courses, Period period, GradebookContext gradebookContext, long teacherId, ArrayList<Column> columns) {
        final Intent intent = new Intent(context, EvaluationEditorActivity.class);
        // The keys are the ones AutoFragmentArgInjector reads for EvaluationEditorFragment.
        final Bundle args = new Bundle();
        // Copied into a HashMap because the Bundle needs a Serializable value.
        args.putSerializable("compsMap", new HashMap<>(compsMap));
        args.putBoolean("newEvaluation", newEvaluation);
        args.putParcelable("period", period);
        args.putSerializable("columns", columns);
        args.putSerializable("evaluation", evaluation);
        args.putParcelable("gradebookContext", gradebookContext);
        args.putLong("teacherId", teacherId);
        // Likewise copied into an ArrayList, which both a Serializable value and the fragment's
        // ArrayList field need.
        args.putSerializable("courses", new ArrayList<>(courses));
        // The whole bundle travels as a single extra, so onCreate can hand it to the fragment
        // unchanged.
        intent.putExtra("ARG_FRAGMENT_ARGS", args);
        return intent;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a restart after process death, setup stops here and neither
        // the toolbar nor the fragment is set up.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        final Bundle args = getIntent().getBundleExtra("ARG_FRAGMENT_ARGS");
        final Evaluation evaluation = (Evaluation) args.getSerializable("evaluation");
        // A new evaluation, or one with no title, shows the new-evaluation label; an existing
        // evaluation titled "Test 1" shows "Test 1".
        toolbar.setTitle(args.getBoolean("newEvaluation") || evaluation.getTitle() == null ? getString(R.string.GRADEBOOK_NEW_EVALUATION) : evaluation.getTitle());
        // On recreation the restored fragment is kept; adding another here would stack a second
        // editor.
        if (savedInstanceState != null) return;

        final Fragment fragment = new EvaluationEditorFragment();
        fragment.setArguments(args);
        setMasterFragment(fragment, false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }
}
