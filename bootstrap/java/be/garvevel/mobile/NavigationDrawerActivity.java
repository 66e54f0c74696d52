package be.garvevel.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import be.garvevel.mobile.model.Module;
import be.garvevel.mobile.modules.BaseActivity;

/**
 * Temporary bootstrap stand-in (see scripts/prepare.py): used only while the real
 * NavigationDrawerActivity.kt, which names every module's screens, is out of the build, so that
 * BaseActivity (which tests `instanceof NavigationDrawerActivity`) and the login flow (which starts
 * it through newIntent) can come in first. newIntent is the real one's.
 */
public abstract class NavigationDrawerActivity extends BaseActivity {
    private static final String ARG_MODULE = "ARG_MODULE";
    private static final String EXTRA_OTHER_USER = "otherUser";

    public static Intent newIntent(Context context, boolean otherUser) {
        return newIntent(context, otherUser, null);
    }

    public static Intent newIntent(Context context, boolean otherUser, Module module) {
        Intent intent = new Intent(context, NavigationDrawerActivity.class);
        intent.putExtra(EXTRA_OTHER_USER, otherUser);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (module != null) {
            intent.putExtra(ARG_MODULE, (Parcelable) module);
        }
        return intent;
    }

    /** As the real one: shows a fragment in the detail pane; a level of 1 or less clears the back stack first. */
    public void replaceDetailFragment(Fragment fragment, int backstackLevelToDestroy) {
        if (backstackLevelToDestroy <= 1) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (backstackLevelToDestroy <= 1) {
            transaction.replace(R.id.detail, fragment);
        } else {
            transaction.add(R.id.detail, fragment);
        }
        transaction.addToBackStack(null).commitAllowingStateLoss();
    }

    /** As the real one, less the planner grid restore: closes the detail pane. */
    public void plannerPlannedElementFragmentClosed() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void onModuleAttached(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
