/*
 * Builds the app's singleton dependency component on demand, and injects the Application instance
 * when onCreate starts. The component manager wraps a supplier that builds the component with an
 * ApplicationContextModule around this application. generatedComponent returns whatever that
 * manager holds.
 */
package be.garvevel.mobile;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_Application extends BaseApplication implements GeneratedComponentManager {

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() { return DaggerApplication_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(Hilt_Application.this)).build(); }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so fields are set before any base onCreate work. The
    // cast requires this instance to be an Application.
    Application_GeneratedInjector injector = (Application_GeneratedInjector) generatedComponent();
    injector.injectApplication(((Application) this));
    super.onCreate();
  }
}
