package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Installs the fragment component as a child of the activity component.
 */
@dagger.Module(subcomponents = Application_HiltComponents$FragmentC.class)
public interface Application_HiltComponents$FragmentCBuilderModule {
    
    /**
     * Binds the concrete builder to the general type that fragment managers request.
     */
    @Binds
    FragmentComponentBuilder bind(Application_HiltComponents$FragmentC.Builder builder);
}
