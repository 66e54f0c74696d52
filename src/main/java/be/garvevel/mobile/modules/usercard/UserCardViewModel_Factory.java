/*
 * Supplies a new UserCardViewModel on every get() call, taking a UserCardRepository from the
 * wrapped provider each time; that provider decides whether the repository is shared.
 */
package be.garvevel.mobile.modules.usercard;

import be.garvevel.mobile.network.repositories.UserCardRepository;

import javax.inject.Provider;

public final class UserCardViewModel_Factory implements Provider {
    public final Provider<UserCardRepository> userCardRepositoryProvider;

    public UserCardViewModel_Factory(Provider<UserCardRepository> provider) {
        this.userCardRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new UserCardViewModel(this.userCardRepositoryProvider.get());
    }
}
