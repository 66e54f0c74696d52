/*
 * Saves the editor's current input when the button is clicked. When save() returns true, it moves
 * to the previous pupil through the listener of the EvaluationGradeFragment that is stored in the
 * editor's mListener.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.editor;

import android.view.View;

import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeFragment;

/**
 * This handles the previous-pupil button.
 */
public class PreviousPupilClickListener implements View.OnClickListener {
        public final EvaluationGradeEditorView editorView;

        public PreviousPupilClickListener(EvaluationGradeEditorView evaluationgradeeditorview) {
            editorView = evaluationgradeeditorview;
        }

        @Override
        public void onClick(View view) {
            // This navigates only after save() accepts the input, so a grade above the maximum
            // keeps the current pupil.
            if (editorView.save()) {
                ((EvaluationGradeFragment) editorView.mListener).mListener.selectPreviousPupil();
            }
        }
    }
