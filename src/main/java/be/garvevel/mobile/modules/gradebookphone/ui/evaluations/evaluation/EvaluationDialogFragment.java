/*
 * Wraps EvaluationEditorView in an AlertDialog and supplies the dialog's buttons, while the
 * editor's presenter does the saving and deleting. onCreate fills the fields through
 * FragmentArgs.inject, and onCreateDialog hands them to the editor's init. The editor reports back
 * through onEditorDone, which closes the dialog. The presenter is detached in onDestroyView; after
 * that, the response consumers find no attached view and drop late server answers.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation;

import android.app.Dialog;
import android.os.Bundle;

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
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor.EvaluationEditorView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tablet gradebook's evaluation properties: the evaluation editor form in a dialog, opened
 * from an evaluation's column header or the add action. Save and delete stay open until the
 * server answered; the saved or deleted evaluation reaches the gradebook through the bus
 * (GradebookEvaluationSavedDeletedEvent).
 */
public class EvaluationDialogFragment extends BaseDialogFragment implements EvaluationEditorView.Listener {

    /**
     * These argument fields are read once, by the editor's init in onCreateDialog.
     */
    public ArrayList<Column> mListColumns;
    public boolean mNewEvaluation;
    public Period mPeriod;
    public ArrayList<Course> mListCourses;
    public Evaluation mEvaluation;
    public GradebookContext mGradebookContext;
    public long mTeacherId;
    public HashMap<Long, List<Component>> mMapPosComps;

    /**
     * Built afresh in every onCreateDialog; the buttons call its mPresenter.
     */
    public EvaluationEditorView mEditor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built in code with no attributes, because the view inflates its own layout in its
        // constructor.
        mEditor = new EvaluationEditorView(requireContext(), null);
        // With this listener set, the editor's completion report closes this dialog.
        mEditor.mListener = this;
        mEditor.init(mNewEvaluation, mEvaluation, mMapPosComps, mListCourses, mPeriod, mGradebookContext, mTeacherId, mListColumns);

        // A null period counts as open. For example, a closed period adds neither save nor delete,
        // which leaves only cancel.
        final boolean open = mPeriod == null || mPeriod.isEvaluationOpen();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string._PROPERTIES)
                .setView(mEditor)
                .setNegativeButton(android.R.string.cancel, null);
        if (open) {
            // The null listener is a placeholder. The real click handler is attached in the show
            // listener below, because the dialog's buttons only exist once it shows.
            builder.setPositiveButton(R.string.save, null);
            // Delete is offered only for an existing evaluation.
            if (!mNewEvaluation) builder.setNeutralButton(R.string.delete, null);
        }
        final AlertDialog dialog = builder.create();
        // The buttons' own listeners would close the dialog before the server answered.
        dialog.setOnShowListener(d -> {
            // A closed period added no save or delete button, so there is nothing to wire.
            if (!open) return;
            // Save validates and talks to the server; the dialog stays open until the presenter
            // reports completion.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> mEditor.mPresenter.save());
            if (!mNewEvaluation) {
                // Delete asks for confirmation in a second dialog before the presenter is called;
                // cancelling there leaves the evaluation untouched.
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                        .setMessage(R.string.GRADEBOOK_DELETE_EVALUATION_CONFIRM)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, (confirm, which) -> mEditor.mPresenter.delete())
                        .show());
            }
        });
        return dialog;
    }

    @Override
    public void onEditorDone(boolean changed) {
        // The allowing-state-loss variant is used because the server answer may arrive after the
        // host saved its state, when a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Guarded because mEditor is null if no dialog was ever created.
        if (mEditor != null && mEditor.mPresenter != null) mEditor.mPresenter.detachView();
        super.onDestroyView();
    }
}
