/*
 * Android widget that inflates the grade-info editor layout and renders what the presenter pushes:
 * an editable comment, a clickable list of extra codes, the pupil's presence on the evaluation day
 * and a school-year presence link. User actions go back through mPresenter, which must be an
 * EvaluationGradeInfoEditorPresenter. Option taps toggle codes in its grade and ask it to redraw.
 * Presence taps are routed to the presenter's attached view, which starts other activities.
 * getComment and getItems let a caller read the edited result.
 */
package be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.OptionAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursActivity;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class EvaluationGradeInfoEditorView extends FrameLayout implements EvaluationGradeInfoEditorContract$View, GradePresenceAdapter.Listener {
    @BindView(R.id.edit_text_comment)
    public EditText editTextComment;
    @BindView(R.id.empty_presences_this_day)
    public LinearLayout linearEmptyPresencesThisDay;
    @BindView(R.id.linear_extra_codes)
    public LinearLayout linearMetaOptions;
    @BindView(R.id.linear_layout_presences)
    public LinearLayout linearPresences;
    @BindView(R.id.presences_this_day_linear_layout)
    public LinearLayout linearPresencesThisDay;
    /**
     * While false, taps on extra-code rows are ignored, so the grade's codes cannot change.
     */
    public boolean mEnabled = true;
    public EvaluationGradeInfoEditorContract$Presenter mPresenter;
    @BindView(R.id.presences_this_schoolyear)
    public TextView txtPresencesThisSchoolyear;

    public EvaluationGradeInfoEditorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout is inflated without a parent and then added as a child of this FrameLayout;
        // ButterKnife then fills the @BindView fields from the inflated tree.
        View inflate = FrameLayout.inflate(getContext(), R.layout.gradebook_evaluation_grade_info_editor, null);
        addView(inflate);
        ButterKnife.bind((View) this, inflate);
    }

    public EvaluationGradeInfoEditorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View inflate = FrameLayout.inflate(getContext(), R.layout.gradebook_evaluation_grade_info_editor, null);
        addView(inflate);
        ButterKnife.bind((View) this, inflate);
    }

    /**
     * Returns the comment exactly as currently typed, which may differ from what showComment last
     * set.
     */
    public String getComment() {
        return this.editTextComment.getText().toString();
    }

    /**
     * Reads the selected codes from the presenter's grade, whose list the option click handler
     * edits.
     */
    public List<String> getItems() {
        return ((EvaluationGradeInfoEditorPresenter) this.mPresenter).mGrade.getItems();
    }

    @Override
    public void onShow(GradePresenceDayPart gradePresenceDayPart) {
        String presenceDate = gradePresenceDayPart.getPresenceDate();
        EvaluationGradeInfoEditorPresenter presenter = (EvaluationGradeInfoEditorPresenter) this.mPresenter;
        if (presenter.isViewAttached()) {
            presenter.getView().showPresenceHours(presenter.mPupilGradePresence.getPupil().getFullName(), presenter.mPupilGradePresence.getPupil().getPupilId(), presenceDate);
        }
    }

    @Override
    public void showComment(String str) {
        this.editTextComment.setText(str);
        // Moves the cursor to the end of the new text, so typing continues after the existing
        // comment.
        this.editTextComment.setSelection(this.editTextComment.getText().length());
    }

    @Override
    public void showExtraCodes(LinkedHashMap<String, Option> linkedHashMap, List<String> list) {
        // Old rows are cleared first because this method runs again after every toggle and would
        // otherwise stack duplicate rows.
        this.linearMetaOptions.removeAllViews();
        OptionAdapter optionAdapter = new OptionAdapter(getContext(), linkedHashMap.values(), list);
        for (int i = 0; i < optionAdapter.getCount(); i++) {
            final Option option = (Option) optionAdapter.getItem(i);
            // Each adapter row is built directly and added to the LinearLayout, so every option
            // exists at once rather than being recycled.
            View view = optionAdapter.getView(i, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EvaluationGradeInfoEditorView.this.mEnabled) {
                        EvaluationGradeInfoEditorPresenter presenter = (EvaluationGradeInfoEditorPresenter) EvaluationGradeInfoEditorView.this.mPresenter;
                        Grade grade = presenter.mGrade;
                        // Toggle the selected extra code on the grade
                        if (grade != null) {
                            // Example: with items [A], tapping B gives [A, B]; tapping A
                            // afterwards gives [B].
                            if (!grade.getItems().contains(option.getOption())) {
                                presenter.mGrade.getItems().add(option.getOption());
                            } else {
                                presenter.mGrade.getItems().remove(option.getOption());
                            }
                        }
                        // Rebuilds all rows so each one reflects the new selection state.
                        presenter.showExtraCodes();
                    }
                }
            });
            this.linearMetaOptions.addView(view);
        }
    }

    @Override
    public void showPresenceHours(String str, Long l, String str2) {
        // Starts the hours activity with the pupil name, the pupil id and the day part's presence
        // date.
        getContext().startActivity(GradePresenceHoursActivity.newIntent(getContext(), str, l, str2));
    }

    @Override
    public void showPresencesSchoolYear(String str, Long l, String str2) {
        Context context = getContext();
        // Passes the pupil name, the pupil id and the evaluation date as extras under these three
        // keys.
        Intent intent = new Intent(getContext(), AllPresencesActivity.class);
        intent.putExtra("ARG_PUPIL_NAME", str);
        intent.putExtra("ARG_PUPIL_ID", l);
        intent.putExtra("ARG_DATE", str2);
        context.startActivity(intent);
    }

    @Override
    public void showPresencesThisDay(GradePresence gradePresence, String str) {
        this.linearPresences.setVisibility(View.VISIBLE);
        // The single, possibly null presence is wrapped in a list so the adapter can render it;
        // null gives an empty list.
        ArrayList<GradePresence> arrayList = new ArrayList<>();
        if (gradePresence != null) {
            arrayList.add(gradePresence);
        }
        GradePresenceAdapter gradePresenceAdapter = new GradePresenceAdapter(getContext(), arrayList, this);
        int count = gradePresenceAdapter.getCount();
        this.linearPresencesThisDay.removeAllViews();
        // With no rows, the list is hidden and the empty-state layout is shown instead; otherwise
        // the reverse happens and every row is added.
        if (count == 0) {
            this.linearPresencesThisDay.setVisibility(View.GONE);
            this.linearEmptyPresencesThisDay.setVisibility(View.VISIBLE);
        } else {
            this.linearPresencesThisDay.setVisibility(View.VISIBLE);
            this.linearEmptyPresencesThisDay.setVisibility(View.GONE);
            for (int i = 0; i < count; i++) {
                this.linearPresencesThisDay.addView(gradePresenceAdapter.getView(i, null, null));
            }
        }
        this.txtPresencesThisSchoolyear.setVisibility(View.VISIBLE);
        // The str argument is the school-year label formatted into the string resource, while a
        // tap below passes the evaluation date rather than that label.
        this.txtPresencesThisSchoolyear.setText(getContext().getString(R.string.GRADEBOOK_PRESENCES_OF_SCHOOLYEAR, new Object[]{str}));
        this.txtPresencesThisSchoolyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluationGradeInfoEditorPresenter presenter = (EvaluationGradeInfoEditorPresenter) EvaluationGradeInfoEditorView.this.mPresenter;
                if (presenter.isViewAttached()) {
                    presenter.getView().showPresencesSchoolYear(presenter.mPupilGradePresence.getPupil().getFullName(), presenter.mPupilGradePresence.getPupil().getPupilId(), presenter.mEvaluation.getDate());
                }
            }
        });
    }
}
