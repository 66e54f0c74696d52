package be.garvevel.mobile;

import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.dagger.modules.AppModule;
import be.garvevel.mobile.dagger.modules.AppModuleBindings;
import be.garvevel.mobile.dagger.modules.NetworkModule;
import be.garvevel.mobile.dagger.modules.NetworkModuleBinds;
import be.garvevel.mobile.dagger.modules.NetworkRetrofitServicesModule;
import be.garvevel.mobile.dagger.modules.PresenterModule;
import be.garvevel.mobile.dagger.modules.RepositoryModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Component(modules = {ApplicationContextModule.class, Application_HiltComponents$ActivityRetainedCBuilderModule.class, Application_HiltComponents$ServiceCBuilderModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, AppModule.class, AppModuleBindings.class, NetworkModuleBinds.class, NetworkModule.class, NetworkRetrofitServicesModule.class, PresenterModule.class, RepositoryModule.class})
@Singleton
public abstract class Application_HiltComponents$SingletonC implements Application_GeneratedInjector, AppComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
