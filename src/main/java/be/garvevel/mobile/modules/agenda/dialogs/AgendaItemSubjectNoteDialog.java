/*
 * Shows an editing dialog for an agenda item's subjects (type 1) or notes (type 2), with one text
 * row per existing subject or note plus one row per class moment that has none. Each row's root
 * view is tagged with an id-type enum, and its text field is tagged with the id that the OK
 * handler passes on. Those tags tell the handler whether to update a record or create one through
 * the host's listener. For teachers, a "same for all" switch hides every row but the first. While
 * it is on, MyTextWatcher copies the first row's text into the hidden rows, so OK saves one text
 * for every class. The listener is taken from the parent fragment or the activity in onAttach, and
 * the rows are built in onCreateDialog.
 */
package be.garvevel.mobile.modules.agenda.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Clazz;
import be.garvevel.mobile.model.agenda.FreeDay;
import be.garvevel.mobile.model.agenda.Note;
import be.garvevel.mobile.model.agenda.NoteIdType;
import be.garvevel.mobile.model.agenda.Subject;
import be.garvevel.mobile.model.agenda.SubjectIdType;
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.widget.dialogs.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

public class AgendaItemSubjectNoteDialog extends BaseDialogFragment {

	/**
	 * Source of the subjects, notes, classes and free days shown. It is read from the arguments in
	 * onCreate.
	 */
	public AgendaItem mAgendaItem;
	/**
	 * Scratch value for the OK loop, holding the last Long tag read. A row whose tag is not a Long
	 * leaves the previous row's value here.
	 */
	public Long idLng;
	public String mTitle;
	/**
	 * 1 means subjects and 2 means notes; any other value builds no rows for teachers.
	 * Non-teachers always get note rows, whatever the value.
	 */
	public int mType;
	/**
	 * Container that every row is appended to, in the same order as popupViews.
	 */
	public LinearLayout btn__view;
	public TextView mTxtSameView;
	public Switch mSwitchSameView;
	public View sameViewTop, sameViewBottom;

	public AgendaItemSubjectDialogListener mListener;
	public static final String logTag = AgendaItemSubjectNoteDialog.class.getName();


	/**
	 * The host implements this. Each call carries the text and either an existing record id, a
	 * moment id as a string, or a date id.
	 */
	public interface AgendaItemSubjectDialogListener {
		void updateSubject(Long id, String text);

		void saveSubject(String text, String momentId);

		void updateNote(Long idLong, String text);

		void saveNote(String text, String momentId, String dateId);

		void deleteSubject(Long id);

		void deleteNote(Long id);
	}

	/**
	 * Every row built, hidden ones included, in display order. Index 0 is the row left visible
	 * while the switch is on. The OK handler and MyTextWatcher both walk this list.
	 */
	public List<View> popupViews = new ArrayList<>();


	public AgendaItemSubjectNoteDialog() {
		// Required empty public constructor
	}

