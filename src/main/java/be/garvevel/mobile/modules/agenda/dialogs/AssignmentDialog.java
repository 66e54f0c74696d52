/*
 * Shows an editing dialog for one or more agenda assignments, one per class, that share a single
 * description and type, and saves or deletes all of them together through the agenda repository.
 * onCreate builds the working assignment list from the arguments. onCreateDialog builds the form
 * and its sub-dialogs. onStart then re-binds the OK and Delete buttons so the dialog stays open
 * until the requests finish. Deadline picks come back from a child DeadlineFragment through
 * onItemSelected, which updates each matching assignment and rebuilds the deadline rows through
 * configureDeadlines. Results, the days the host should refresh, and progress-dialog control all
 * go to the AssignmentDialogListener found in onAttach.
 */
package be.garvevel.mobile.modules.agenda.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.At;
import be.garvevel.mobile.model.agenda.Clazz;
import be.garvevel.mobile.model.agenda.Student;
import be.garvevel.mobile.model.home.ObjectType;
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.mobile.modules.agenda.DeadlineFragment;
import be.garvevel.mobile.modules.agenda.adapters.AssignmentTypeAdapter;
import be.garvevel.mobile.modules.agenda.listeners.WorkLoadCallback;
import be.garvevel.mobile.services.interfaces.AgendaRepository;
import be.garvevel.mobile.services.responses.AgendaSaveAssignmentResponse;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Implements WorkLoadCallback so that the DeadlineFragment it shows as a child can hand the chosen
 * agenda item back through onItemSelected.
 */
public class AssignmentDialog extends BaseDialogFragment implements WorkLoadCallback {
    /**
     * Receives the results of saving or deleting assignments and controls the progress dialog.
     */
    public interface AssignmentDialogListener {
        /**
         * Called once, after the delete request of every assignment has succeeded, with the days
         * that need refreshing.
         */
        void assignmentDeleted(List<Date> affectedDeadlineDates);

        /**
         * Called once, after every save request has returned; errors holds the message of each
         * response that reported failure and is empty when all succeeded.
         */
        void assignmentSaved(List<Date> affectedDeadlineDates, List<String> errors);

        /**
         * Called before the save or delete requests go out; dismissProgressDialog follows when the
         * last one completes, or on each request that fails with an error.
         */
        void showDefaultProgressDialog();

        void dismissProgressDialog();
    }

    /**
     * Repository and scheduler are fetched from the application component when the fragment object
     * is constructed, so the Application instance must be ready before any dialog is created.
     */
    public final AgendaRepository agendaService = Application.getInstance().appComponent.agendaRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();
    /**
     * Working list of assignments, one per class, filled in onCreate and edited in place by every
     * control. Much of the code reads element 0, so the list must hold at least one assignment
     * once the dialog is built.
     */
    public List<Assignment> mAssignments = new ArrayList<>();
    public AssignmentDialogListener mListener;
    public DeadlineFragment mDeadlineFragment;
    public AgendaItem mAgendaItem;
    /**
     * Number of save responses received for the current OK press; it is reset to 0 before the
     * requests go out and compared with mAssignments.size() to find the last response.
     */
    public int mFinishedSave;
    /**
     * Number of successful delete responses; failed requests do not increment it, so after any
     * failure that attempt never reaches its completion branch.
     */
    public int mFinishedDelete;
    public EditText mEditTextDescription;
    public TextView mTxtType;
    public TextView mTxtStudents;
    public TextView mTxtCreated;
    public TextView mTxtSameDeadline;
    public TextView mTxtSameDeadlineInfo;
    public Switch mSwitchSameDeadline;
    public ArrayList<At> mAssignmentTypes;
    /**
     * Dates of the agenda items picked as new deadlines, gathered in onItemSelected and appended
     * to the refresh lists on save or delete; nothing in this class clears it.
     */
    public List<Date> affectedDeadlineDates = new ArrayList<>();
    public LinearLayout mLinearDeadlines;
    /**
     * Kept so that onStart can re-bind the Delete button to the same handler; it stays null when
     * the first assignment's id is not above 0, which is also when no Delete button is added.
     */
    private DialogInterface.OnClickListener mDeleteClickListener;

