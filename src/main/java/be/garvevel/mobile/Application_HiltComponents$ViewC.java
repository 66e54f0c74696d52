package be.garvevel.mobile;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Plain view component with no modules. Views injected through it see activity bindings, but not
 * fragment bindings.
 */
@Subcomponent
public abstract class Application_HiltComponents$ViewC implements GeneratedComponent {

    /**
     * The view is bound as an instance before build.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
        /**
         * Keeps the general builder return type that Hilt's view component manager expects.
         */
        @Override
        ViewComponentBuilder view(@BindsInstance View view);
    }
}