	/**
	 * The values go into the arguments Bundle and are read back in onCreate, so they survive when
	 * the framework recreates the fragment.
	 */
	public static AgendaItemSubjectNoteDialog newInstance(final AgendaItem agendaItem, final String title, final int type) {
		final AgendaItemSubjectNoteDialog fragment = new AgendaItemSubjectNoteDialog();
		final Bundle args = new Bundle();
		args.putParcelable("agendaItem", agendaItem);
		args.putString("title", title);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each key is checked on its own, so a missing key leaves that field at its default (null
		// or 0).
		if (getArguments() != null) {
			if (getArguments().containsKey("agendaItem"))
				mAgendaItem = getArguments().getParcelable("agendaItem");
			if (getArguments().containsKey("title"))
				mTitle = getArguments().getString("title");
			if (getArguments().containsKey("type"))
				mType = getArguments().getInt("type");
		}

	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Get the layout inflater
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		final View view = inflater.inflate(R.layout.popup_lesson_text_container, null);

		btn__view = view.findViewById(R.id.agenda_item_change_popup_list);
		mTxtSameView = view.findViewById(R.id.txt_item_change_same);
		mSwitchSameView = view.findViewById(R.id.switch_item_change_same);
		sameViewTop = view.findViewById(R.id.agenda_item_change_same_top);
		sameViewBottom = view.findViewById(R.id.agenda_item_change_same_bottom);
		TextView lblTxtSameView = view.findViewById(R.id.agenda_item_change_same_info);
		String txt = null, description = null;
		// For notes, the explanation is shown only to teachers; otherwise description stays null
		// and the label is left empty.
		if (mType == 2) {
			txt = getString(R.string.same_note);
			if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher())
				description = getString(R.string.AGENDA_FORM_NOTE_SAME_FOR_ALL_CLASSES_EXPLANATION);
		} else if (mType == 1) {
			txt = getString(R.string.same_subject);
			description = getString(R.string.AGENDA_FORM_SUBJECT_SAME_FOR_ALL_CLASSES_EXPLANATION);
		}

		mTxtSameView.setText(txt);
		lblTxtSameView.setText(description);


		if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher())
		{
			// The listeners are registered before any rows are built, because building ends with
			// performClick on mTxtSameView, and that click must reach the switch.
			mSwitchSameView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

					// Turning the switch on keeps row 0, hides the rest and copies row 0's text
					// into them. Example: rows "x", "" and "y" become "x", "x" and "x", with only
					// the first visible.
					if (b) {
						String sameText = null;
						int X = 0;
						TextView lblView = null;
						for (View view : popupViews) {
							EditText mEdtText = view.findViewById(R.id.agenda_item_change_text);
							if (X == 0) {
								lblView = view.findViewById(R.id.agenda_item_change_info);
								sameText = mEdtText.getText().toString();
							} else {
								view.setVisibility(View.GONE);
								// lblView is captured in the first pass, so it is row 0's label
								// that gets every class name. With a single row this branch is
								// never reached.
								lblView.setText(mAgendaItem.getClazzNames());
								mEdtText.setText(sameText);
							}
							X++;
						}
					} else {
						// Turning the switch off restores each label from the class name stored in
						// its tag and shows every row again. The copied texts are kept.
						for (View view : popupViews) {
							TextView lblView = view.findViewById(R.id.agenda_item_change_info);
							lblView.setText((String) lblView.getTag());
							view.setVisibility(View.VISIBLE);
						}
					}
				}
			});

			mTxtSameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSwitchSameView.setChecked(!mSwitchSameView.isChecked());
				}
			});


			if (mType == 2)  // NOTES
			{
				fillViewNotes(inflater);
			} else if (mType == 1) // SUBJECT
			{

				// Existing subjects get rows first. Their moment ids are collected so that the
				// class loop below skips classes that already have a subject.
				if (mAgendaItem.getSubjects().size() > 0) {
					final TreeSet<Long> moments = new TreeSet<>();
					for (final Subject subject : mAgendaItem.getSubjects()) {
						moments.add(subject.getMomentId());
						final View tmpView = inflater.inflate(R.layout.popup_lesson_text, null);
						// The row tag tells the OK handler how to read the text field's tag. Here
						// that tag is a subject id, which leads to updateSubject.
						tmpView.setTag(SubjectIdType.subjectID);
						final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
						final Button mBtnDeleteNote = tmpView.findViewById(R.id.agenda_item_change_delete);
						final EditText edtText = tmpView.findViewById(R.id.agenda_item_change_text);

						// The label tag keeps the original class name, so the switch can restore
						// it after overwriting row 0's label.
						lblClassName.setTag(subject.getClassName());
						mBtnDeleteNote.setTag(subject.getId());
						edtText.setTag(subject.getId());

						lblClassName.setText(subject.getClassName());
						edtText.setText(subject.getSubject());
						edtText.addTextChangedListener(new MyTextWatcher(edtText));

						mBtnDeleteNote.setVisibility(View.VISIBLE);

						mBtnDeleteNote.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								new AlertDialog.Builder(getActivity())
										.setTitle(R.string.delete)
										.setMessage(getString(R.string.are_you_sure))
										.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
												// With the switch on, every subject of the item is
												// deleted, not just this row's. The dialog is then
												// dismissed without the OK handler, so edits in
												// other rows are not sent.
												if (mSwitchSameView.isChecked()) {
													for (Subject subject : mAgendaItem.getSubjects()) {
														mListener.deleteSubject(subject.getId());
													}
												} else
													mListener.deleteSubject((Long) view.getTag());
												dismiss();
											}
										})
										.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
											}
										})
										.show();
							}
						});
						btn__view.addView(tmpView);
						popupViews.add(tmpView);
					}

					// Adds a new-subject row for each class moment that has no subject yet, keyed
					// by its moment id.
					for (Clazz clazz : mAgendaItem.getKlassen()) {
						if (moments.contains(clazz.getMomentId())) continue;
						final View tmpView = inflater.inflate(R.layout.popup_lesson_text, null);
						tmpView.setTag(SubjectIdType.momentID);
						final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
						final EditText edtText = tmpView.findViewById(R.id.agenda_item_change_text);
						lblClassName.setTag(clazz.getName());
						edtText.setTag(clazz.getMomentId());
						lblClassName.setText(clazz.getName());
						// New rows have nothing to delete, so their delete button is hidden.
						tmpView.findViewById(R.id.agenda_item_change_delete).setVisibility(View.GONE);
						edtText.addTextChangedListener(new MyTextWatcher(edtText));

						btn__view.addView(tmpView);
						popupViews.add(tmpView);
					}
				} else if (!mAgendaItem.isEmpty()) {
					for (Clazz clazz : mAgendaItem.getKlassen()) {
						final View tmpView = inflater.inflate(R.layout.popup_lesson_text, null);
						tmpView.setTag(SubjectIdType.momentID);
						final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
						final EditText edtText = tmpView.findViewById(R.id.agenda_item_change_text);
						String title = clazz.getName();
						FreeDay freeDay = mAgendaItem.getFreeDayByClassName(title);
						// A class with a free day is shown with that day's description in
						// parentheses after its name. The same text is kept in the tag for
						// restoring.
						if (freeDay != null) title += " (" + freeDay.getDescription() + ")";
						lblClassName.setTag(title);
						edtText.setTag(clazz.getMomentId());
						lblClassName.setText(title);
						tmpView.findViewById(R.id.agenda_item_change_delete).setVisibility(View.GONE);
						edtText.addTextChangedListener(new MyTextWatcher(edtText));

						btn__view.addView(tmpView);
						popupViews.add(tmpView);
					}

				}

				// The switch and its text only make sense with two or more rows.
				mSwitchSameView.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
				mTxtSameView.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
				sameViewTop.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
				sameViewBottom.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);

				// Compares each row's text with the first and stops at the first difference. With
				// zero or one row, isSame stays true. Example: two new, empty class rows both read
				// "", so the switch is turned on.
				String lastText = null;
				boolean isSame = true;
				for (View popupView : popupViews) {
					EditText mEdtText = popupView.findViewById(R.id.agenda_item_change_text);
					if (lastText == null) {
						lastText = mEdtText.getText().toString();
					} else {
						isSame = mEdtText.getText().toString().equals(lastText);
						if (!isSame) break;
					}
				}

				// The click goes through mTxtSameView's listener, which toggles the switch.
				if (isSame) mTxtSameView.performClick();
			}
		}
		else {
			// Non-teachers get no switch and always get note rows, whatever mType is.
			mSwitchSameView.setVisibility(View.GONE);
			mTxtSameView.setVisibility(View.GONE);
			sameViewTop.setVisibility(View.GONE);
			sameViewBottom.setVisibility(View.GONE);

			fillViewNotes(inflater);
		}

		AlertDialog dialog = builder
				.setView(view)
				.setTitle(mTitle)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (mType == 2)  // NOTES
						{
							for (View v : popupViews) {

								final EditText mEdtText = v.findViewById(R.id.agenda_item_change_text);
								NoteIdType noteIdType = (NoteIdType) v.getTag();
								Object tag = mEdtText.getTag();
								// Throws NullPointerException if a row's text field has no tag,
								// instead of dispatching with whatever idLng holds.
								Objects.requireNonNull(tag);
								String mMomentTS = null;
								// A Long tag is a note id or moment id and goes to idLng. A String
								// tag goes to mMomentTS. Any other tag type sets neither.
								if (tag instanceof Long)
									idLng = (Long) tag;
								else if (tag instanceof String)
									mMomentTS = (String) tag;
								String txtNote = mEdtText.getText().toString();

								// Non-teachers save new notes by the item's date.
								if (!Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher()
										&& noteIdType != NoteIdType.noteID) {
									noteIdType = NoteIdType.momentTS;
									mMomentTS = mAgendaItem.getDateID();
								}

								// noteID updates an existing note. momentID creates a note for
								// that class moment, passing the id as a string. momentTS creates
								// a note by date string.
								switch (noteIdType) {
									case noteID:
										mListener.updateNote(idLng, txtNote);
										break;
									case momentID:
										mListener.saveNote(txtNote, idLng.toString(), null);
										break;
									case momentTS:
										mListener.saveNote(txtNote, null, mMomentTS);
										break;
								}

							}
						} else if (mType == 1) // SUBJECT
						{
							for (View v : popupViews) {
								final EditText mEdtText = v.findViewById(R.id.agenda_item_change_text);
								SubjectIdType subjectIdType = (SubjectIdType) v.getTag();
								Object tag = mEdtText.getTag();
								Objects.requireNonNull(tag);
								if (tag instanceof Long) idLng = (Long) tag;

								String txtSubject = mEdtText.getText().toString();
								switch (subjectIdType) {
									case subjectID:
										mListener.updateSubject(idLng, txtSubject);
										break;
									case momentID:
										// A class with a free day gets an information dialog
										// instead of a save, and that row's text is not sent. The
										// other rows are still processed.
										Clazz clazz = mAgendaItem.getClassByMomentId(idLng.toString());
										FreeDay freeDay = mAgendaItem.getFreeDayByClazz(clazz);
										if (freeDay != null)
											DialogHelper.showBasicDialog(
													getContext(),
													0,
													freeDay.getDescription(),
													getString(R.string.AGENDA_FORM_SUBJECT_VALIDATION_FREE_DAY, clazz.getName()),
													getString(android.R.string.ok),
													null,
													null,
													true,
													null);
										else
											mListener.saveSubject(txtSubject, idLng.toString());
										break;
								}
							}
						}

					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				})
				.create();
		// Keeps the soft keyboard hidden when the dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return dialog;
	}

	/**
	 * Builds the note rows into btn__view and popupViews, then sets the switch visibility and runs
	 * the all-equal check. It needs the views looked up in onCreateDialog and, for teachers, the
	 * switch listeners already registered.
	 */
	public final void fillViewNotes(LayoutInflater layoutInflater) {

		if (mAgendaItem.getNotes().size() > 0) {
			final TreeSet<Long> moments = new TreeSet<>();
			for (final Note note : mAgendaItem.getNotes()) {
				moments.add(note.getMomentId());
				final View tmpView = layoutInflater.inflate(R.layout.popup_lesson_text, null);
				tmpView.setTag(NoteIdType.noteID);
				final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
				final EditText edtNote = tmpView.findViewById(R.id.agenda_item_change_text);
				// Only teachers get the switch, so only their rows need mirroring.
				if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher())
					edtNote.addTextChangedListener(new MyTextWatcher(edtNote));
				final Button mBtnDeleteNote = tmpView.findViewById(R.id.agenda_item_change_delete);
				mBtnDeleteNote.setTag(note.getId());
				mBtnDeleteNote.setVisibility(View.VISIBLE);
				mBtnDeleteNote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						new AlertDialog.Builder(getActivity())
								.setTitle(R.string.delete)
								.setMessage(getString(R.string.are_you_sure))
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										// With the switch on, every note of the item is deleted,
										// and the dialog is then dismissed without saving the
										// other rows.
										if (mSwitchSameView.isChecked()) {
											for (Note note : mAgendaItem.getNotes())
												mListener.deleteNote(note.getId());
										} else
											mListener.deleteNote((Long) v.getTag());
										dismiss();
									}
								})
								.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								})
								.show();
					}
				});

				// The class label appears only for notes tied to a moment. A null or 0 moment id
				// hides it.
				if (note.getMomentId() != null && !note.getMomentId().equals(0L)) {
					lblClassName.setText(note.getClassName());
					lblClassName.setTag(note.getClassName());
					lblClassName.setVisibility(View.VISIBLE);
				} else {
					lblClassName.setVisibility(View.GONE);
				}

				edtNote.setTag(note.getId());
				edtNote.setText(note.getNote());
				btn__view.addView(tmpView);

				popupViews.add(tmpView);

			}
			// Teachers also get a new-note row for each class moment that has no note yet.
			if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher()) {
				for (Clazz clazz : mAgendaItem.getKlassen()) {
					if (moments.contains(clazz.getMomentId())) continue;
					final View tmpView = layoutInflater.inflate(R.layout.popup_lesson_text, null);
					tmpView.setTag(NoteIdType.momentID);
					final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
					final EditText edtNote = tmpView.findViewById(R.id.agenda_item_change_text);
					edtNote.addTextChangedListener(new MyTextWatcher(edtNote));
					tmpView.findViewById(R.id.agenda_item_change_delete).setVisibility(View.GONE);

					lblClassName.setText(clazz.getName());
					lblClassName.setTag(clazz.getName());
					edtNote.setTag(clazz.getMomentId());
					btn__view.addView(tmpView);

					popupViews.add(tmpView);
				}
			}

		} else {
			// With no notes, a teacher on a non-empty item gets one row per class. Everyone else
			// gets a single unlabeled row keyed by the item's object id.
			if (!mAgendaItem.isEmpty() && Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher()) {
				for (Clazz clazz : mAgendaItem.getKlassen()) {
					final View tmpView = layoutInflater.inflate(R.layout.popup_lesson_text, null);
					tmpView.setTag(NoteIdType.momentID);
					final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
					final EditText edtNote = tmpView.findViewById(R.id.agenda_item_change_text);
					edtNote.addTextChangedListener(new MyTextWatcher(edtNote));
					tmpView.findViewById(R.id.agenda_item_change_delete).setVisibility(View.GONE);

					lblClassName.setText(clazz.getName());
					lblClassName.setTag(clazz.getName());
					edtNote.setTag(clazz.getMomentId());
					btn__view.addView(tmpView);

					popupViews.add(tmpView);
				}
			} else {
				final View tmpView = layoutInflater.inflate(R.layout.popup_lesson_text, null);
				// For non-teachers, the OK handler replaces this row's key with the item's date id
				// before saving.
				tmpView.setTag(NoteIdType.momentTS);
				final TextView lblClassName = tmpView.findViewById(R.id.agenda_item_change_info);
				final EditText edtNote = tmpView.findViewById(R.id.agenda_item_change_text);
				tmpView.findViewById(R.id.agenda_item_change_delete).setVisibility(View.GONE);

				lblClassName.setVisibility(View.GONE);
				edtNote.setTag(mAgendaItem.getObjectID());
				btn__view.addView(tmpView);
				popupViews.add(tmpView);
			}
		}
		// Same visibility and "all equal" logic as for subjects. The visibility part applies to
		// teachers only, because only they get the switch.
		if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher()) {
			mSwitchSameView.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
			mTxtSameView.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
			sameViewTop.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
			sameViewBottom.setVisibility(popupViews.size() > 1 ? View.VISIBLE : View.GONE);
		}

		String lastText = null;
		boolean isSame = true;
		for (View view : popupViews) {
			EditText mEdtText = view.findViewById(R.id.agenda_item_change_text);
			if (lastText == null) {
				lastText = mEdtText.getText().toString();
			} else {
				isSame = mEdtText.getText().toString().equals(lastText);
				if (!isSame) break;
			}
		}

		// For non-teachers, mTxtSameView has no click listener, so this click changes nothing.
		if (isSame) mTxtSameView.performClick();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment takes precedence over the activity as listener. A host that does not
		// implement the interface fails at attach time with a ClassCastException naming that host.
		if (getParentFragment() != null) {
			try {
				mListener = (AgendaItemSubjectDialogListener) getParentFragment();
			} catch (ClassCastException e) {
				throw new ClassCastException(getParentFragment().toString()
						+ " must implement AgendaItemSubjectDialogListener");
			}
		} else {
			// This makes sure that the container activity has implemented
			// the callback interface. If not, it throws an exception
			try {
				mListener = (AgendaItemSubjectDialogListener) context;
			} catch (ClassCastException e) {
				throw new ClassCastException(context.toString()
						+ " must implement AgendaItemSubjectDialogListener");
			}
		}
	}

	/**
	 * While the switch is on, copies every edit in one row into all the other rows, keeping the
	 * hidden rows equal to the visible one.
	 */
	public class MyTextWatcher implements TextWatcher {

		public View sourceView;

		public MyTextWatcher(View sourceView) {
			this.sourceView = sourceView;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			if (mSwitchSameView.isChecked()) {
				String txt = s.toString();
				for (View view : popupViews) {
					EditText lblView = view.findViewById(R.id.agenda_item_change_text);
					if (lblView != sourceView) {
						// setText fires the other rows' watchers in turn. Skipping rows that
						// already hold the text stops that chain instead of letting it recurse
						// without end.
						if (!txt.equals(lblView.getText().toString()))
							lblView.setText(txt);
					}
				}
			}
		}
	}

}
