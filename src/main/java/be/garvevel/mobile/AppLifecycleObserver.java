/*
 * Re-runs the login request each time the observed lifecycle returns to the foreground after a
 * stop, but not on its first start. isInBackground carries the stop over to the next start.
 */
package be.garvevel.mobile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import be.garvevel.mobile.services.interfaces.LoginUseCase;

public class AppLifecycleObserver implements LifecycleObserver {

    public final LoginUseCase loginUseCase;
    public boolean isInBackground = false;

    public AppLifecycleObserver(LoginUseCase loginUseCase) {
        this.loginUseCase = loginUseCase;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        isInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // The flag starts false, so the very first ON_START skips the login request.
        if(isInBackground) {
            loginUseCase.triggerLoginRequest();
        }
        isInBackground = false;
    }

}
