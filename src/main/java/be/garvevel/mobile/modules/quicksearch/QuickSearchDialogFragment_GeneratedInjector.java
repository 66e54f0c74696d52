/*
 * Contract the fragment component fulfils to set QuickSearchDialogFragment's injected members.
 */
package be.garvevel.mobile.modules.quicksearch;

public interface QuickSearchDialogFragment_GeneratedInjector {
    void injectQuickSearchDialogFragment(QuickSearchDialogFragment quickSearchDialogFragment);
}
