package be.garvevel.mobile;

import be.garvevel.mobile.modules.BaseActivity;

/**
 * Temporary bootstrap stand-in (see scripts/prepare.py): used only while the real
 * NavigationDrawerActivity.kt, which names every module's screens, is out of the build, so that
 * BaseActivity (which tests `instanceof NavigationDrawerActivity`) can come in first.
 */
public abstract class NavigationDrawerActivity extends BaseActivity {
}
