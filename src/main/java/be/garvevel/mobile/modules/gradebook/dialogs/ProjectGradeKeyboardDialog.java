/*
 * Shows a grade-entry popup beside a gradebook cell, with a calculator for the numeric grade, a
 * comment field and extra-code options, and writes edits back to every selected grade. The
 * constructor binds the inflated views and wires the calculator, the previous/next buttons and the
 * dialog buttons. It then fills the views from selectedGrade, shows the dialog and places its
 * window horizontally next to the cell. save compares the inputs with the values loaded by
 * fillViews, copies only the changed parts to the selected grades, then asks the fragment to save
 * the project. Navigation moves the fragment's navigation helper and refills the fragment's
 * keyboardViewHelper, so fillViews must run whenever selectedGrade changes.
 */
package be.garvevel.mobile.modules.gradebook.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import be.albatroz.utils.Android;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.modules.gradebook.ProjectsFragment;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesPresenter;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesView;
import be.garvevel.mobile.modules.gradebook.helpers.ProjectGradeNavigationHelper;
import be.garvevel.mobile.modules.gradebook.listeners.KeyboardListener;
import be.garvevel.mobile.services.responses.SuccessCallback;
import be.garvevel.widget.calculator.CalculatorView;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ProjectGradeKeyboardDialog {

    public Context context;
    public int     scrollX;
    public View    view;

    public ProjectGrade selectedGrade;
    public Project      project;
    public GradebookConfig mGradebookConfig;
    public boolean         mIsEnabled;
    public KeyboardListener mListener;
    /**
     * Time of the last accepted previous/next click. It stays null until the first click and is
     * shared by both buttons, so a click within 500 ms of the last accepted one is dropped.
     */
    public DateTime dateTimeLastNavigation = null;

    @BindView(R.id.btn_previous) public Button btnPrevious;
    @BindView(R.id.btn_next) public Button btnNext;
    @BindView(R.id.calculator_view) public CalculatorView mCalculator;
    @BindView(R.id.edit_text_comment) public EditText editTextComment;
    @BindView(R.id.extra_codes_view) public ExtraCodesView extraCodesView;

    public AlertDialog alertDialog;

    public ProjectGradeKeyboardDialog(Context context, int scrollX,
                                      View             view,
                                      ProjectGrade     selectedGrade,
                                      Project          project,
                                      GradebookConfig  gradebookConfig,
                                      boolean          isEnabled,
                                      KeyboardListener listener) {
        this.context = context;
        this.scrollX = scrollX;
        this.view = view;
        this.selectedGrade = selectedGrade;
        this.project = project;
        this.mGradebookConfig = gradebookConfig;
        this.mIsEnabled = isEnabled;
        this.mListener = listener;

        this.selectedGrade = selectedGrade;

        // Popup width in pixels. It is also used below to decide whether the window fits right of
        // the cell; when it is zero or less, the window width is left unchanged.
        int dimRes = context.getResources()
                .getDimensionPixelSize(R.dimen.gradebook_popup_grade_width);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View dialogView = inflater.inflate(R.layout.popup_gradebook_keyboard_grade_new, null, false);

        // Fills the @BindView fields from dialogView, so it must run before any of those fields is
        // touched below.
        ButterKnife.bind(this, dialogView);

        //Hide the pupil information ui
        View pupilInformationLayout = dialogView.findViewById(R.id.linear_pupil_information);
        pupilInformationLayout.setVisibility(View.GONE);

        //setup calculator popup
        mCalculator.setVisibility(View.VISIBLE);

        mCalculator.setTitle(this.project.getTitle());

        // The project's maximum bounds what the calculator accepts.
        mCalculator.setMaximum(this.project.getMax().floatValue());
        mCalculator.reset();

        // The callback's result is ignored because save reads mCalculator.getResult() itself;
        // passing true closes the dialog when something changed.
        mCalculator.setListener(new SuccessCallback<Float>() {
            @Override
            public void onSuccess(Float result) {
                save(true);
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce, for example: a click at 0 ms is accepted, one at 300 ms is ignored and
                // does not move the timestamp, and one at 600 ms is accepted.
                DateTime now = new DateTime();
                boolean canContinue = false;
                if (dateTimeLastNavigation == null){
                    canContinue = true;
                    dateTimeLastNavigation = now;
                } else {
                    if (now.isAfter(dateTimeLastNavigation.plusMillis(500))){
                        canContinue = true;
                        dateTimeLastNavigation = now;
                    }
                }

                if (canContinue){
                    // Saves without dismissing before the selection moves, so the edits land on
                    // the grade being left rather than on the next one.
                    save(false);

                    KeyboardListener gradeListener = mListener;
                    ProjectGradeNavigationHelper navigationHelper = gradeListener.getFragment().mProjectGradeNavigationHelper;
                    // Steps the helper back to its previous grade; the scroll call passes false
                    // where the next button passes true.
                    navigationHelper.setSelectedGrade(navigationHelper.mPreviousSelectedGrade);
                    gradeListener.getFragment().scrollToSelectedGrade(false);

                    ProjectsFragment fragment = gradeListener.getFragment();
                    ProjectGradeKeyboardDialog keyboardViewHelper = fragment.keyboardViewHelper;
                    // The fragment's keyboardViewHelper, not necessarily this instance, gets the
                    // new selection and is refilled so its views show that grade.
                    keyboardViewHelper.selectedGrade = fragment.mProjectGradeNavigationHelper.mSelectedGrade;
                    keyboardViewHelper.fillViews();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTime now = new DateTime();
                boolean canContinue = false;
                if (dateTimeLastNavigation == null){
                    canContinue = true;
                    dateTimeLastNavigation = now;
                } else {
                    if (now.isAfter(dateTimeLastNavigation.plusMillis(500))){
                        canContinue = true;
                        dateTimeLastNavigation = now;
                    }
                }

                if (canContinue) {
                    save(false);

                    //Move the selection to the next grade
                    KeyboardListener gradeListener = mListener;
                    ProjectGradeNavigationHelper navigationHelper = gradeListener.getFragment().mProjectGradeNavigationHelper;
                    // Mirrors the previous button, using the helper's next grade instead.
                    navigationHelper.setSelectedGrade(navigationHelper.mNextSelectedGrade);
                    gradeListener.getFragment().scrollToSelectedGrade(true);

                    ProjectsFragment fragment = gradeListener.getFragment();
                    ProjectGradeKeyboardDialog keyboardViewHelper = fragment.keyboardViewHelper;
                    keyboardViewHelper.selectedGrade = fragment.mProjectGradeNavigationHelper.mSelectedGrade;
                    keyboardViewHelper.fillViews();
                }
            }
        });

        // Loads the current grade into the views before the dialog is built and shown.
        fillViews();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(dialogView);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only clears the selection; pending edits are not saved.
                mListener.getFragment().mProjectGradeNavigationHelper.clearSelectedGrades();
            }
        });
        // OK and Delete exist only when editing is enabled. Their null listeners here are replaced
        // in onShow.
        if (mIsEnabled) {
            builder.setPositiveButton(context.getString(android.R.string.ok), null);
            builder.setNeutralButton(context.getString(R.string.delete), null);
        }
        alertDialog = builder.create();

        // The button click listeners are set once the dialog is shown, so the buttons don't dismiss it automatically
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Dismisses first, then saves; save(true) dismisses again only when something
                // changed.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                        save(true);
                    }
                });

                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes through a confirmation dialog; only its positive choice
                        // acts.
                        DialogHelper.areYouSureDialog(context,
                                context.getString(R.string.GRADEBOOK_PROJECT_GRADES_DELETE_TITLE),
                                context.getString(R.string.GRADEBOOK_PROJECT_GRADES_DELETE_MESSAGE),
                                new DialogHelper.SimpleDialogCallbacks() {
                                    @Override
                                    public void onNeutralClick(DialogInterface dialog) {

                                    }

                                    @Override
                                    public void onPositiveClick(DialogInterface dialog) {
                                        // Both the confirmation and the popup close before the
                                        // selected grades are cleared and saved.
                                        dialog.dismiss();
                                        alertDialog.dismiss();

                                        KeyboardListener gradeListener = mListener;
                                        ProjectsFragment fragment = gradeListener.getFragment();
                                        Project listenerProject = gradeListener.getProject();
                                        // Clear every selected grade
                                        for (ProjectGrade grade : (ArrayList<ProjectGrade>) (ArrayList) fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                                            grade.setInfo(null);
                                            grade.setGrade(null);
                                            grade.getOptions().clear();
                                        }
                                        // A single save call sends the whole project after all
                                        // selected grades are cleared.
                                        fragment.wsSaveGrades(listenerProject);
                                    }

                                    @Override
                                    public void onNegativeClick(DialogInterface dialog) {

                                    }
                                });
                    }
                });
            }
        });

        alertDialog.show();

        // Width is overridden only after show(), once the window exists.
        if (dimRes > 0) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(alertDialog.getWindow().getAttributes());
            params.width = dimRes;

            alertDialog.getWindow().setAttributes(params);
        }

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        View selectedView = view;

        // Horizontal position of the popup's left edge. Example: a cell spanning 400 to 480 gives
        // midpoint 440. With scrollX 40 and a first-column width of 120, this gives 520; adding
        // half of an 80-pixel grade width gives 560.
        int midPoint = selectedView.getLeft() + ((selectedView.getRight() - selectedView.getLeft())/2);
        int pixelPosition = midPoint - scrollX + context.getResources()
                .getDimensionPixelSize(R.dimen.gradebook_col1_width2x);
        int displayWidth = Android.getDisplayWidth(context);
        int gradeWidth = context.getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width);

        pixelPosition += gradeWidth/2;

        // Show the popup left of the cell when it doesn't fit on the right
        if (pixelPosition + dimRes > displayWidth) {
            pixelPosition -= gradeWidth/2 + gradeWidth/2 + dimRes;
        }

        winParams.x = pixelPosition;
        // Clearing FLAG_DIM_BEHIND and setting dimAmount to 0 keeps the grid behind the popup
        // undarkened.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        winParams.dimAmount = 0;

        window.setAttributes(winParams);

        }

    /**
     * Writes the popup's inputs to every selected grade, but only when the calculator's enter
     * container is enabled and the grade, the comment or the extra codes differ from what
     * fillViews loaded. When dismiss is true, it also closes the dialog, but only if something
     * changed.
     */
    private void save(boolean dismiss) {
        String originalComment = (String) editTextComment.getTag();
        // The tag holds the comment loaded by fillViews; a null comment counts as empty text.
        String comment = originalComment == null ? "" : originalComment;
        boolean commentChanged = !editTextComment.getText().toString().equals(comment);
        Double grade = selectedGrade.getGrade();
        Float result = mCalculator.getResult();
        // Null-aware comparison: null against null is unchanged, null against 7.5 is changed, and
        // 7.5 against 7.5 (compared as floats) is unchanged.
        boolean gradeChanged = !(grade == null ? result == null : result != null && grade.floatValue() == result.floatValue());
        if (mCalculator.mBtnEnterContainer.isEnabled() && (gradeChanged || commentChanged || extraCodesView.hasChanged())) {
            // Captured once so every selected grade uses the same decision in the loop below.
            boolean optionsChanged = extraCodesView.hasChanged();
            Float newResult = mCalculator.getResult();
            if (newResult != null) {
                // The value is stored on selectedGrade first and read back below as newGrade, so
                // all selected grades receive the same Double.
                selectedGrade.setGrade(newResult.doubleValue());
            } else {
                selectedGrade.setGrade(null);
            }
            if (dismiss) {
                alertDialog.dismiss();
            }

            String info = editTextComment.getText().toString();
            Double newGrade = selectedGrade.getGrade();
            List<MetaOption> selectedOptions = extraCodesView.getSelectedOptions();
            KeyboardListener gradeListener = mListener;
            ProjectsFragment fragment = gradeListener.getFragment();
            Project listenerProject = gradeListener.getProject();
            // Apply only the changed values to every selected grade
            for (ProjectGrade selected : (ArrayList<ProjectGrade>) (ArrayList) fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                // Each part is copied only if it changed, so fields that differ between the
                // selected grades are kept when only one part is edited.
                if (commentChanged) {
                    selected.setInfo(info);
                }
                if (gradeChanged) {
                    selected.setGrade(newGrade);
                }
                if (optionsChanged) {
                    // Options are replaced, not merged.
                    selected.getOptions().clear();
                    selected.getOptions().addAll(selectedOptions);
                }
            }
            // One save request for the project after every selected grade is updated.
            fragment.wsSaveGrades(listenerProject);
        }
    }

    /**
     * Resets the inputs to selectedGrade. A null grade leaves the calculator empty after reset.
     */
    public final void fillViews() {
        mCalculator.reset();
        if (selectedGrade.getGrade() != null) {
            mCalculator.setInputValue(selectedGrade.getGrade().floatValue());
        }

        editTextComment.setText(selectedGrade.getInfo());
        // The tag keeps the loaded comment as the baseline that save compares the edited text
        // against.
        editTextComment.setTag(selectedGrade.getInfo());
        editTextComment.setEnabled(mIsEnabled);

        List<MetaOption> allMetaOptions = mGradebookConfig.getMetaOptions();
        List<MetaOption> metaOptionsBoundToGrade = selectedGrade.getOptions();
        boolean enabled = mIsEnabled;
        // Each fill replaces the presenter with a new one built from all configured options and
        // the grade's own options.
        extraCodesView.mPresenter = new ExtraCodesPresenter(extraCodesView, allMetaOptions, metaOptionsBoundToGrade, enabled);
    }

}
