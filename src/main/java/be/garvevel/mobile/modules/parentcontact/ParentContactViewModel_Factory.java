/*
 * Creates ParentContactViewModel instances from three injected providers held in final fields. The
 * constructor stores the providers. Each get() call asks every provider for a value and passes the
 * results, in order, to a new view model.
 */
package be.garvevel.mobile.modules.parentcontact;

import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository;
import be.garvevel.mobile.services.IntrolutionRepositoryImpl;

import javax.inject.Provider;

public final class ParentContactViewModel_Factory implements Provider {
    public final Provider<ParentContactRepository> parentContactRepositoryProvider;
    public final Provider<IntrolutionRepositoryImpl> introlutionServiceProvider;
    public final Provider<SharedPreferencesManager> sharedPreferencesProvider;

    /**
     * The argument order must match the fields and the view model's constructor parameters:
     * repository, then the introlution repository, then shared preferences.
     */
    public ParentContactViewModel_Factory(Provider<ParentContactRepository> parentContactRepositoryProvider, Provider<IntrolutionRepositoryImpl> introlutionServiceProvider, Provider<SharedPreferencesManager> sharedPreferencesProvider) {
        this.parentContactRepositoryProvider = parentContactRepositoryProvider;
        this.introlutionServiceProvider = introlutionServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Returns a fresh view model on every call. Whether the dependencies are shared between calls
     * depends only on what each provider's get() returns.
     */
    @Override
    public Object get() {
        return new ParentContactViewModel(parentContactRepositoryProvider.get(), introlutionServiceProvider.get(), sharedPreferencesProvider.get());
    }
}
