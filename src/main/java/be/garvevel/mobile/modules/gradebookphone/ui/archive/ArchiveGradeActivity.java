/*
 * Full-screen host for ArchiveGradeDialogFragment, started by ArchiveDialogFragment when it is
 * embedded. It reads the archived grade and pupil name from the intent, passes them as fragment
 * arguments and sets a fixed detail title.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.modules.BaseNavigationActivity;

public class ArchiveGradeActivity extends BaseNavigationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns early on a flagged restart after process death, so no second fragment is set up.
        if (restartingAfterProcessDeath)
            return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        // The grade is read as a Parcelable and the name as a string, matching the extras that
        // ArchiveDialogFragment puts.
        final ArchiveGrade grade = getIntent().getParcelableExtra("ARG_ARCHIVE_GRADE");
        final String pupilName = getIntent().getStringExtra("ARG_PUPIL_NAME");
        toolbar.setTitle(getString(R.string.GRADEBOOK_ARCHIVED_GRADE_DETAIL_TITLE));

        final ArchiveGradeDialogFragmentBuilder fragmentBuilder = new ArchiveGradeDialogFragmentBuilder(grade, pupilName);
        final ArchiveGradeDialogFragment fragment = new ArchiveGradeDialogFragment();
        fragment.setArguments(fragmentBuilder.mArguments);

        setMasterFragment(fragment, false, false);
    }

    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }
}
