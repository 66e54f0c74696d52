/*
 * Injects PresenceScannerActivity once, as soon as its context becomes available, from a lazily
 * built activity component. The constructor registers the listener; generatedComponent() creates
 * the ActivityComponentManager on first use, and the default ViewModel factory is routed through
 * it.
 */
package be.garvevel.mobile.modules.presence.scanner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PresenceScannerActivity extends BaseActivity implements GeneratedComponentManager {
      // Generated Component
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_PresenceScannerActivity() {
        super();

        // Registered in the constructor so it is in place before the first context-available
        // callback; the injected flag keeps a second callback from injecting again.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((PresenceScannerActivity_GeneratedInjector) generatedComponent())
                            .injectPresenceScannerActivity((PresenceScannerActivity) Hilt_PresenceScannerActivity.this);
                }
            }
        });
    }

    @Override
        public final Object generatedComponent() {
          // Double-checked locking on the volatile field makes one manager even if several threads
          // ask at once.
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
        @NonNull
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
          // Passes the superclass factory to Hilt's activity factory.
          return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
}
