/*
 * A self-contained form view. The constructor inflates and binds the layout, and init must run
 * before any other use because it creates the EvaluationEditorPresenter that every listener calls
 * into. The presenter reads the form through the getters and shares some state through its own
 * fields (date, publish date, formula, disabled flag), which the pickers here write directly.
 * Results come back through the show methods, and showSavingCompleted forwards to the host's
 * Listener. Course and component choices are radio buttons built in code, each holding its model
 * object as tag, and the getters read the id back from that tag.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.gradebook.FormulaValidator;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * The form of the phone evaluation editor: course, title, short title, date, component, type,
 * maximum, count, publishing, formula and cumulation. It creates its presenter in init.
 */
public class EvaluationEditorView extends FrameLayout implements EvaluationEditorContract$View {

    /**
     * All of these are bound by ButterKnife in the constructor, so they are set once construction
     * ends.
     */
    @BindView(R.id.edit_settings) public View mEditSettings;
    @BindView(R.id.evaluation_courses_title) public TextView mViewCoursesTitle;
    @BindView(R.id.evaluation_courses) public RadioGroup mViewCourses;
    @BindView(R.id.evaluation_title) public EditText mViewTitle;
    @BindView(R.id.evaluation_title_input_layout) public TextInputLayout mViewTitleTextInputLayout;
    @BindView(R.id.evaluation_short) public EditText mViewShort;
    @BindView(R.id.evaluation_short_input_layout) public TextInputLayout mViewShortTextInputLayout;
    @BindView(R.id.evaluation_date) public EditText mViewDate;
    @BindView(R.id.evaluations_poscomps) public RadioGroup mViewComponents;
    @BindView(R.id.evaluation_recalc) public CheckBox mViewRecalc;
    @BindView(R.id.evaluation_count) public CheckBox mViewCount;
    @BindView(R.id.evaluation_publish) public CheckBox mViewPublish;
    @BindView(R.id.evaluation_publish_datetime) public EditText mViewPublishDate;
    @BindView(R.id.evaluation_publish_datetime_input_layout) public TextInputLayout mViewPublishDateInputLayout;
    @BindView(R.id.evaluation_max) public EditText mViewMax;
    @BindView(R.id.evaluation_max_input_layout) public TextInputLayout mViewMaxTextInputLayout;
    @BindView(R.id.evaluation_formula_edit) public Button mViewFormulaEdit;
    @BindView(R.id.evaluation_formula_view) public TextView mViewFormalaReadOnly;
    @BindView(R.id.evaluation_cumulate_attach_columns) public Button mViewCumulateAttachColumns;
    @BindView(R.id.evaluation_cumulate) public CheckBox mViewCumulate;
    @BindView(R.id.evaluation_cumulate_global) public CheckBox mViewCumulateGlobal;
    @BindView(R.id.evaluation_cumulate_columns) public Button mCumulateColumns;
    @BindView(R.id.btn_grades) public RadioButton mRadioButtonGrades;
    @BindView(R.id.btn_ratings) public RadioButton mRadioButtonRatings;
    @BindView(R.id.cumulate_holder) public LinearLayout cumulateHolder;

    /**
     * Replaced on every init; the hosts call its save, delete and detachView.
     */
    public EvaluationEditorPresenter mPresenter;
    /**
     * Optional: showSavingCompleted does nothing while it is null.
     */
    public Listener mListener;
    /**
     * Set only between showSavingMessage and hideSavingMessage.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Ids of the cumulation columns the evaluation is attached to. init seeds it from the
     * evaluation, setCumulColumnsText replaces it, and getSelectedCumuls copies it out.
     */
    public final List<String> mSelectedCumuls = new ArrayList<>();

    /** The host closes the editor when saving or deleting is done. */
    public interface Listener {
        void onEditorDone(boolean changed);
    }

