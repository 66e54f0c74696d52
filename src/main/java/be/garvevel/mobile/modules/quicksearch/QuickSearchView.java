/*
 * Named states of the quick search screen, from initial loading through to search results.
 */
package be.garvevel.mobile.modules.quicksearch;

public enum QuickSearchView {
    Loading,
    Start,
    SearchLoading,
    SearchResult,
}
