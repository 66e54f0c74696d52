/*
 * Shows an editing popup for one project grade cell and places it beside the tapped cell without
 * dimming the screen. The constructor inflates the layout, binds the title, rating list, comment
 * field and extra-codes view, fills them from the chosen grade, then builds and shows the dialog.
 * initProjectGrade takes a snapshot of the grade's rating and comment so that the previous, next
 * and OK handlers can tell what changed. Those handlers write edits into the grades that the
 * fragment's navigation helper holds as selected, then ask the fragment to save the project.
 * Previous and next then move the selection and refill the dialog, OK and cancel clear the
 * selection, and delete blanks the selected grades after a confirmation.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.albatroz.utils.Android;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.ProjectsFragment;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectRatingAdapter;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesPresenter;
import be.garvevel.mobile.modules.gradebook.extracodes.ExtraCodesView;
import be.garvevel.mobile.modules.gradebook.helpers.ProjectGradeNavigationHelper;
import be.garvevel.mobile.modules.gradebook.listeners.RatingDialogListener;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and positions the grade popup for one project grade cell, and saves edits to every grade
 * currently selected in the navigation helper. Every button reaches the fragment and the
 * project through the listener.
 */
public class ProjectRatingDialogHelper {
    /**
     * Created and shown by the constructor; the OK button and the delete confirmation dismiss it.
     */
    public AlertDialog alertDialog;
    public Context context;
    @BindView(R.id.edit_text_comment)
    public EditText editTextComment;
    @BindView(R.id.extra_codes_view)
    public ExtraCodesView extraCodesView;
    /**
     * Supplies the meta options offered in the extra codes view.
     */
    public GradebookConfig mGradebookConfig;
    public RatingDialogListener mListener;
    /**
     * Working comment; each button handler reloads it from the text field before checking for
     * changes.
     */
    public String mComment;
    /**
     * Snapshot from initProjectGrade; comparing against it decides whether a save is needed, and
     * it is never null.
     */
    public String mCommentInitial;
    /**
     * Working rating id; tapping a rating row updates it, and it may be null when the grade has no
     * rating.
     */
    public Integer mRatingId;
    /**
     * Snapshot of the rating id that is compared with mRatingId to detect a changed rating.
     */
    public Integer mRatingIdInitial;
    /**
     * Its scale, when present, supplies the rating rows.
     */
    public Template mTemplate;
    /**
     * When false, the dialog gets no OK or delete buttons, and the comment field and rating rows
     * are disabled.
     */
    public boolean mIsEnabled;
    @BindView(R.id.linear_ratings)
    public LinearLayout linearRatings;
    /**
     * Grade currently shown; initProjectGrade replaces it during navigation.
     */
    public ProjectGrade selectedGrade;
    /**
     * Horizontal scroll offset of the grid, subtracted when the popup is positioned.
     */
    public int scrollX;
    /**
     * Tapped cell; its left and right edges anchor the popup horizontally.
     */
    public View view;
    @BindView(R.id.txt_title)
    public TextView txtTitle;


