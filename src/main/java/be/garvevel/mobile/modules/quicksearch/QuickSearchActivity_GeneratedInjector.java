/*
 * Contract the activity component fulfils to set QuickSearchActivity's injected members.
 */
package be.garvevel.mobile.modules.quicksearch;

public interface QuickSearchActivity_GeneratedInjector {
    void injectQuickSearchActivity(QuickSearchActivity quickSearchActivity);
}
