/*
 * Requires every application subclass to expose its BaseComponent.
 */
package be.garvevel.mobile;

public abstract class BaseApplication extends android.app.Application {

    public abstract BaseComponent baseComponent();

}
