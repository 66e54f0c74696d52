package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Installs the service component directly under the singleton component.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ServiceC.class)
public interface Application_HiltComponents$ServiceCBuilderModule {
    
    /**
     * Exposes the builder under the general type that the service component manager requests.
     */
    @Binds
    ServiceComponentBuilder bind(Application_HiltComponents$ServiceC.Builder builder);
}
