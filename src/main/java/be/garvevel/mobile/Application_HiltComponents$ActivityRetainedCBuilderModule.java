package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Places the activity-retained component under the singleton component that installs this module.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ActivityRetainedC.class)
public interface Application_HiltComponents$ActivityRetainedCBuilderModule {
    
    /**
     * Exposes the builder under the general type that ActivityRetainedComponentManager asks for.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(Application_HiltComponents$ActivityRetainedC.Builder builder);
}
