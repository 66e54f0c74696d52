package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Installs the view component under the activity component, per the activity component's module
 * list.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ViewC.class)
public interface Application_HiltComponents$ViewCBuilderModule {
    
    /**
     * Exposes the builder under the general type requested by view managers.
     */
    @Binds
    ViewComponentBuilder bind(Application_HiltComponents$ViewC.Builder builder);
}
