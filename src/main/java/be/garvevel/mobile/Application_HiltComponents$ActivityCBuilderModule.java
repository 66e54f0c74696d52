package be.garvevel.mobile;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Declaring the subcomponent here places the activity component under whichever component installs
 * this module. Here that is the activity-retained component.
 */
@dagger.Module(subcomponents = Application_HiltComponents$ActivityC.class)
public interface Application_HiltComponents$ActivityCBuilderModule {
    
    /**
     * Lets Hilt's activity component manager request the general builder type and receive this
     * subcomponent's builder.
     */
    @Binds
    ActivityComponentBuilder bind(Application_HiltComponents$ActivityC.Builder builder);
}
