package be.garvevel.mobile.modules.planner;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects from a context-available listener, so fields are ready during onCreate, before subclass
 * code runs.
 */
public abstract class Hilt_SettingsActivity extends BaseNavigationActivity implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile ActivityComponentManager componentManager;

  // Lock for componentManager.
  public final Object componentManagerLock = new Object();

  // boolean that determines if this activity is injected.
  // Prevents double injection by initializing this to true once inject is called on the activity.
  public boolean injected = false;

  public Hilt_SettingsActivity() {
    // Registered in the constructor so the listener exists before onCreate dispatches it.
    addOnContextAvailableListener(new Hilt_SettingsActivity$1(this));
  }

  /**
   * Returns the generated component to use in {@link SettingsActivity_GeneratedInjector}.
   */
  @SuppressWarnings("deprecation")
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the lock ensure concurrent callers get one
    // manager.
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
    // Hilt view models resolve through this wrapper; any other view model falls back to the
    // default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
