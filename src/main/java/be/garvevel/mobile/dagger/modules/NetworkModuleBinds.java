/*
 * Tells Dagger to supply HTTPClientFactoryImpl wherever an HTTPClientFactory is injected, so
 * network callers depend only on the interface.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.network.HTTPClientFactoryImpl;
import be.garvevel.mobile.network.interfaces.HTTPClientFactory;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NetworkModuleBinds {
    @Binds
    public abstract HTTPClientFactory bindsHTTPClientFactory(HTTPClientFactoryImpl httpClientFactory);
}
