/*
 * Full-screen host for ArchiveDialogFragment. It reads the archive, course list and period from
 * the launching intent, packs them into the fragment's arguments and installs the fragment as the
 * master fragment, with the toolbar titled by the pupil's full name.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;

import java.util.ArrayList;

public class ArchiveActivity extends BaseNavigationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a restart after process death, nothing below runs, so no
        // second fragment is set up.
        if (restartingAfterProcessDeath)
            return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        final Archive archive = (Archive) getIntent().getSerializableExtra("ARG_ARCHIVE");
        // The extras are read by key, so the launching intent must put ARG_ARCHIVE, ARG_COURSES
        // and ARG_PERIOD with these types.
        final ArrayList<Course> courses = (ArrayList<Course>) getIntent().getSerializableExtra("ARG_COURSES");
        final Period period = getIntent().getParcelableExtra("ARG_PERIOD");

        toolbar.setTitle(archive.getFullName());
        final ArchiveDialogFragmentBuilder fragmentBuilder = new ArchiveDialogFragmentBuilder(archive, courses, period);
        final ArchiveDialogFragment fragment = new ArchiveDialogFragment();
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
