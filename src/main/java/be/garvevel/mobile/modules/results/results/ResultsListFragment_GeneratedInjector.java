/*
 * Hilt fills ResultsListFragment's injected fields through this one method on its component.
 */
package be.garvevel.mobile.modules.results.results;

/**
 * The fragment's Hilt component is cast to this type to inject ResultsListFragment's members.
 */
public interface ResultsListFragment_GeneratedInjector {
    void injectResultsListFragment(
            ResultsListFragment resultsListFragment
    );
}
