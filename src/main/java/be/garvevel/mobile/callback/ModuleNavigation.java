/*
 * Callbacks that set the dashboard toolbar title and announce attached modules by class name.
 */
package be.garvevel.mobile.callback;

public interface ModuleNavigation
{
    void setToolbarTitleDashboard();
    void onModuleAttached(String className);
}
