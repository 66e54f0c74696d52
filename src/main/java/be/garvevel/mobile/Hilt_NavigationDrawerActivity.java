/*
 * Gives NavigationDrawerActivity its activity-scoped dependency component and injects it once the
 * activity's context is available. The manager is created lazily and only once. The same component
 * serves both injection and the view-model factory.
 */
package be.garvevel.mobile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NavigationDrawerActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_NavigationDrawerActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The flag limits injection to one run per activity instance, even if the listener fires
        // again.
        if (!injected) {
          injected = true;
          NavigationDrawerActivity_GeneratedInjector injector =
              (NavigationDrawerActivity_GeneratedInjector) generatedComponent();
          injector.injectNavigationDrawerActivity(((NavigationDrawerActivity) Hilt_NavigationDrawerActivity.this));
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the common path skip the lock, and the check
    // inside the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }

    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so injectable view models come from the component; the base
    // factory handles every other view model.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
