/*
 * Lets a component inject dependencies into an IconLibActivity instance.
 */
package be.garvevel.mobile.modules.iconlib;

public interface IconLibActivity_GeneratedInjector {
    void injectIconLibActivity(IconLibActivity iconLibActivity);
}
