/*
 * Supplies the home page service by handing AppModule.provideRetrofitHomePageService the Retrofit
 * its provider returns on each get().
 */
package be.garvevel.mobile.dagger.modules;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitHomePageServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public AppModule_ProvideRetrofitHomePageServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Provider lookup, module call and null check happen again on every call; a null result
        // ends in NullPointerException.
        return Objects.requireNonNull(module.provideRetrofitHomePageService(retrofitProvider.get()),
                                      "Cannot return null from a non-@Nullable @Provides method");
    }
}