    /**
     * Builds, shows and positions the dialog before returning. The grade's values are captured
     * first so that fillViews has data to show.
     */
    public ProjectRatingDialogHelper(
            final Context context,
            int scrollX,
            View view,
            ProjectGrade grade,
            GradebookConfig gradebookConfig,
            Template template,
            boolean isEnabled,
            final RatingDialogListener listener) {

        this.context = context;
        this.scrollX = scrollX;
        this.view = view;
        this.mGradebookConfig = gradebookConfig;
        this.mTemplate = template;
        this.mIsEnabled = isEnabled;
        this.mListener = listener;

        // Must come before fillViews, which reads selectedGrade and mRatingId.
        initProjectGrade(grade);

        // Read up front because both the window width and the overflow check below use it; a value
        // of zero keeps the dialog's default width.
        int popupWidth = context.getResources().getDimensionPixelSize(
                R.dimen.gradebook_popup_grade_width);

        View content = LayoutInflater.from(context)
                .inflate(R.layout.popup_gradebook_projects_grade, null, false);
        // Attaches the annotated fields to the inflated views; fillViews would otherwise
        // dereference null fields.
        ButterKnife.bind(this, content);
        fillViews();


        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(content);
        // Cancelling saves nothing and only drops the current selection.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.getFragment().mProjectGradeNavigationHelper.clearSelectedGrades();
            }
        });
        // Listeners are null here because the show listener replaces each button's click handler.
        // That also bypasses the automatic dismiss, so delete can keep the popup open while it
        // asks for confirmation.
        if (isEnabled) {
            alert.setPositiveButton(context.getString(android.R.string.ok), null);
            alert.setNeutralButton(context.getString(R.string.delete), null);
        }

        // Previous and next are ordinary views in the layout, so they appear and save even when
        // editing is disabled.
        final Button btnPrevious = content.findViewById(R.id.btn_previous);
        final Button btnNext = content.findViewById(R.id.btn_next);

        btnPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picks up the typed text; mRatingId is already current because rating taps update
                // it directly.
                mComment = editTextComment.getText().toString();

                // Null-aware comparison: initial null with current 3 counts as changed, initial 3
                // with current null counts as changed, and both null does not.
                boolean changedRating = mRatingIdInitial == null ? (mRatingId != null) : !mRatingIdInitial.equals(mRatingId);
                boolean changedComment = !mCommentInitial.equals(mComment);
                //save only if a property has changed
                if (changedComment || changedRating || extraCodesView.hasChanged()) {
                    boolean changedExtraCodes = extraCodesView.hasChanged();
                    String comment = editTextComment.getText().toString();
                    Integer ratingId = mRatingId;
                    List<MetaOption> selectedOptions = extraCodesView.getSelectedOptions();

                    RatingDialogListener projectsListener = listener;
                    ProjectsFragment fragment = projectsListener.getFragment();
                    // With several selected grades, only the changed parts are copied, so the
                    // other cells keep their own comments, ratings or codes. With one grade, all
                    // three values are written.
                    if (fragment.mProjectGradeNavigationHelper.getSelectedGrades().size() > 1) {
                        //multiple grades: only overwrite what has changed
                        for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                            if (changedExtraCodes) {
                                selected.getOptions().clear();
                                selected.getOptions().addAll(selectedOptions);
                            }
                            if (changedComment) {
                                selected.setInfo(comment);
                            }
                            if (changedRating) {
                                selected.setRatingId(ratingId);
                            }
                        }
                    } else {
                        for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                            selected.getOptions().clear();
                            selected.getOptions().addAll(selectedOptions);
                            selected.setInfo(comment);
                            selected.setRatingId(ratingId);
                        }
                    }
                    // A single save call covers all edited grades, using the project the listener
                    // supplies.
                    fragment.wsSaveGrades(projectsListener.getProject());
                }

                RatingDialogListener projectsListener = listener;
                ProjectGradeNavigationHelper navigationHelper = projectsListener.getFragment().mProjectGradeNavigationHelper;
                //go to previous selected grade
                navigationHelper.setSelectedGrade(navigationHelper.mPreviousSelectedGrade);
                projectsListener.getFragment().scrollToSelectedGrade(false);
                //fill views with new selected grade
                ProjectsFragment fragment = projectsListener.getFragment();
                // Refills the helper held by the fragment. A fresh snapshot of the newly selected
                // grade means the next change check starts from that grade's values.
                ProjectRatingDialogHelper ratingDialogHelper = fragment.ratingDialogHelper;
                ratingDialogHelper.initProjectGrade(fragment.mProjectGradeNavigationHelper.mSelectedGrade);
                ratingDialogHelper.fillViews();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same save-if-changed logic as the previous button; only the navigation direction
                // differs.
                mComment = editTextComment.getText().toString();

                boolean changedRating = mRatingIdInitial == null ? (mRatingId != null) : !mRatingIdInitial.equals(mRatingId);
                boolean changedComment = !mCommentInitial.equals(mComment);
                //save only if a property has changed
                if (changedComment || changedRating || extraCodesView.hasChanged()) {
                    boolean changedExtraCodes = extraCodesView.hasChanged();
                    String comment = editTextComment.getText().toString();
                    Integer ratingId = mRatingId;
                    List<MetaOption> selectedOptions = extraCodesView.getSelectedOptions();

                    RatingDialogListener projectsListener = listener;
                    ProjectsFragment fragment = projectsListener.getFragment();
                    if (fragment.mProjectGradeNavigationHelper.getSelectedGrades().size() > 1) {
                        //multiple grades: only overwrite what has changed
                        for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                            if (changedExtraCodes) {
                                selected.getOptions().clear();
                                selected.getOptions().addAll(selectedOptions);
                            }
                            if (changedComment) {
                                selected.setInfo(comment);
                            }
                            if (changedRating) {
                                selected.setRatingId(ratingId);
                            }
                        }
                    } else {
                        for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                            selected.getOptions().clear();
                            selected.getOptions().addAll(selectedOptions);
                            selected.setInfo(comment);
                            selected.setRatingId(ratingId);
                        }
                    }
                    fragment.wsSaveGrades(projectsListener.getProject());
                }


                RatingDialogListener projectsListener = listener;
                ProjectGradeNavigationHelper navigationHelper = projectsListener.getFragment().mProjectGradeNavigationHelper;
                //go to next selected grade
                navigationHelper.setSelectedGrade(navigationHelper.mNextSelectedGrade);
                // Moves forward through mNextSelectedGrade, passes true to the scroll call, then
                // refills the dialog as the previous handler does.
                projectsListener.getFragment().scrollToSelectedGrade(true);
                //fill views with new selected grade
                ProjectsFragment fragment = projectsListener.getFragment();
                ProjectRatingDialogHelper ratingDialogHelper = fragment.ratingDialogHelper;
                ratingDialogHelper.initProjectGrade(fragment.mProjectGradeNavigationHelper.mSelectedGrade);
                ratingDialogHelper.fillViews();
            }
        });

        //show dialog
        alertDialog = alert.create();
        // The dialog buttons exist only once the dialog is shown, so their handlers are attached
        // here.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Only present when editing is enabled, because the builder adds OK and delete
                // only in that case.
                Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Dismisses first; the text field can still be read afterwards, so the
                        // change check below works on the typed values.
                        alertDialog.dismiss();

                        mComment = editTextComment.getText().toString();
                        // Same change detection and write-back as the navigation handlers, but no
                        // navigation follows.
                        boolean changedRating = mRatingIdInitial == null ? (mRatingId != null) : !mRatingIdInitial.equals(mRatingId);
                        boolean changedComment = !mCommentInitial.equals(mComment);
                        //save only if a property has changed
                        if (changedComment || changedRating || extraCodesView.hasChanged()) {
                            boolean changedExtraCodes = extraCodesView.hasChanged();
                            String comment = editTextComment.getText().toString();
                            Integer ratingId = mRatingId;
                            List<MetaOption> selectedOptions = extraCodesView.getSelectedOptions();

                            RatingDialogListener projectsListener = listener;
                            ProjectsFragment fragment = projectsListener.getFragment();
                            if (fragment.mProjectGradeNavigationHelper.getSelectedGrades().size() > 1) {
                                //multiple grades: only overwrite what has changed
                                for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                                    if (changedExtraCodes) {
                                        selected.getOptions().clear();
                                        selected.getOptions().addAll(selectedOptions);
                                    }
                                    if (changedComment) {
                                        selected.setInfo(comment);
                                    }
                                    if (changedRating) {
                                        selected.setRatingId(ratingId);
                                    }
                                }
                            } else {
                                for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                                    selected.getOptions().clear();
                                    selected.getOptions().addAll(selectedOptions);
                                    selected.setInfo(comment);
                                    selected.setRatingId(ratingId);
                                }
                            }
                            fragment.wsSaveGrades(projectsListener.getProject());
                        }


                        // Ends the selection whether or not anything was saved.
                        listener.getFragment().mProjectGradeNavigationHelper.clearSelectedGrades();

                    }
                });
                Button neutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                neutral.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The popup stays open until the user confirms, and declining leaves
                        // everything untouched.
                        DialogHelper.areYouSureDialog(
                                context,
                                context.getString(R.string.GRADEBOOK_PROJECT_GRADES_DELETE_TITLE),
                                context.getString(R.string.GRADEBOOK_PROJECT_GRADES_DELETE_MESSAGE),
                                new DialogHelper.SimpleDialogCallbacks() {
                                    @Override
                                    public void onPositiveClick(DialogInterface dialog) {

                                        dialog.dismiss();
                                        alertDialog.dismiss();

                                        ProjectsFragment fragment = listener.getFragment();
                                        Project project = null;
                                        //clear all selected grades and look up their project
                                        for (ProjectGrade selected : fragment.mProjectGradeNavigationHelper.getSelectedGrades()) {
                                            // Clearing sets an empty comment, rating id -1 and no
                                            // extra codes on each selected grade.
                                            selected.setInfo("");
                                            selected.setRatingId(-1);
                                            selected.getOptions().clear();
                                            // The project is looked up once, from the first
                                            // selected grade's project id in the fragment's
                                            // project list, and reused for the rest. If nothing is
                                            // selected or no id matches, project stays null when
                                            // it is handed to the save call.
                                            if (project == null) {
                                                Integer projectId = selected.getProjectId();
                                                for (Project candidate : fragment.mProjects) {
                                                    if (candidate.getId().equals(projectId)) {
                                                        project = candidate;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        fragment.wsSaveGrades(project);
                                    }

                                    @Override
                                    public void onNegativeClick(DialogInterface dialog) {
                                    }

                                    @Override
                                    public void onNeutralClick(DialogInterface dialog) {
                                    }
                                }
                        );

                    }
                });
            }
        });

        // Shown before the window attributes below are changed.
        alertDialog.show();

        // The view width has been previously known by means of popupWidth variable
        if (popupWidth > 0) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = popupWidth;
            alertDialog.getWindow().setAttributes(lp);
        }


        // A tricky way to show a dialog in a given position

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Dialog position: left, vertically centered
        attributes.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        // Horizontal centre of the tapped cell within its parent. Example: left 200 and right 300
        // give 250; with a first column of 160, scrollX 100 and a cell width of 80, x becomes 250
        // + 160 - 100 + 40 = 350.
        int ex = view.getLeft() + (view.getRight() - view.getLeft()) / 2;

        // grade dialog left point = pointed cell center
        // + first column width (col1_width2x) - x scroll + cell half width
        attributes.x = ex + context.getResources().getDimensionPixelSize(R.dimen.gradebook_col1_width2x) - scrollX
                + context.getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width) / 2;

        // Check if the dialog will go out of the screen. In this case, choose another pos
        int screenWidth = Android.getDisplayWidth(context);
        // If the popup would pass the right edge, it moves left by a full cell width plus its own
        // width. Example: x 350, popup 300, screen 600 gives 650 > 600, so x becomes 350 - 80 -
        // 300 = -30. Integer halving makes an odd cell width of 81 count as 80.
        if (attributes.x + popupWidth > screenWidth) {
            // Move to left: pointed cell center - (dialog width adding cell half width)
            attributes.x = attributes.x - 2 * (context.getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width) / 2) - popupWidth;
        }

        // Don't dim the background
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Remove simulated overlay
        attributes.dimAmount = 0.0f; // make invisible
        // Applies the gravity, the offset and the cleared dim flag in one call.
        window.setAttributes(attributes);

    }

    /**
     * Fills every bound view from selectedGrade; the constructor calls it, and so does each
     * navigation step after initProjectGrade. The comment text is also stored as the field's tag.
     * A new ExtraCodesPresenter is built each time, starting from this grade's options and the
     * config's full option list.
     */
    public final void fillViews() {
        txtTitle.setText(selectedGrade.getCategory().getText());

        editTextComment.setText(selectedGrade.getInfo());
        editTextComment.setTag(selectedGrade.getInfo());
        editTextComment.setEnabled(mIsEnabled);

        setRatingViews();

        extraCodesView.mPresenter = new ExtraCodesPresenter(extraCodesView, mGradebookConfig.getMetaOptions(), selectedGrade.getOptions(), mIsEnabled);


    }

    /**
     * Sets the grade to show and takes working and initial copies of its rating id and comment. A
     * null comment becomes an empty string, so the equals checks in the handlers always have a
     * non-null initial value. Views are not touched here, so fillViews must follow.
     */
    public final void initProjectGrade(ProjectGrade projectGrade) {
        this.selectedGrade = projectGrade;

        mRatingId = selectedGrade.getRatingId() == null ? null : new Integer(selectedGrade.getRatingId());
        mComment = selectedGrade.getInfo() == null ? "" : new String(selectedGrade.getInfo());

        // The initial copy is kept apart from mRatingId, which rating taps overwrite.
        mRatingIdInitial = mRatingId != null ? new Integer(mRatingId) : null;
        mCommentInitial = mComment != null ? new String(mComment) : "";
    }

    /**
     * Rebuilds the rating rows from the template's scale, or none when the template has no scale,
     * passing the current mRatingId to the adapter. When editing is enabled, tapping a row stores
     * that rating's id and rebuilds the rows; the grade itself changes only when a button handler
     * saves.
     */
    public final void setRatingViews() {
        linearRatings.removeAllViews();

        List<Rating> ratings = new ArrayList<>();
        if (mTemplate.getScale() != null) {
            ratings = mTemplate.getScale().getRatings();
        }
        ProjectRatingAdapter adapter = new ProjectRatingAdapter(context, ratings, mRatingId);

        // The adapter gives the row count, while each index reads its rating from the same list
        // that was passed to the adapter.
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            final Rating rating = ratings.get(i);

            // Each row is built fresh, with no recycled view and no parent.
            View convertView = adapter.getView(i, null, null);
            convertView.setEnabled(mIsEnabled);
            if (mIsEnabled) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mRatingId = rating.getId();
                        setRatingViews();
                    }
                });
            }

            linearRatings.addView(convertView);
        }
    }


}
