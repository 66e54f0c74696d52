package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Installs the view model component under the activity-retained component.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ViewModelC.class)
public interface Application_HiltComponents$ViewModelCBuilderModule {
    
    /**
     * Exposes the builder under the general type that HiltViewModelFactory requests.
     */
    @Binds
    ViewModelComponentBuilder bind(Application_HiltComponents$ViewModelC.Builder builder);
}
