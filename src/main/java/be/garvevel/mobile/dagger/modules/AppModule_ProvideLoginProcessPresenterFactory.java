/*
 * Supplies the login process presenter: each get() fetches one IOAuthService and one LoginService
 * from their providers and passes both to AppModule.provideLoginProcessPresenter. No instance is
 * kept here, so any caching is left to the providers and the module.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.network.interfaces.IOAuthService;
import be.garvevel.mobile.services.interfaces.LoginService;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideLoginProcessPresenterFactory implements Provider {
    public final AppModule module;
    public final Provider<IOAuthService> oAuthServiceProvider;
    public final Provider<LoginService> loginServiceProvider;

    public AppModule_ProvideLoginProcessPresenterFactory(
        AppModule module,
        Provider<IOAuthService> oAuthServiceProvider,
        Provider<LoginService> loginServiceProvider
    ) {
        this.module = module;
        this.oAuthServiceProvider = oAuthServiceProvider;
        this.loginServiceProvider = loginServiceProvider;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the OAuth service is fetched before the login
        // service. A null result raises NullPointerException with this message.
        return Objects.requireNonNull(
            module.provideLoginProcessPresenter(oAuthServiceProvider.get(), loginServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
