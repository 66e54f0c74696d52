/*
 * Edits one project evaluation, a new one when mProject is null, for ProjectEvaluationActivity or,
 * as a child, for ProjectEvaluationDialogFragment. Its arguments are injected in onCreate and
 * handed to the presenter's init once the views are found. The presenter then fills the fields
 * through the show and set methods, opens pickers, asks for delete confirmation and reports
 * results. Save sends the raw field texts, and projectSaved and projectDeleted close the host.
 * After disableInput every field is read-only and the menu loses save and delete.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Component;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor.ProjectEvaluationEditorContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor.ProjectEvaluationEditorContract$View;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor.ProjectEvaluationEditorPresenter;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import org.joda.time.DateTime;

/**
 * The phone editor of a project evaluation: title, short title, date, maximum, count and
 * publishing; save and delete in the menu.
 */
@FragmentWithArgs
public class ProjectEvaluationFragment extends MvpFragment<ProjectEvaluationEditorContract$View, ProjectEvaluationEditorContract$Presenter> implements ProjectEvaluationEditorContract$View {

    /**
     * The required arguments are mPeriod, mProjectContext and mTemplate; injection fails if one is
     * missing.
     */
    @Arg
    public Period mPeriod;
    /**
     * Null means a new evaluation, which hides the delete action.
     */
    @Arg(required = false)
    public Project mProject;
    @Arg
    public ProjectContext mProjectContext;
    @Arg(required = false)
    public GradebookConfig mGradebookConfig;
    @Arg(required = false)
    public SharedGradebook mSharedGradebook;
    @Arg
    public Template mTemplate;

    /**
     * Found by id in onViewCreated; null before it runs.
     */
    public EditText mTitle;
    public EditText mShort;
    public TextView mDate;
    public EditText mMax;
    public CheckBox mInCount;
    public CheckBox mPublish;
    public TextView mPublishDate;
    public RadioButton mTypeGrades;
    public RadioButton mTypeRatings;
    public View mTypes;
    public View mComponents;
    /**
     * Starts true; disableInput turns it off for good, and the menu and the publish and grade-type
     * listeners read it.
     */
    public boolean mInputEnabled = true;
    /**
     * Non-null only while the patience dialog shown by showPatienceMessage is open.
     */
    public ProgressDialog mProgressDialog;

    @NonNull
    @Override
    public ProjectEvaluationEditorContract$Presenter createPresenter() {
        // The repository, scheduler provider and bus are taken from the application's component.
        return new ProjectEvaluationEditorPresenter(Application.getInstance().appComponent.gradebookRepository(), Application.getInstance().appComponent.schedulerProvider(), Application.getInstance().appComponent.bus());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are injected before onCreateView, so onViewCreated and the menu can read them.
        FragmentArgs.inject(this);
        // Lets a hosting activity build this fragment's menu; inside the dialog, the toolbar calls
        // onCreateOptionsMenu directly.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_evaluation_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitle = view.findViewById(R.id.evaluation_title);
        mShort = view.findViewById(R.id.evaluation_short);
        mDate = view.findViewById(R.id.evaluation_date);
        mMax = view.findViewById(R.id.evaluation_max);
        mInCount = view.findViewById(R.id.evaluation_count);
        mPublish = view.findViewById(R.id.evaluation_publish);
        mPublishDate = view.findViewById(R.id.evaluation_publish_datetime);
        mTypeGrades = view.findViewById(R.id.btn_grades);
        mTypeRatings = view.findViewById(R.id.btn_ratings);
        mTypes = view.findViewById(R.id.evaluation_types);
        mComponents = view.findViewById(R.id.evaluations_poscomps);
        mDate.setOnClickListener(v -> presenter.dateClicked());
        mPublishDate.setOnClickListener(v -> presenter.publishDateClicked());
        // The listeners are attached before init, so when init changes the checked states, the
        // publish date and maximum follow.
        mPublish.setOnCheckedChangeListener((button, checked) -> enablePublishDate(checked && mInputEnabled));
        // The maximum is editable only for the grades type; with ratings it is disabled.
        mTypeGrades.setOnCheckedChangeListener((button, checked) -> mMax.setEnabled(checked && mInputEnabled));
        presenter.init(mProjectContext, mPeriod, mTemplate, mGradebookConfig, mProject);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gradebook_project_evaluation, menu);
        // Delete needs an existing project; both actions are hidden once input is disabled.
        menu.findItem(R.id.action_delete).setVisible(mProject != null && mInputEnabled);
        menu.findItem(R.id.action_save).setVisible(mInputEnabled);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The texts go unparsed, the maximum included; the type is sent as whether grades is
            // checked.
            presenter.save(mTitle.getText().toString(), mShort.getText().toString(), mMax.getText().toString(), mInCount.isChecked(), mPublish.isChecked(), mTypeGrades.isChecked());
            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletion itself runs only from the OK button of askDeleteConfirmation.
            presenter.deleteClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void showTitle(String title) { mTitle.setText(title); }

