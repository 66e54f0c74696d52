/*
 * Hosts the shared navigation drawer for screens that have one: it fills the menu slot, shows an
 * info banner and turns menu choices into navigation. The menu's navigateTo… callbacks do not
 * navigate at once; each stores its action in mRunnable and calls closeDrawer, and the action runs
 * either right away, if the drawer is not showing, or from the drawer listener's onDrawerClosed
 * once the close finishes. Subclasses supply the layout, which may contain a drawer_layout, menu
 * and banner view, and the module key used to look up the info bar.
 */
package be.garvevel.mobile.modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.extensions.KotlinExtensionsKt;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.NavigationDrawerActivity;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.InfoBar;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.modules.account.AddAccountActivity;
import be.garvevel.mobile.modules.account.ui.AccountsActivity;
import be.garvevel.mobile.modules.account.ui.NotificationSettingsActivity;
import be.garvevel.mobile.modules.account.ui.NotificationSettingsFragment;
import be.garvevel.mobile.modules.menu.MenuFragment;
import be.garvevel.mobile.services.interfaces.LoginUseCase;
import be.garvevel.widget.banner.Banner;

public abstract class BaseNavigationActivity extends BaseActivity implements MenuFragment.Listener {
    /**
     * Null when the layout has no drawer_layout view; every use checks for that.
     */
    public DrawerLayout mDrawerLayout;
    // Navigation action deferred until the drawer has finished closing.
    public Runnable mRunnable;

    /**
     * Passed to the session manager's getInfoBar in onCreate to choose which info bar, if any, the
     * banner shows; may be null.
     */
    @Nullable
    public abstract String infoBarModule();
    /**
     * Layout inflated in onCreate; its optional drawer_layout, menu and banner views decide which
     * parts of the setup run.
     */
    public abstract int getLayoutId();

    @Override
    public void loginUser(User user) {
        // The progress dialog opens before the login call starts; the default callbacks built on
        // this activity receive the result.
        showProgressPatienceDialog();
        Application.getInstance().appComponent.loginUseCase()
                .login(user, new LoginUseCase.LoginCallbacksDefault(this), this);
    }

    /**
     * If the drawer is visible it only starts closing, and the pending action then runs from
     * onDrawerClosed. Otherwise the action runs here at once. It is cleared before it runs, so it
     * runs only once from this path.
     */
    public void closeDrawer() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mRunnable != null) {
            Runnable runnable = mRunnable;
            mRunnable = null;
            runnable.run();
        }
    }

    /**
     * Hides the menu container and keeps the drawer from opening. onCreate calls this only when
     * the layout has a menu view.
     */
    public void hideAndLockMenu() {
        closeDrawer();
        findViewById(R.id.menu).setVisibility(View.GONE);

        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public boolean isNavDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back closes it instead of leaving the activity.
        if (isNavDrawerOpen()) {
            closeDrawer();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the inherited restartingAfterProcessDeath flag set, none of the layout, menu,
        // drawer or banner setup below runs.
        if (restartingAfterProcessDeath) {
            return;
        }

        setContentView(getLayoutId());

        mDrawerLayout = findViewById(R.id.drawer_layout);

        User loggedInUser = Application.getInstance().appComponent.sessionManager().getSession().getAccount();
        boolean menuLocked = false;
        // Only layouts with a menu slot get a menu: a logged-in account gets a fresh MenuFragment,
        // and with no account the menu is hidden and the drawer locked closed.
        if (findViewById(R.id.menu) != null) {
            if (loggedInUser != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new MenuFragment();
                fragment.setArguments(new Bundle());
                transaction.replace(R.id.menu, fragment).commit();
            } else {
                hideAndLockMenu();
                menuLocked = true;
            }
        }

        // The listener is left off when the menu is locked, so closeDrawer alone runs any pending
        // action in that case.
        if (!menuLocked && mDrawerLayout != null) {
            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override public void onDrawerSlide(View drawerView, float slideOffset) { }
                @Override public void onDrawerStateChanged(int i) { }

                @Override public void onDrawerClosed(View view) {
                    if (mRunnable != null) {
                        mRunnable.run();
                        mRunnable = null;
                    }
                }

                @Override
                public void onDrawerOpened(View view) {
                    // The menu is refreshed each time the drawer finishes opening.
                    Application.getInstance().appComponent.loginUseCase().refreshMenu();
                }
            });
        }

        Banner banner = findViewById(R.id.banner);
        InfoBar infoBar = Application.getInstance().appComponent.sessionManager().getInfoBar(infoBarModule());
        // The banner appears only when the layout has one and the session has an info bar for this
        // screen's module.
        if (banner != null && infoBar != null) {
            banner.setContentText(infoBar.getText());
            banner.setTitleText(infoBar.getTitle());
            banner.setColor(infoBar.getColor());
            banner.setUrl(infoBar.getUrl());

            KotlinExtensionsKt.makeVisible(banner);
        }
    }

    @Override
    public void navigateToAccounts() {
        mRunnable = () -> {
            startActivity(AccountsActivity.newIntent(this, true));
        };

        closeDrawer();
    }

    @Override
    public void navigateToNotificationSettings() {
        // Wide screens add the settings fragment to this activity with no container id; other
        // screens open the settings activity. Either way the user comes from the user manager when
        // the action runs, not when it is chosen.
        if (Application.getInstance().isWide()) {
            mRunnable = () -> {
                Fragment f = NotificationSettingsFragment.newInstance(
                        Application.getInstance().appComponent.userManager().getLoggedInUser()
                );

                // commitAllowingStateLoss lets the commit go through even if state was saved
                // before the drawer finished closing.
                getSupportFragmentManager().beginTransaction().add(f, null).commitAllowingStateLoss();
            };
        } else {
            mRunnable = () -> {
                Intent intent = NotificationSettingsActivity.newIntent(this, Application.getInstance()
                        .appComponent.userManager().getLoggedInUser());
                startActivity(intent);
            };
        }

        closeDrawer();
    }

    @Override
    public void navigateToNewAccount() {
        mRunnable = () -> AddAccountActivity.Companion.start(this);

        closeDrawer();
    }

    /**
     * Opens the module in the main screen, which takes over from this one.
     */
    public void launchModule(be.garvevel.mobile.model.Module module) {
        // The module's screen is opened as a new NavigationDrawerActivity, built with false and
        // the module.
        startActivity(NavigationDrawerActivity.newIntent(this, false, module));
    }

    @Override
    public void navigateToModule(be.garvevel.mobile.model.Module module) {
        // The module is captured now, and the launch runs once the drawer has closed.
        mRunnable = () -> launchModule(module);

        closeDrawer();
    }
}
