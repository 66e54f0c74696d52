/*
 * Opens the period list for a set of courses or a shared gradebook. newIntent packs the title,
 * context, courses, shared gradebook and gradebooks as extras. onCreate reads them back, sets the
 * toolbar title and hands the same data to a PeriodsFragment, which it shows as the master
 * fragment. When there is no shared gradebook, the title is rebuilt from the course names.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.periods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.util.ArrayList;
import java.util.List;

/** Shows an activity where you can select a period and see its reports/projects/evaluations */
public class PeriodsActivity extends BaseNavigationActivity {
    public static Intent newIntent(
        @NonNull final Context context,
        @Nullable final String title,
        @NonNull final GradebookContext gradebookContext,
        @NonNull final List<Course> courses,
        @NonNull final SharedGradebook sharedGradebook,
        @NonNull final List<GradebookAdapter.IGradebook> gradebooks
    ) {
        // The lists are copied into new ArrayLists because List is not Serializable, while
        // ArrayList can be stored as a Serializable extra and cast back in onCreate.
        final Intent intent = new Intent(context, PeriodsActivity.class);
        intent.putExtra("ARG_TITLE", title);
        intent.putExtra("ARG_GRADEBOOK_CONTEXT", gradebookContext);
        intent.putExtra("ARG_COURSES", new ArrayList<>(courses));
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_GRADEBOOKS", new ArrayList<>(gradebooks));
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class flags a restart after process death, all setup is skipped: no extras
        // are read and no fragment is attached.
        if (restartingAfterProcessDeath) {
            return;
        }

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        String title = getIntent().getStringExtra("ARG_TITLE");
        final GradebookContext gradebookContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_CONTEXT");
        final ArrayList<Course> courses = (ArrayList<Course>) getIntent().getSerializableExtra("ARG_COURSES");
        final SharedGradebook sharedGradebook = getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK");
        final ArrayList<GradebookAdapter.IGradebook> gradebooks = (ArrayList<GradebookAdapter.IGradebook>) getIntent().getSerializableExtra(
            "ARG_GRADEBOOKS"
        );

        // Without a shared gradebook the title becomes the optional passed title, then " - ", then
        // the course names joined with ", ". For example, "Math" with courses "A" and "B" gives
        // "Math - A, B", and a null title gives "A, B". A title with an empty course list gives
        // "Math - ".
        if (sharedGradebook == null) {
            final StringBuilder builder = new StringBuilder();
            if (title != null) {
                builder.append(title).append(" - ");
            }
            for (int i = 0; i < courses.size(); i++) {
                final Course course = courses.get(i);
                builder.append(course.getName());
                // The separator goes after every course except the last, so the joined names carry
                // no trailing comma.
                if (i < courses.size() - 1) {
                    builder.append(", ");
                }
            }
            title = builder.toString();
        }

        toolbar.setTitle(title);

        // The values go into the fragment's argument Bundle rather than fields, so the fragment
        // can read them back when it is recreated.
        final PeriodsFragmentBuilder builder = new PeriodsFragmentBuilder(
            courses,
            gradebookContext,
            gradebooks,
            sharedGradebook
        );
        final Fragment fragment = new PeriodsFragment();
        fragment.setArguments(builder.mArguments);
        setMasterFragment(fragment, false, false);
    }
}
