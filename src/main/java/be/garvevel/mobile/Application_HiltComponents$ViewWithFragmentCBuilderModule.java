package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Installs this component under the fragment component, per the fragment component's module list.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ViewWithFragmentC.class)
public interface Application_HiltComponents$ViewWithFragmentCBuilderModule {
    
    /**
     * Exposes the builder under the general type, so view managers inside fragments can request
     * it.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(Application_HiltComponents$ViewWithFragmentC.Builder builder);
}
