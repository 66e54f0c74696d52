/*
 * Supplies QuickSearchViewModel instances through the raw Provider interface, building a new one
 * from the QuickSearchRepository Provider each time get is called.
 */
package be.garvevel.mobile.modules.quicksearch;

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository;

import javax.inject.Provider;

public final class QuickSearchViewModel_Factory implements Provider {
  public final Provider<QuickSearchRepository> quickSearchRepositoryProvider;

  public QuickSearchViewModel_Factory(Provider<QuickSearchRepository> quickSearchRepositoryProvider) {
    this.quickSearchRepositoryProvider = quickSearchRepositoryProvider;
  }

  @Override
  public Object get() {
    // The result is typed Object, so callers cast it.
    return new QuickSearchViewModel(quickSearchRepositoryProvider.get());
  }
}
