/*
 * Shows one archived grade as a read-only list of labelled values, either as a dialog or embedded
 * in another screen. onCreate injects the grade and pupil name from the fragment arguments. When
 * the fragment is shown as a dialog, onCreateDialog runs before the view is built and sets
 * mIsDialog, so onViewCreated shows a toolbar with a close action; otherwise the toolbar is
 * hidden. onViewCreated then appends five sections to mLinearLayout, each a header from addHeader
 * followed by rows from addValue, in the order they appear on screen.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.grades.GradesGrade;
import be.garvevel.mobile.modules.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class ArchiveGradeDialogFragment extends BaseDialogFragment {
    @Arg public ArchiveGrade mArchiveGrade;
    @Arg public String mPupilName;
    @BindView(R.id.linearLayout) public LinearLayout mLinearLayout;
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    /**
     * Stays false unless onCreateDialog runs, and onViewCreated reads it to choose between showing
     * and hiding the toolbar.
     */
    public boolean mIsDialog = false;

    /**
     * Inflates a header row and returns it without attaching it, so the caller decides where it
     * goes in the list.
     */
    public final View addHeader(final String title) {
        // The header layout's root view is the title TextView itself
        TextView rootView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.listitem_item_header_grey, null);

        // A null title leaves the text the layout already defines; other titles are upper-cased
        // with the default locale.
        if (title != null) {
            rootView.setText(title.toUpperCase());
        }

        return rootView;
    }

    public final View addValue(final String label, final String value) {
        // Inflated with no parent, so the caller's addView supplies the layout params; the
        // returned row must be added by the caller to appear.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.lvs_item_field, null);
        TextView labelView = rootView.findViewById(R.id.field_label);
        TextView valueView = rootView.findViewById(R.id.field_value);

        // A null label or value shows as empty text, since TextView treats null as an empty
        // string.
        labelView.setText(label);
        valueView.setText(value);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads mArchiveGrade and mPupilName and would fail
        // on null fields.
        FragmentArgs.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title is dropped because the toolbar shows the title instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mIsDialog = true;
        return dialog;
    }

    @Nullable @Override public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.dialog_fragment_archived_grade, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen first, since the toolbar and list fields are null until then.
        ButterKnife.bind(this, view);

        if (mIsDialog) {
            mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mToolbar.setTitle(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_DETAIL_TITLE));
            mToolbar.setNavigationIcon(R.drawable.ic_up);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mToolbar.setVisibility(View.GONE);
        }

        // Wraps the archived grade only so its percentage can be read for the total section.
        GradesGrade gradesGrade = new GradesGrade(mArchiveGrade);

        /*
            General section
         */
        mLinearLayout.addView(addHeader(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL)));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL_PUPIL), mPupilName));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL_CLASS_COURSE_PERIOD), mArchiveGrade.getHeaderLabel()));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL_TEACHER), mArchiveGrade.getTeacherName()));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL_TITLE), mArchiveGrade.getTitle()));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_GENERAL_COMPONENT), mArchiveGrade.getComponent()));

        /*
            Total section
         */
        mLinearLayout.addView(addHeader(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_TOTAL)));
        // The percent value is followed by a literal percent sign, so a percent of 75 shows as
        // "75%".
        mLinearLayout.addView(addValue(
            getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_TOTAL_PERCENTAGE),
            String.format("%s%s", gradesGrade.getPercent(), "%")
        ));

        /*
            Comment section
         */
        mLinearLayout.addView(addHeader(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_COMMENT)));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_COMMENT_CODE), mArchiveGrade.getOptionsString()));
        mLinearLayout.addView(addValue(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_COMMENT_COMMENT), mArchiveGrade.getInfo()));

        /*
            Result section
         */
        mLinearLayout.addView(addHeader(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT)));
        // The yes/no strings are picked from the boolean, so a true isCount shows the yes text.
        mLinearLayout.addView(addValue(
            getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_COUNTS),
            mArchiveGrade.isCount()
                ? getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_COUNTS_YES)
                : getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_COUNTS_NO)
        ));
        // Published status reuses the same yes/no strings as the counts row.
        mLinearLayout.addView(addValue(
            getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_PUBLISHED),
            mArchiveGrade.isPublished()
                ? getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_COUNTS_YES)
                : getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_RESULT_COUNTS_NO
            )
        ));

        /*
            Date section
         */
        mLinearLayout.addView(addHeader(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_DATE)));
        // Dates are formatted with the app's locale from LanguageUtils rather than the device
        // default.
        mLinearLayout.addView(addValue(
            getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_DATE_OCCURRED),
            DateFormatters.getDateAsFormattedString(
                mArchiveGrade.getDate(),
                DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(getContext()))
            )
        ));
        // Uses the same pattern and locale as the date above, so both dates read alike.
        mLinearLayout.addView(addValue(
            getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_DATE_GRADED),
            DateFormatters.getDateAsFormattedString(
                mArchiveGrade.getGradeEntered(),
                DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(getContext()))
            )
        ));
    }
}