    public EvaluationEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and then added, so the form is this FrameLayout's single child.
        View view = inflate(getContext(), R.layout.view_evaluation_editor, null);
        addView(view);
        ButterKnife.bind(this, view);
    }

    /** Creates the presenter and fills the form from the evaluation. */
    public void init(boolean newEvaluation, Evaluation evaluation, HashMap<Long, List<Component>> compsMap, ArrayList<Course> courses, Period period, GradebookContext gradebookContext, long teacherId, ArrayList<Column> columns) {
        // A formula can be edited only on an existing evaluation that already has a formula; a new
        // evaluation, or one without a formula, gets no edit button.
        final boolean canEditFormula = !newEvaluation && evaluation.getFormulaString() != null && !evaluation.getFormulaString().isEmpty();
        mPresenter = new EvaluationEditorPresenter(this, newEvaluation, canEditFormula, evaluation, compsMap, courses, period, gradebookContext, teacherId, columns);
        // The formula is kept on the presenter, and editFormula replaces it after validation.
        mPresenter.mFormulaString = evaluation.getFormulaString();
        // A null period counts as open, the same rule the hosts use for their buttons.
        mPresenter.mDisableInput = period != null && !period.isEvaluationOpen();

        // One radio button per course; an existing evaluation keeps its course.
        mViewCourses.removeAllViews();
        // Starts with the first course and moves to the evaluation's own course when that appears,
        // so a non-empty list always ends with one course checked. For example, courses 5, 8 and 9
        // with course id 8 end with 8 checked, while an unknown or null id leaves 5 checked.
        Course selected = null;
        for (Course course : courses) {
            RadioButton button = new RadioButton(getContext());
            // Generated ids keep the buttons unique, so check and getCheckedRadioButtonId can find
            // them.
            button.setId(View.generateViewId());
            button.setText(course.getName());
            button.setTag(course);
            // An existing evaluation keeps its course; the buttons are enabled only for a new one.
            button.setEnabled(newEvaluation);
            mViewCourses.addView(button);
            if (selected == null || course.getId().equals(evaluation.getCourseId())) {
                selected = course;
                mViewCourses.check(button.getId());
            }
        }
        // With a single course there is nothing to choose, so the title and group are hidden, but
        // the one checked button still supplies the course id.
        mViewCoursesTitle.setVisibility(courses.size() > 1 ? VISIBLE : GONE);
        mViewCourses.setVisibility(courses.size() > 1 ? VISIBLE : GONE);
        // Set after the initial check, so that check does not fire this listener; init instead
        // calls addComponents once at its end.
        mViewCourses.setOnCheckedChangeListener((group, checkedId) -> {
            View button = group.findViewById(checkedId);
            // Switching course rebuilds the component choices for that course.
            if (button != null) mPresenter.addComponents(false, (Course) button.getTag());
        });

        mViewTitle.setText(evaluation.getTitle());
        mViewShort.setText(evaluation.getShortTitle());
        // Not focusable, so a tap opens the date picker instead of the keyboard.
        mViewDate.setFocusable(false);
        // configureDate gives the date to show, and the picker below starts from it too.
        mViewDate.setText(DateFormatters.dMMMyyyy.format(mPresenter.configureDate().toDate()));
        mViewDate.setOnClickListener(v -> {
            DateTime date = mPresenter.configureDate();
            new DatePickerDialog(getContext(), (picker, y, m, d) -> {
                // DatePickerDialog counts months from 0 and DateTime from 1, hence m + 1; picking
                // March gives m = 2 and month 3. The time is set to midnight.
                mPresenter.mDate = new DateTime(y, m + 1, d, 0, 0);
                mViewDate.setText(DateFormatters.dMMMyyyy.format(mPresenter.mDate.toDate()));
            }, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth()).show();
        });

        mRadioButtonGrades.setChecked(!evaluation.isRatingType());
        mRadioButtonRatings.setChecked(evaluation.isRatingType());
        // The pattern 0.## drops trailing zeros and keeps at most two decimals: 20.0 shows as 20
        // and 7.5 as 7.5, or as 7,5 where the default locale uses a comma, which getMax turns back
        // into a point. A null maximum leaves the field blank.
        mViewMax.setText(evaluation.getMax() == null ? "" : new java.text.DecimalFormat("0.##").format(evaluation.getMax()));
        mViewCount.setChecked(evaluation.isCount());
        // Set after setChecked above, so filling the form does not fire it; only ticking calls
        // countChecked, and unticking never does.
        mViewCount.setOnCheckedChangeListener((button, checked) -> {
            if (checked) mPresenter.countChecked();
        });
        // Recalculation is offered only for an existing evaluation.
        mViewRecalc.setVisibility(newEvaluation ? GONE : VISIBLE);

        // The publish date lives on the presenter; the picker below overwrites it, and
        // getPublishDateFormatted renders it.
        mPresenter.mDatePublish = evaluation.getPublicDateTimeAsDateTime();
        mViewPublish.setChecked(evaluation.isPublic());
        mViewPublishDate.setFocusable(false);
        mViewPublishDate.setText(mPresenter.getPublishDateFormatted());
        mViewPublishDate.setOnClickListener(v -> {
            // With no publish date yet, the pickers start at the current moment.
            DateTime shown = mPresenter.mDatePublish != null ? mPresenter.mDatePublish : DateTime.now();
            // Picking a date opens a 24-hour time picker, and the publish date is stored only
            // after both are chosen; cancelling the time picker keeps the old value.
            new DatePickerDialog(getContext(), (picker, y, m, d) ->
                    new TimePickerDialog(getContext(), (timePicker, hour, minute) -> {
                        // Same month offset as the evaluation date: DatePickerDialog's months
                        // start at 0.
                        mPresenter.mDatePublish = new DateTime(y, m + 1, d, hour, minute);
                        mViewPublishDate.setText(mPresenter.getPublishDateFormatted());
                    }, shown.getHourOfDay(), shown.getMinuteOfHour(), true).show(),
                    shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth()).show();
        });

        // Formula and cumulation belong to existing evaluations only.
        mViewFormalaReadOnly.setText(evaluation.getFormulaString());
        mViewFormulaEdit.setVisibility(canEditFormula ? VISIBLE : GONE);
        mViewFormulaEdit.setOnClickListener(v -> editFormula(columns));
        cumulateHolder.setVisibility(newEvaluation ? GONE : VISIBLE);
        mViewCumulate.setChecked(evaluation.isCumulate());
        mViewCumulateGlobal.setChecked(evaluation.isCumulateGlobal());
        // A null list from the evaluation leaves the selection empty.
        if (evaluation.getCumulCol() != null) mSelectedCumuls.addAll(evaluation.getCumulCol());
        mViewCumulateAttachColumns.setOnClickListener(v -> mPresenter.attachCumulColumns());
        // Hidden until setCumulColumnsText receives a non-empty list.
        mCumulateColumns.setVisibility(GONE);
        mEditSettings.setVisibility(VISIBLE);

        // The single component fill at init, for the course chosen above.
        mPresenter.addComponents(false, selected);
        // A closed period disables every input listed here; the course buttons already follow
        // newEvaluation, and the component buttons get their own flag through showComponents.
        if (mPresenter.mDisableInput) {
            for (View v : new View[]{mViewTitle, mViewShort, mViewDate, mViewMax, mViewCount, mViewPublish, mViewPublishDate, mRadioButtonGrades, mRadioButtonRatings, mViewCumulate, mViewCumulateGlobal, mViewFormulaEdit, mViewCumulateAttachColumns, mViewRecalc}) {
                v.setEnabled(false);
            }
        }
    }

    /** The formula may only name the gradebook's columns; FormulaValidator checks it. */
    public void editFormula(ArrayList<Column> columns) {
        // The TreeSet drops duplicate column names and keeps them sorted for the validator.
        final TreeSet<String> names = new TreeSet<>();
        // A null column list gives an empty name set.
        if (columns != null) for (Column column : columns) names.add(column.getColumn());
        final EditText input = new EditText(getContext());
        input.setText(mPresenter.mFormulaString);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.GRADEBOOK_FORMULA)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String formula = input.getText().toString();
                    // FormulaValidator signals a bad formula by throwing; only a formula that
                    // passes replaces the presenter's formula and the text shown.
                    try {
                        new FormulaValidator(getContext(), names).validate(formula);
                        mPresenter.mFormulaString = formula;
                        mViewFormalaReadOnly.setText(formula);
                    } catch (RuntimeException e) {
                        // The exception's message is shown as it is, and the previous formula
                        // stays.
                        new AlertDialog.Builder(getContext()).setMessage(e.getMessage()).setPositiveButton(android.R.string.ok, null).show();
                    }
                })
                .show();
    }

    @Override public long getSelectedCourseId() {
        // Reads the model from the checked button's tag; with nothing checked the result is 0.
        View button = mViewCourses.findViewById(mViewCourses.getCheckedRadioButtonId());
        return button == null ? 0L : ((Course) button.getTag()).getId();
    }

    @Override public long getSelectedComponentId() {
        // Same tag lookup as for courses: with no component checked the result is 0.
        View button = mViewComponents.findViewById(mViewComponents.getCheckedRadioButtonId());
        return button == null ? 0L : ((Component) button.getTag()).getId();
    }

    @Override public String getTitle() { return mViewTitle.getText().toString(); }

    @Override public String getShort() { return mViewShort.getText().toString(); }

    /**
     * Every comma becomes a point, so "7,5" is returned as "7.5".
     */
    @Override public String getMax() { return mViewMax.getText().toString().replace(',', '.'); }

    @Override public boolean isPublishChecked() { return mViewPublish.isChecked(); }

    @Override public boolean isCountChecked() { return mViewCount.isChecked(); }

    @Override public boolean isRecalcChecked() { return mViewRecalc.isChecked(); }

    @Override public boolean isTypeGradesSelected() { return mRadioButtonGrades.isChecked(); }

    @Override public boolean isCumulateChecked() { return mViewCumulate.isChecked(); }

    @Override public boolean isCumulateGlobalChecked() { return mViewCumulateGlobal.isChecked(); }

    /**
     * A copy, so the caller's changes never reach the view's own list.
     */
    @Override public List<String> getSelectedCumuls() { return new ArrayList<>(mSelectedCumuls); }

    @Override public void setTitleError(String error) { mViewTitleTextInputLayout.setError(error); }

    @Override public void setPublishDateError(String error) { mViewPublishDateInputLayout.setError(error); }

    @Override public void setMaxError(String error) { mViewMaxTextInputLayout.setError(error); }

    @Override
    public void showComponents(boolean hideNone, List<Component> components, Long selectedComponentId, boolean disableInput) {
        // Rebuilt from scratch on every call, so a course switch never mixes components from two
        // courses.
        mViewComponents.removeAllViews();
        for (Component component : components) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(component.getName());
            button.setTag(component);
            button.setEnabled(!disableInput);
            mViewComponents.addView(button);
            // A null selection is treated as id 0, so a component whose id is 0 is checked then,
            // and otherwise none is.
            long wanted = selectedComponentId == null ? 0L : selectedComponentId;
            if (component.getId() == wanted) mViewComponents.check(button.getId());
        }
    }

    @Override
    public void setCumulColumnsText(ArrayList<CumulColumn> cumulColumns) {
        StringBuilder text = new StringBuilder();
        // Replaces the selected ids with exactly the given columns' ids, in list order.
        mSelectedCumuls.clear();
        for (CumulColumn column : cumulColumns) {
            // Names are joined with commas, so columns for courses A and B read "A, B".
            if (text.length() > 0) text.append(", ");
            text.append(column.getCoursename());
            mSelectedCumuls.add(column.getId());
        }
        // An empty list hides the button and leaves no ids selected.
        mCumulateColumns.setVisibility(cumulColumns.isEmpty() ? GONE : VISIBLE);
        mCumulateColumns.setText(text);
    }

    @Override
    public void showSavingMessage() {
        // Indeterminate and not cancelable, so the form stays blocked until hideSavingMessage
        // runs.
        mProgressDialog = ProgressDialog.show(getContext(), null, getContext().getString(R.string.GRADEBOOK_PLEASE_WAIT), true, false);
    }

    @Override
    public void hideSavingMessage() {
        // Repeated calls do nothing once the field is null.
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    @Override
    public void showSavingCompleted(boolean changed) {
        // Without a listener the form simply stays open.
        if (mListener != null) mListener.onEditorDone(changed);
    }

    @Override public void showSavingError() { showMessage(getContext().getString(R.string.GRADEBOOK_SAVING_FAILED)); }

    /**
     * The status code is added in parentheses after the failure text, for example " (500)".
     */
    @Override public void showSavingError(int statusCode) { showMessage(getContext().getString(R.string.GRADEBOOK_SAVING_FAILED) + " (" + statusCode + ")"); }

    @Override public void showSavingPropertiesFailed() { showMessage(getContext().getString(R.string.GRADEBOOK_SAVING_FAILED)); }

    @Override
    public void showSavingErrorInvalidMax(float lowestMax) {
        // The lowest allowed maximum is formatted like the max field, so 12.0 shows as 12.
        mViewMaxTextInputLayout.setError(getContext().getString(R.string.GRADEBOOK_MAX_BELOW_GRADES, new java.text.DecimalFormat("0.##").format(lowestMax)));
    }

    @Override
    public void showDeletingError(List<DeleteEvaluationResponseObject.Error> errors) {
        StringBuilder text = new StringBuilder();
        // One line per blocking evaluation, as "name (period)"; trim drops the final newline.
        for (DeleteEvaluationResponseObject.Error error : errors) text.append(error.getEvaluationName()).append(" (").append(error.getPeriodName()).append(")\n");
        showMessage(text.toString().trim());
    }

    /** The sub-evaluations count on their own or only through this cumulation. */
    @Override
    public void showCountInCumulOrFormulaPicker(final Evaluation evaluation) {
        // Both answers continue the save, and the choice is passed on as countInCumul.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.GRADEBOOK_COUNT_SUB_EVALUATIONS)
                .setPositiveButton(R.string.GRADEBOOK_YES, (d, w) -> mPresenter.validateAndSaveEvalProperties(evaluation, true))
                .setNegativeButton(R.string.GRADEBOOK_NO, (d, w) -> mPresenter.validateAndSaveEvalProperties(evaluation, false))
                .show();
    }

    @Override
    public void showCumulOrFormulaWarning(final Evaluation evaluation) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.GRADEBOOK_CUMUL_FORMULA_WARNING)
                .setNegativeButton(android.R.string.cancel, (d, w) -> hideSavingMessage())
                .setPositiveButton(android.R.string.ok, (d, w) -> mPresenter.checkSubEvaluations(evaluation))
                .show();
    }

    @Override
    public void showWarningEnablingCountUsedInCumulationColumns() {
        showMessage(getContext().getString(R.string.GRADEBOOK_COUNT_USED_IN_CUMULATION));
    }

    @Override
    public void showAttachCumulColumnsDialog(final List<CumulColumn> cumulColumns) {
        // Each row reads "course date", and each tick starts from that column's isSelected.
        final String[] names = new String[cumulColumns.size()];
        final boolean[] checked = new boolean[cumulColumns.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cumulColumns.get(i).getCoursename() + " " + cumulColumns.get(i).getDate();
            checked[i] = cumulColumns.get(i).isSelected();
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    List<String> ids = new ArrayList<>();
                    // Ids are sent in list order; Cancel sends nothing, so the presenter is not
                    // called.
                    for (int i = 0; i < checked.length; i++) if (checked[i]) ids.add(cumulColumns.get(i).getId());
                    // onlyColumnsInPeriod is always true from this dialog.
                    mPresenter.connectToCumulColumns(ids, true);
                })
                .show();
    }

    @Override
    public void showChildColumns(ArrayList cumulColumns, List<CumulColumn> childColumns) {
        StringBuilder text = new StringBuilder();
        // Lists one child column per line as "course date"; trim drops the final newline.
        for (CumulColumn column : childColumns) text.append(column.getCoursename()).append(' ').append(column.getDate()).append('\n');
        showMessage(text.toString().trim());
    }

    public void showMessage(String message) {
        // Every message from this view is a plain dialog with only OK and no callback.
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
