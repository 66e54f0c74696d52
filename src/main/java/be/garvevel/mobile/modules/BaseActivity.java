/*
 * Base for the app's activities. It localizes the context and locks orientation by device width.
 * It registers on the app bus from creation to destruction and sends the user to the splash screen
 * when the application is not initialized. It also provides helpers shared by subclasses: a lazily
 * found toolbar, a progress dialog, fragment swapping into the master container and a disposable
 * bag cleared on destroy.
 */
package be.garvevel.mobile.modules;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.NavigationDrawerActivity;
import be.garvevel.mobile.R;
import be.garvevel.mobile.SplashActivity;
import be.garvevel.mobile.common.LocaleManager;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {

    public Toolbar mActionBarToolbar;
    public ProgressDialog pDialog;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public boolean isActive = false;
    public boolean restartingAfterProcessDeath = false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context through LocaleManager, so resources load in the app's chosen
        // locale.
        super.attachBaseContext(LocaleManager.Companion.setLocale(newBase));
    }

    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Dismisses the progress dialog this activity shows, if it is showing.
     */
    public void dismissAllProgressDialogs() {
        dismissProgressDialog();
    }

    @Override
    public void finish() {
        dismissProgressDialog();
        super.finish();
    }

    public Toolbar getActionBarToolbar() {
        // Looks the toolbar up once and caches it. Tinting and installing it as the support action
        // bar happen only when the layout has one.
        if (mActionBarToolbar == null) {
            mActionBarToolbar = findViewById(R.id.toolbar);
            if (mActionBarToolbar != null) {
                setToolbarIconColor();
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wide devices are held to sensor-driven landscape, and all others to sensor-driven
        // portrait.
        if(Application.getInstance().isWide()) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // This registration is balanced by the unregister in onDestroy.
        Application.getInstance().appComponent.bus().register(this);
        // Only NavigationDrawerActivity reinitializes the application itself. Every other activity
        // falls through to the splash redirect below when initialization is missing.
        if (isRecoverableFromProcessDeath()) {
            Application.getInstance().initialize(this);
        }

        // Sets restartingAfterProcessDeath so subclasses can tell this case apart. It then starts
        // SplashActivity with CLEAR_TOP, but this activity does not finish itself here.
        if (!Application.getInstance().initialized) {
            restartingAfterProcessDeath = true;
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        Application.getInstance().appComponent.bus().unregister(this);
        dismissProgressDialog();
        // Drops every subscription added by subclasses, so no callback reaches a destroyed
        // activity.
        compositeDisposable.clear();
        try {
            super.onDestroy();
        } catch (Exception e) {
            // exceptions while destroying are ignored
        }
    }

    @Override
    public void onPause() {
        // isActive is true only between onResume and onPause.
        isActive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    /**
     * Sets the title on the layout toolbar, the support action bar and the framework action bar,
     * skipping any that are null.
     */
    public void setActionBarTitle(String title) {
        Toolbar onPageToolbar = getActionBarToolbar();
        if (onPageToolbar != null) {
            onPageToolbar.setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    public void setDefaultUpNavigation(final boolean finishWithTransition) {
        // The icon must be set before setToolbarIconColor, which tints whatever navigation icon is
        // currently on the toolbar.
        getActionBarToolbar().setNavigationIcon(R.drawable.ic_up);
        setToolbarIconColor();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishWithTransition) {
                    supportFinishAfterTransition();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces whatever is in R.id.master. allowStateLoss lets the commit go through after the
     * activity state has been saved.
     */
    public void setMasterFragment(Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.master, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Expects mActionBarToolbar to be non-null. getActionBarToolbar calls it only after the
     * toolbar has been found.
     */
    public final void setToolbarIconColor() {
        int white = ContextCompat.getColor(this, android.R.color.white);
        mActionBarToolbar.setTitleTextColor(white);
        Drawable upArrow = mActionBarToolbar.getNavigationIcon();
        if (upArrow != null) {
            upArrow.setTintList(ColorStateList.valueOf(white));
        }
    }

    /**
     * The title argument is not used, and the dialog is built only on the first call. Later calls
     * reshow that same dialog with its first message.
     */
    @SuppressWarnings("SameParameterValue")
    public void showProgressDialog(String title, String body) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setTitle(null);
            pDialog.setMessage(body);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    public void showProgressPatienceDialog() {
        showProgressDialog(null, getString(R.string.patience));
    }

    /**
     * Subclasses that can rebuild the application state on their own return true.
     */
    public boolean isRecoverableFromProcessDeath() {
        return this instanceof NavigationDrawerActivity;
    }
}
