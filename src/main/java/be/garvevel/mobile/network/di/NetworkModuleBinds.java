/*
 * Tells Dagger which concrete class to supply whenever one of three repository interfaces is
 * requested, so callers depend only on the interface. Dagger constructs each implementation
 * itself, so these abstract methods have no body.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.network.repositories.ConferenceRepository;
import be.garvevel.mobile.network.repositories.LiveRepository;
import be.garvevel.mobile.network.repositories.UserCardRepository;
import be.garvevel.mobile.network.repositories.impl.ConferenceRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.LiveRepositoryImpl;
import be.garvevel.mobile.network.repositories.impl.UserCardRepositoryImpl;

import dagger.Binds;

import javax.inject.Singleton;

@dagger.Module
public abstract class NetworkModuleBinds {

    @Singleton
    @Binds
    public abstract ConferenceRepository bindsConferenceRepository(ConferenceRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract LiveRepository bindsLiveRepository(LiveRepositoryImpl repository);

    @Singleton
    @Binds
    public abstract UserCardRepository bindsUserCardRepository(UserCardRepositoryImpl repository);
}
