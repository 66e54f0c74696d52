package be.garvevel.mobile;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component with no modules and no injectors. A service injected through Hilt only sees
 * singleton bindings plus the bound Service instance.
 */
@Subcomponent
public abstract class Application_HiltComponents$ServiceC implements GeneratedComponent {

    /**
     * The builder requires the service instance before build.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
        /**
         * The Service is bound as an instance for this component.
         */
        @Override
        ServiceComponentBuilder service(@BindsInstance Service service);
    }
}
