/*
 * Shows the evaluation editor form full screen and maps its menu to the editor's presenter.
 * FragmentArgs.inject fills the @Arg fields in onCreate from the bundle that
 * EvaluationEditorActivity built, and onViewCreated hands them to the editor view's init, which
 * creates the presenter. Save and delete in the menu call that presenter. When the presenter
 * reports completion, onEditorDone finishes the host activity. onDestroyView detaches the
 * presenter, so server answers that arrive later find no attached view and are dropped.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor.EvaluationEditorView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the evaluation editor form; save and delete are in the menu, and the screen closes once
 * the server answered.
 */
@FragmentWithArgs
public class EvaluationEditorFragment extends BaseFragment implements EvaluationEditorView.Listener {

    /**
     * EvaluationEditorActivity.newIntent writes these under the field names without the m prefix,
     * for example compsMap for mCompsMap.
     */
    @Arg
    public HashMap<Long, List<Component>> mCompsMap;
    @Arg
    public boolean mNewEvaluation;
    @Arg
    public Period mPeriod;
    @Arg
    public ArrayList<Column> mColumns;
    @Arg
    public Evaluation mEvaluation;
    @Arg
    public GradebookContext mGradebookContext;
    @Arg
    public long mTeacherId;
    @Arg
    public ArrayList<Course> mCourses;

    public EvaluationEditorView mEditor;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Without this, onCreateOptionsMenu is never called and save and delete never appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradebook_evaluation_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The editor comes from this fragment's layout, so the layout must hold R.id.editor as an
        // EvaluationEditorView.
        mEditor = view.findViewById(R.id.editor);
        mEditor.mListener = this;
        // Runs on every view creation and builds a new presenter for the new view.
        mEditor.init(mNewEvaluation, mEvaluation, mCompsMap, mCourses, mPeriod, mGradebookContext, mTeacherId, mColumns);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gradebook_project_evaluation, menu);
        // Same rule as the dialog host: a null period counts as open.
        final boolean open = mPeriod == null || mPeriod.isEvaluationOpen();
        // Delete needs an existing evaluation and an open period, while save needs only an open
        // period; an existing evaluation in a closed period gets neither.
        menu.findItem(R.id.action_delete).setVisible(!mNewEvaluation && open);
        menu.findItem(R.id.action_save).setVisible(open);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Returns at once; the screen closes later, and only if the presenter reports
            // completion.
            mEditor.mPresenter.save();
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            // Delete is confirmed first, and cancelling leaves the evaluation untouched.
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.GRADEBOOK_DELETE_EVALUATION_CONFIRM)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> mEditor.mPresenter.delete())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEditorDone(final boolean changed) {
        // getActivity is null once the fragment is detached, in which case there is nothing to
        // finish.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Guarded because the view may have been destroyed before onViewCreated set up the editor.
        if (mEditor != null && mEditor.mPresenter != null) mEditor.mPresenter.detachView();
        super.onDestroyView();
    }
}
