package be.garvevel.mobile;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component for views created in a fragment, with no modules of its own. Its parent is the
 * fragment component, so it can see fragment bindings that a plain view component cannot.
 */
@Subcomponent
public abstract class Application_HiltComponents$ViewWithFragmentC implements GeneratedComponent {

    /**
     * The view is bound as an instance, so it is available to bindings in this component.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
        /**
         * Keeps the general return type that the view-with-fragment manager relies on.
         */
        @Override
        ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
}
