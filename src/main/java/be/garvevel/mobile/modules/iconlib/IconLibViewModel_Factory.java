/*
 * Provider that creates a new IconLibViewModel on every get() call, drawing the repository,
 * language manager and user manager from three injected providers.
 */
package be.garvevel.mobile.modules.iconlib;

import be.garvevel.mobile.core.interfaces.LanguageManager;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.modules.iconlib.data.IconLibRepository;

import javax.inject.Provider;

public final class IconLibViewModel_Factory implements Provider {
    public final Provider<LanguageManager> languageManagerProvider;
    public final Provider<IconLibRepository> repositoryProvider;
    public final Provider<UserManager> userManagerProvider;

    public IconLibViewModel_Factory(Provider<IconLibRepository> repositoryProvider, Provider<LanguageManager> languageManagerProvider, Provider<UserManager> userManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public Object get() {
        // Each provider is queried at call time, not at construction, in repository, language
        // manager, user manager order to match the ViewModel's constructor. Because the class
        // implements the raw Provider type, callers receive Object and must cast.
        return new IconLibViewModel(this.repositoryProvider.get(), this.languageManagerProvider.get(), this.userManagerProvider.get());
    }
}