    /**
     * Packs the three lists into the fragment arguments under the keys that onCreate reads back,
     * so they are available again when the fragment is re-created.
     */
    public static AssignmentDialog newInstance(ArrayList<Assignment> assignments, AgendaItem agendaItem, ArrayList<At> assignmentTypes) {
        AssignmentDialog frag = new AssignmentDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("assignments", assignments);
        args.putParcelable("agendaItem", agendaItem);
        args.putParcelableArrayList("assignmentTypes", assignmentTypes);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Syncs the same-deadline switch with the current deadline texts and rebuilds the deadline
     * rows; it runs once while the dialog is built and again after every deadline pick.
     */
    public final void configureDeadlines() {
        // The listener is removed first so that setting the switch state in code does not open the
        // deadline picker.
        mSwitchSameDeadline.setOnCheckedChangeListener(null);
        mSwitchSameDeadline.setChecked(deadlinesAreTheSame());
        showDeadlineViews(deadlinesAreTheSame());
        mSwitchSameDeadline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showDeadlineViews(isChecked);
                // Only switching on opens the picker, and it receives every assignment's class id
                // so that one chosen date applies to all of them; switching off just shows one row
                // per assignment with its current deadline.
                if (isChecked) {
                    long[] classIds = new long[mAssignments.size()];
                    for (int i = 0; i < mAssignments.size(); i++) {
                        classIds[i] = mAssignments.get(i).getClassId();
                    }
                    mDeadlineFragment = DeadlineFragment.newInstance(classIds);
                    // Back presses and outside touches do not dismiss this picker.
                    mDeadlineFragment.setCancelable(false);
                    mDeadlineFragment.show(getChildFragmentManager(), "dialog");
                }
            }
        });

        // Trigger the same action as the switch widget
        mTxtSameDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchSameDeadline.setChecked(!mSwitchSameDeadline.isChecked());
            }
        });

        showDeadlineViews(mSwitchSameDeadline.isChecked());
    }

    /**
     * Compares the deadline text, not a parsed date, of every assignment with that of the first
     * one and returns false at the first text that differs; a single assignment always counts as
     * the same. It calls get(0), so the list must not be empty.
     */
    public final boolean deadlinesAreTheSame() {
        String same = mAssignments.get(0).getDeadlineText();
        for (Assignment other : mAssignments) {
            if (!same.equals(other.getDeadlineText())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (getParentFragment() != null) {
            try {
                mListener = (AssignmentDialogListener) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().toString() + " must implement AssignmentDialogListener");
            }
        } else {
            try {
                mListener = (AssignmentDialogListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement AssignmentDialogListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each assignment from the arguments goes into the list as a new Assignment built from it,
        // and all edits go to these instances; a null list leaves mAssignments empty, while later
        // code reads element 0 and needs at least one entry.
        List<Assignment> tempAssignments = getArguments().getParcelableArrayList("assignments");
        if (tempAssignments != null) {
            for (Assignment tempAssignment : tempAssignments) {
                mAssignments.add(new Assignment(tempAssignment));
            }
        }
        mAgendaItem = getArguments().getParcelable("agendaItem");
        // The type list is kept as given; it feeds the type picker and is the lookup for the
        // current type's name.
        mAssignmentTypes = getArguments().getParcelableArrayList("assignmentTypes");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.task_test);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View viewPopup = inflater.inflate(R.layout.popup_assignment, null);

        mTxtCreated = viewPopup.findViewById(R.id.txt_created);
        mTxtType = viewPopup.findViewById(R.id.txt_type);
        mEditTextDescription = viewPopup.findViewById(R.id.edit_text_description);
        mLinearDeadlines = viewPopup.findViewById(R.id.linear_deadlines);
        mTxtSameDeadline = viewPopup.findViewById(R.id.txt_same_deadline);
        mTxtSameDeadlineInfo = viewPopup.findViewById(R.id.txt_same_deadline_info);
        mSwitchSameDeadline = viewPopup.findViewById(R.id.switch_same_deadline);
        mTxtStudents = viewPopup.findViewById(R.id.txt_students);

        // a single assignment is used.
        // No need to show the switch button
        if (mAssignments.size() == 1) {
            mTxtSameDeadline.setVisibility(View.GONE);
            mTxtSameDeadlineInfo.setVisibility(View.GONE);
            mSwitchSameDeadline.setVisibility(View.GONE);
        }

        // All assignements have the same data, show the data of the first assignement;
        Assignment a = mAssignments.get(0);

        if ((a.getDescription() != null) && (a.getDescription().trim().length() > 0)) {
            mEditTextDescription.setText(a.getDescription());
        }

        // The created line shows the assignment's own start date when that text is not blank, and
        // otherwise falls back to the active date and hour of the agenda item passed in.
        if ((a.getStartDate() != null) && (a.getStartDate().trim().length() > 0)) {
            mTxtCreated.setText(getString(R.string.assignment_created, a.getStartDate()));
        } else {
            mTxtCreated.setText(getString(R.string.assignment_created, mAgendaItem.getActiveDateHour()));
        }

        // Looks the type up by id in the supplied list; when no entry matches, the type text keeps
        // whatever the layout gives it.
        for (At mAssignmentType : mAssignmentTypes) {
            if (mAssignmentType.getId().equals(a.getAtId())) {
                mTxtType.setText(mAssignmentType.getDescription());
                break;
            }
        }

        mEditTextDescription.setText(a.getDescription());

        // Picking an entry writes its id, description and type onto every assignment, so all
        // classes keep one shared type; Cancel leaves them unchanged.
        mTxtType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.assignment_type)
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setAdapter(new AssignmentTypeAdapter(getActivity(), 0, mAssignmentTypes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                At at = mAssignmentTypes.get(which);
                                for (Assignment assignment : mAssignments) {
                                    assignment.setAtId(at.getId());
                                    assignment.setAtDesc(at.getDescription());
                                    assignment.setType(at.getType());
                                }
                                mTxtType.setText(at.getDescription());
                            }
                        })
                        .show();
            }
        });

        // Shows the selected-out-of-total student summary before any editing.
        setTextStudentsCount();
        mTxtStudents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a new students dialog on each click, with one section per assignment
                // listing its filtered students as check rows. Selections are written straight
                // into each assignment's selected-student list, so they remain even if this dialog
                // is closed without pressing OK.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setTitle(R.string.AGENDA_FORM_ASSIGNMENT_STUDENTS);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View viewPopup = inflater.inflate(R.layout.agenda_students, null);

                LinearLayout linearClasses = viewPopup.findViewById(R.id.linear_classes);
                TextView txtFilterActive = viewPopup.findViewById(R.id.txt_filter_active);
                boolean filterActive = false;

                for (Assignment assignment : mAssignments) {
                    View viewClass = inflater.inflate(R.layout.agenda_students_class, null);
                    TextView txtClass = viewClass.findViewById(R.id.txt_class);
                    TextView txtAllStudents = viewClass.findViewById(R.id.txt_all_students);
                    final Switch switchAllStudents = viewClass.findViewById(R.id.switch_all_students);
                    final LinearLayout linearStudents = viewClass.findViewById(R.id.linear_students);
                    // The filter notice stays visible if any assignment has an active filter.
                    if (assignment.isActiveFilter()) {
                        filterActive = true;
                    }

                    txtClass.setText(assignment.getKlas());
                    // The all-students switch starts on when the selected count equals the
                    // filtered count, for example 12 of 12. It is set before its listener is
                    // attached, so this first state does not rewrite the selection.
                    switchAllStudents.setChecked(assignment.getSelectedStudents().size() == assignment.getFilteredStudents().size());
                    txtAllStudents.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchAllStudents.setChecked(!switchAllStudents.isChecked());
                        }
                    });

                    // Flipping the switch clears the assignment's selection, then checks or
                    // unchecks every row and, when turning on, adds each row's student id back; on
                    // therefore selects exactly the shown students and off selects none.
                    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            assignment.getSelectedStudents().clear();
                            for (int i = 0; i < linearStudents.getChildCount(); i++) {
                                CheckedTextView checkedTextView = (CheckedTextView) linearStudents.getChildAt(i);
                                checkedTextView.setChecked(isChecked);
                                Student student = (Student) checkedTextView.getTag();
                                if (isChecked) {
                                    assignment.getSelectedStudents().add(student.getUserID());
                                }
                            }
                        }
                    };
                    switchAllStudents.setOnCheckedChangeListener(listener);

                    for (final Student student : assignment.getFilteredStudents()) {
                        @SuppressLint("InflateParams") final CheckedTextView chkStudent = (CheckedTextView) inflater.inflate(R.layout.agenda_students_student_check_box, null);
                        chkStudent.setChecked(assignment.getSelectedStudents().contains(student.getUserID()));
                        chkStudent.setText(student.getUsername());
                        chkStudent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The student comes from the row's tag. The row's checked state
                                // before the toggle decides the action: a checked row loses its id
                                // and an unchecked row gains it, and only then is the row's check
                                // mark flipped.
                                Student student = (Student) chkStudent.getTag();

                                // toggle user selection
                                if (chkStudent.isChecked()) {
                                    assignment.getSelectedStudents().remove(student.getUserID());
                                } else {
                                    assignment.getSelectedStudents().add(student.getUserID());
                                }

                                // toggle state of checked TextView Item.
                                chkStudent.setChecked(!chkStudent.isChecked());

                                // Set state of the switch, depending on the state of all Student CheckedTextViews
                                if (!switchAllStudents.isChecked()) {
                                    // The switch is turned on only when the row just checked
                                    // leaves no unchecked row. For example, with three students,
                                    // two already checked and the switch off, checking the third
                                    // finds none unchecked and turns the switch on.
                                    if (chkStudent.isChecked()) {
                                        boolean anyStudentUnselected = false;
                                        for (int i = 0; i < linearStudents.getChildCount(); i++) {
                                            CheckedTextView checkedTextView = (CheckedTextView) linearStudents.getChildAt(i);
                                            if (!checkedTextView.isChecked()) {
                                                anyStudentUnselected = true;
                                                break;
                                            }
                                        }
                                        if (!anyStudentUnselected) {
                                            // The listener is detached around the change so that
                                            // syncing the switch does not run the clear-and-reset
                                            // logic over the selection the user just made.
                                            switchAllStudents.setOnCheckedChangeListener(null);
                                            switchAllStudents.setChecked(true);
                                            switchAllStudents.setOnCheckedChangeListener(listener);
                                        }
                                    }
                                } else {
                                    if (!chkStudent.isChecked()) {
                                        // at least one student deselected, deselect main switch
                                        switchAllStudents.setOnCheckedChangeListener(null);
                                        switchAllStudents.setChecked(false);
                                        switchAllStudents.setOnCheckedChangeListener(listener);
                                    }
                                }
                            }
                        });
                        // The tag links the row to its student and is read back by both the row
                        // and the switch handlers.
                        chkStudent.setTag(student);
                        linearStudents.addView(chkStudent);
                    }
                    linearClasses.addView(viewClass);
                }
                if (!filterActive) {
                    txtFilterActive.setVisibility(View.GONE);
                }
                // OK only refreshes the summary line, because the selection was already updated
                // with each click.
                builder.setView(viewPopup).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setTextStudentsCount();
                    }
                }).show();
            }
        });
        // Sets up the deadline switch and rows once all views are bound.
        configureDeadlines();

        // Cancel and OK get empty handlers here so that the buttons exist; OK gets its real
        // handler in onStart, once the dialog is shown and its buttons can be fetched.
        builder
                .setView(viewPopup)
                .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // assignment delete action handler;
        if (mAssignments.get(0).getId() > 0) {
            builder.setNegativeButton(R.string.delete, mDeleteClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Asks for confirmation, naming the first assignment's type description,
                    // before anything is deleted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.delete)
                            .setMessage(getString(R.string.assignment_delete, mAssignments.get(0).getAtDesc()))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes sends one delete request per assignment and counts the
                                    // successes; the completion branch runs only when that count
                                    // reaches the list size, so every request must succeed.
                                    mFinishedDelete = 0;
                                    mListener.showDefaultProgressDialog();

                                    Single<Boolean> singleSaveAssignment;
                                    for (final Assignment assignment : mAssignments) {
                                        singleSaveAssignment = agendaService.deleteAssignment(assignment);
                                        Disposable disposableSaveAssignment = singleSaveAssignment
                                                .compose(schedulerProvider.singleTransformIoToUi())
                                                .subscribe(
                                                        coloured -> {
                                                            mFinishedDelete++;
                                                            if (mFinishedDelete == mAssignments.size()) {
                                                                mListener.dismissProgressDialog();

                                                                // Get days (Date) where assignment has been changed
                                                                // make a single instance and add to callback
                                                                List<Date> affectedDays = new ArrayList<>();
                                                                // The refresh list holds the agenda item's date,
                                                                // each assignment's parsed start and deadline dates
                                                                // where parsing gives a value, and every deadline
                                                                // date picked in this dialog; the same day can
                                                                // appear more than once.
                                                                affectedDays.add(mAgendaItem.getDate());
                                                                for (Assignment a : mAssignments) {
                                                                    Date startDate = a.getStartDateFormatAsDate();
                                                                    if (startDate != null) {
                                                                        affectedDays.add(startDate);
                                                                    }
                                                                    Date endDate = a.getDeadlineFormatAsDate();
                                                                    if (endDate != null) {
                                                                        affectedDays.add(endDate);
                                                                    }
                                                                }
                                                                affectedDays.addAll(affectedDeadlineDates);
                                                                mListener.assignmentDeleted(affectedDays);
                                                                // The main dialog closes only after all deletes have
                                                                // succeeded.
                                                                dismiss();
                                                            }
                                                        },
                                                        throwable -> {
                                                            // Each failing request hides the progress dialog and
                                                            // shows the error message for the status code taken
                                                            // from the throwable; the form stays open.
                                                            mListener.dismissProgressDialog();
                                                            SMSCResponseHandler.showErrorMessage(getContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
                                                        }
                                                );
                                        // Each subscription is added to the fragment's
                                        // compositeDisposable, together with the other
                                        // subscriptions it holds.
                                        compositeDisposable.add(disposableSaveAssignment);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.show();
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Keeps the soft keyboard hidden when the dialog opens, even though the form contains a
        // text field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    @Override
    public void onItemSelected(long[] classIds, AgendaItem agendaItem, Date dateFrom, boolean allDay) {
        // The picker is hidden, not dismissed.
        mDeadlineFragment.getDialog().hide();

        for (Assignment assignment : mAssignments) {
            // check if item contain correct classId
            for (long classId : classIds) {
                if (assignment.getClassId() == classId) {
                    // The picked day is recorded so that the host refreshes it after a save or
                    // delete.
                    affectedDeadlineDates.add(agendaItem.getDate());

                    // For an item of ObjectType.ID, the deadline is tied to the lesson moment of
                    // the assignment's class when the item lists that class; otherwise, and for
                    // every other item type, it is tied to the item's date id as a timestamp. In
                    // both cases the other field is set to null.
                    if (agendaItem.getObjectType().equals(ObjectType.ID)) {
                        // look for the moment of this assignment's class in the agenda item
                        boolean found = false;
                        for (Clazz clazz : agendaItem.getKlassen()) {
                            // Classes without an id are skipped before the equals call.
                            if (clazz.getId() != null) {
                                if (clazz.getId().equals(assignment.getClassId())) {
                                    assignment.setEndMomentTS(null);
                                    assignment.setEndMomentId(clazz.getMomentId());
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            assignment.setEndMomentTS(agendaItem.getDateID());
                            assignment.setEndMomentId(null);
                        }
                    } else {
                        assignment.setEndMomentTS(agendaItem.getDateID());
                        assignment.setEndMomentId(null);
                    }

                    // The deadline text is what the rows display and what deadlinesAreTheSame
                    // compares.
                    assignment.setDeadlineText(agendaItem.getActiveDateHour());
                }
            }
        }
        // Rebuilding re-evaluates the switch, so after a shared pick all texts match and the
        // switch is on, and the rows show the new text.
        configureDeadlines();
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety method to override the OK button to prevent dismissing the dialog unconditionally;
        final AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // Delete is bound directly on the button, so tapping it opens the confirmation without
            // closing this dialog.
            if (mDeleteClickListener != null) {
                d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> mDeleteClickListener.onClick(d, DialogInterface.BUTTON_NEGATIVE));
            }
            Button positiveButton = d.getButton(DialogInterface.BUTTON_POSITIVE);
            // Replacing the button's own click listener stops AlertDialog's automatic dismiss. The
            // dialog closes only when assignmentObservable emits true.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The text field's content is copied to every assignment before validation, so
                    // all classes share one description.
                    String description = mEditTextDescription.getText().toString();
                    for (Assignment assignment : mAssignments) {
                        assignment.setDescription(description);
                    }

                    Observable<Boolean> assignmentObservable;
                    ArrayList<String> warnings = validateDataAsMessages();
                    if (!warnings.isEmpty()) {
                        // All warnings are joined, one per line, into a single message.
                        StringBuilder builder = new StringBuilder();
                        for (String warning : warnings) {
                            builder.append(warning);
                            builder.append("\n");
                        }

                        DialogHelper.showBasicDialog(
                                getContext(),
                                0,
                                getString(R.string.task_test),
                                builder.toString(),
                                getString(android.R.string.ok),
                                null,
                                null,
                                false,
                                null
                        );
                        // A failed validation emits false; dismiss() runs only on true, so the
                        // dialog stays open after the warning is shown.
                        assignmentObservable = Observable.just(false);
                    } else {
                        // Each OK press resets the counter and the error list, then sends one save
                        // request per assignment; responses count toward completion whether they
                        // report success or failure, and the messages of failed responses are
                        // collected.
                        mFinishedSave = 0;
                        final List<String> errorMessages = new ArrayList<>();

                        mListener.showDefaultProgressDialog();

                        // The subject emits true once, after the last response, which closes the
                        // dialog through the subscription below; if any request throws, it never
                        // emits and the dialog stays open.
                        final PublishSubject<Boolean> subject = PublishSubject.create();
                        for (final Assignment assignment : mAssignments) {
                            Single<AgendaSaveAssignmentResponse> singleSaveAssignment = agendaService.saveAssignment(assignment);
                            Disposable disposableSaveAssignment = singleSaveAssignment
                                    .compose(schedulerProvider.singleTransformIoToUi())
                                    .subscribe(
                                            response -> {
                                                mFinishedSave++;
                                                if (!response.isSuccess()) {
                                                    errorMessages.add(response.getMsg());
                                                }

                                                if (mFinishedSave == mAssignments.size()) {
                                                    mListener.dismissProgressDialog();

                                                    // Get days (Date) where assignment has been changed
                                                    // make a single instance and add to callback
                                                    List<Date> affectedDays = new ArrayList<>();
                                                    // Built the same way as the delete refresh list, so
                                                    // duplicate days are possible here too.
                                                    affectedDays.add(mAgendaItem.getDate());
                                                    for (Assignment a : mAssignments) {
                                                        Date startDate = a.getStartDateFormatAsDate();
                                                        if (startDate != null) {
                                                            affectedDays.add(startDate);
                                                        }
                                                        Date endDate = a.getDeadlineFormatAsDate();
                                                        if (endDate != null) {
                                                            affectedDays.add(endDate);
                                                        }
                                                    }
                                                    // add all "deadline" dates, that has changed
                                                    affectedDays.addAll(affectedDeadlineDates);
                                                    // Failures reported in responses do not keep the
                                                    // dialog open; the listener receives their messages
                                                    // and the dialog still closes.
                                                    mListener.assignmentSaved(affectedDays, errorMessages);
                                                    subject.onNext(true);
                                                }
                                            },
                                            throwable -> {
                                                // A thrown error is logged, hides the progress
                                                // dialog and shows the message for its status code.
                                                Timber.e(throwable);
                                                mListener.dismissProgressDialog();
                                                SMSCResponseHandler.showErrorMessage(getContext(), OkHttpUtils.getStatusCodeFromThrowable(throwable));
                                            }
                                    );
                            compositeDisposable.add(disposableSaveAssignment);
                        }
                        assignmentObservable = subject;
                    }

                    // Both branches end here: Observable.just(false) completes at once without
                    // closing the dialog, while the subject closes it when it emits true.
                    Disposable disposable = assignmentObservable
                            .subscribe(
                                    aBoolean -> {
                                        if (aBoolean) {
                                            dismiss();
                                        }
                                    },
                                    Timber::e
                            );
                    compositeDisposable.add(disposable);
                }
            });
        }
    }

    /**
     * Adds up the full student count and the selected count over all assignments; when they match
     * the all-students text is shown, otherwise "selected / total". For example, classes of 20 and
     * 25 with 30 selected show "30 / 45". The total counts every student, not only the filtered
     * ones.
     */
    public final void setTextStudentsCount() {
        int selectedStudents = 0;
        int totalStudents = 0;
        for (Assignment assignment : mAssignments) {
            totalStudents += assignment.getStudents().size();
            selectedStudents += assignment.getSelectedStudents().size();
        }
        if (selectedStudents == totalStudents) {
            mTxtStudents.setText(getString(R.string.AGENDA_FORM_ASSIGNMENT_STUDENTS_ALL));
        } else {
            mTxtStudents.setText(selectedStudents + " / " + totalStudents);
        }
    }

    /**
     * Adds one deadline row to mLinearDeadlines. With null it is the shared row: it shows the
     * first assignment's deadline text, and its picker gets every class id. With an assignment,
     * the row is titled with that class and its picker gets only that class's id.
     */
    public final void showDeadlineView(final Assignment assignment) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View viewPopup = inflater.inflate(R.layout.popup_assignment_deadline, null);

        TextView txtDeadlineTitle = viewPopup.findViewById(R.id.txt_deadline_title);
        TextView txtDeadline = viewPopup.findViewById(R.id.txt_deadline);
        if (assignment == null) {
            txtDeadline.setText(mAssignments.get(0).getDeadlineText());
            txtDeadline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long[] classIds = new long[mAssignments.size()];
                    for (int i = 0; i < mAssignments.size(); i++) {
                        classIds[i] = mAssignments.get(i).getClassId();
                    }
                    mDeadlineFragment = DeadlineFragment.newInstance(classIds);
                    // Unlike the picker opened from the switch, this one keeps the default
                    // cancelable state.
                    mDeadlineFragment.show(getChildFragmentManager(), "dialog");
                }
            });
        } else {
            txtDeadlineTitle.setText(getString(R.string.assignment_deadline) + " " + assignment.getKlas());
            txtDeadline.setText(assignment.getDeadlineText());
            txtDeadline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long[] classIds = new long[]{assignment.getClassId()};
                    mDeadlineFragment = DeadlineFragment.newInstance(classIds);
                    mDeadlineFragment.show(getChildFragmentManager(), "dialog");
                }
            });
        }
        mLinearDeadlines.addView(viewPopup);
    }

    /**
     * Validate fields only, to show the user all messages;
     */
    private ArrayList<String> validateDataAsMessages() {
        // Only the description is checked, and the loop stops at the first empty one, so at most
        // one message is returned; since the same text was just copied to every assignment, this
        // amounts to checking the text field.
        ArrayList<String> messages = new ArrayList<>();
        for (Assignment assignment : mAssignments) {
            if (assignment.getDescription().isEmpty()) {
                String message = getString(R.string.AGENDA_FORM_ASSIGNMENT_VALIDATION_DESCRIPTION_REQUIRED);
                messages.add(message);
                break;
            }
        }
        return messages;
    }

    /**
     * Removes the existing rows first so that repeated calls do not stack them, then adds either
     * one shared row or one row per assignment.
     */
    public final void showDeadlineViews(boolean sameDeadline) {
        mLinearDeadlines.removeAllViews();
        if (sameDeadline) {
            showDeadlineView(null);
        } else {
            for (Assignment assignment : mAssignments) {
                showDeadlineView(assignment);
            }
        }
    }
}
