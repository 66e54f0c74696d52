/*
 * Lets a component inject dependencies into an IconLibDialogFragment instance.
 */
package be.garvevel.mobile.modules.iconlib;

public interface IconLibDialogFragment_GeneratedInjector {
    void injectIconLibDialogFragment(IconLibDialogFragment iconLibDialogFragment);
}