    @Override public void showDate(String date) { mDate.setText(date); }

    @Override public void showPublishDate(String publishDate) { mPublishDate.setText(publishDate); }

    @Override public void showShort(String shortTitle) { mShort.setText(shortTitle); }

    @Override public void showMax(String max) { mMax.setText(max); }

    @Override public void showInCount(boolean inCount) { mInCount.setChecked(inCount); }

    @Override public void hideTypes() { mTypes.setVisibility(View.GONE); }

    @Override public void hideComponents() { mComponents.setVisibility(View.GONE); }

    @Override public void setTypeGrades(boolean selected) { mTypeGrades.setChecked(selected); }

    @Override public void setTypeRatings(boolean selected) { mTypeRatings.setChecked(selected); }

    @Override public void showTitleEmptyError() { mTitle.setError(getString(R.string.field_not_empty)); }

    @Override public void showTitleMaxLengthError() { mTitle.setError(getString(R.string.GRADEBOOK_FIELD_TOO_LONG)); }

    @Override public void showShortMaxLengthError() { mShort.setError(getString(R.string.GRADEBOOK_FIELD_TOO_LONG)); }

    @Override public void showMaxEmptyError() { mMax.setError(getString(R.string.field_not_empty)); }

    @Override public void showMaxMinValueError() { mMax.setError(getString(R.string.GRADEBOOK_MAX_ABOVE_ZERO)); }

    @Override
    public void addComponentToView(Component component, Integer componentId) {
        // Project evaluations have no components on the phone; the list stays hidden.
    }

    @Override
    public void showDatePicker(int year, int month, int day) {
        // The month is handed on as given, and the dialog reports it back the same way;
        // DatePickerDialog counts months from 0.
        new DatePickerDialog(requireContext(), (picker, y, m, d) -> presenter.dateSelected(y, m, d), year, month, day).show();
    }

    @Override
    public void showPublishDateTimePicker(final DateTime dateTime) {
        // Picks a date, then a 24-hour time. Joda months run 1 to 12 and the dialog's run 0 to 11:
        // for March, getMonthOfYear gives 3, the dialog gets 2, and m + 1 turns the chosen 2 back
        // into 3. The new DateTime is in the default zone with zero seconds.
        new DatePickerDialog(requireContext(), (picker, y, m, d) ->
                new TimePickerDialog(requireContext(), (timePicker, hour, minute) ->
                        presenter.publishDateSelected(new DateTime(y, m + 1, d, hour, minute)),
                        dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), true).show(),
                dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth()).show();
    }

    @Override
    public void askDeleteConfirmation() {
        // Cancel does nothing; OK deletes without a further check.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.GRADEBOOK_DELETE_EVALUATION_CONFIRM)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> presenter.delete())
                .show();
    }

    @Override public void disableComponents() { mComponents.setEnabled(false); }

    /**
     * Both results close the host the same way; see close.
     */
    @Override public void projectSaved() { close(); }

    @Override public void projectDeleted() { close(); }

    /** Closes the editor: its dialog on the tablet (ProjectEvaluationDialogFragment), else its screen. */
    public void close() {
        // dismissAllowingStateLoss does not throw when the result arrives after the host saved its
        // state.
        if (getParentFragment() instanceof DialogFragment) ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
        else requireActivity().finish();
    }

    @Override
    public void showPatienceMessage() {
        // Indeterminate and not cancelable, so the user cannot dismiss it while waiting.
        mProgressDialog = ProgressDialog.show(requireContext(), null, getString(R.string.GRADEBOOK_PLEASE_WAIT), true, false);
    }

    @Override
    public void dismissProgressDialog() {
        // Callable with no dialog open; clearing the field makes a second call do nothing.
        if (mProgressDialog != null) mProgressDialog.dismiss();
        mProgressDialog = null;
    }

    @Override public void enablePublishDate(boolean enabled) { mPublishDate.setEnabled(enabled); }

    @Override
    public void disableInput() {
        mInputEnabled = false;
        // mComponents is left out here; disableComponents handles it.
        for (View v : new View[]{mTitle, mShort, mDate, mMax, mInCount, mPublish, mPublishDate, mTypeGrades, mTypeRatings}) {
            v.setEnabled(false);
        }
        // Rebuilds the activity's menu so that onCreateOptionsMenu, now seeing mInputEnabled
        // false, hides save and delete.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void hideErrorMessages() {
        // A null error removes the error mark on each field.
        mTitle.setError(null);
        mShort.setError(null);
        mMax.setError(null);
    }
}
