/*
 * Hosts the grades list of one evaluation in a master-layout navigation activity. On a fresh start
 * it makes the toolbar the action bar, titles it with the evaluation and copies the intent's ARG_
 * extras into arguments for a new EvaluationGradesFragment. On a restart after process death it
 * stops right after the superclass setup and builds nothing itself.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.modules.BaseNavigationActivity;

/** Shows the grades of one evaluation; started by EvaluationsFragment.openEvaluation. */
public class EvaluationGradesActivity extends BaseNavigationActivity {

    @Override public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After process death the restored state already holds the fragment.
        if (restartingAfterProcessDeath) return;

        // The toolbar must be the support action bar before the title is set on it below.
        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        // The intent must carry ARG_EVALUATION; without it, evaluation is null and getTitle throws
        // before any fragment is made.
        Evaluation evaluation = (Evaluation) getIntent().getSerializableExtra("ARG_EVALUATION");
        toolbar.setTitle(evaluation.getTitle());

        // The fragment's arguments under the names its FragmentArgs injection reads.
        Bundle args = new Bundle();
        args.putParcelable("gradebookContext", getIntent().getParcelableExtra("ARG_GRADEBOOK_CONTEXT"));
        args.putParcelable("sharedGradebook", getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK"));
        args.putSerializable("initGradebookObject", getIntent().getSerializableExtra("ARG_INIT_GRADEBOOK_OBJECT"));
        args.putParcelableArrayList("pupils", getIntent().getParcelableArrayListExtra("ARG_PUPILS"));
        args.putParcelable("period", getIntent().getParcelableExtra("ARG_PERIOD"));
        // The evaluation passed on is the same object used for the title, not a second read of the
        // extra.
        args.putSerializable("evaluation", evaluation);
        args.putSerializable("components", getIntent().getSerializableExtra("ARG_COMPONENTS"));
        args.putSerializable("courses", getIntent().getSerializableExtra("ARG_COURSES"));
        args.putSerializable("columns", getIntent().getSerializableExtra("ARG_COLUMNS"));

        Fragment fragment = new EvaluationGradesFragment();
        fragment.setArguments(args);
        // The fragment is attached only on a fresh start, because the early return skips this
        // after process death.
        setMasterFragment(fragment, false, false);
    }

    @Override public String infoBarModule() { return "SkoreGradebook"; }
}
