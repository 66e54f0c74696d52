package be.garvevel.mobile.modules.planner;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection runs from a context-available listener, so fields are filled during onCreate, before
 * subclass code uses them.
 */
public abstract class Hilt_DatePickerQuickSearchActivity extends BaseNavigationActivity implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile ActivityComponentManager componentManager;

  // Lock for componentManager.
  public final Object componentManagerLock = new Object();

  // boolean that determines if this activity is injected.
  // Prevents double injection by initializing this to true once inject is called on the activity.
  public boolean injected = false;

  public Hilt_DatePickerQuickSearchActivity() {
    // Registered in the constructor because the listener must exist before onCreate dispatches it.
    addOnContextAvailableListener(new Hilt_DatePickerQuickSearchActivity$1(this));
  }

  /**
   * Returns the generated component to use in {@link DatePickerQuickSearchActivity_GeneratedInjector}.
   */
  @SuppressWarnings("deprecation")
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: a volatile field plus a lock, so concurrent callers create only one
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
    // Wraps the default factory, so Hilt view models resolve and any other view model falls back
    // to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
