/*
 * Saves the editor's input on a click and, only when save() returns true, asks the listener of the
 * EvaluationGradeFragment held in the editor's mListener to select the next pupil.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import android.view.View;

import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeFragment;

/**
 * This handles the next-pupil button. It behaves the same way as the calculator's confirm action.
 */
public class NextPupilClickListener implements View.OnClickListener {
    public final EvaluationGradeEditorView editorView;

    public NextPupilClickListener(EvaluationGradeEditorView evaluationgradeeditorview) {
        editorView = evaluationgradeeditorview;
    }

    @Override
    public void onClick(View view) {
        // save() returns false for a grade above the maximum, which blocks the move.
        if (editorView.save()) {
            ((EvaluationGradeFragment) editorView.mListener).mListener.selectNextPupil();
        }
    }
}
