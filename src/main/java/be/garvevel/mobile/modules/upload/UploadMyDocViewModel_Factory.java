/*
 * Supplies a new UploadMyDocViewModel on every get() call, taking an UploadRepository from the
 * wrapped provider each time; that provider decides whether the repository is shared.
 */
package be.garvevel.mobile.modules.upload;

import be.garvevel.mobile.network.repositories.UploadRepository;

import javax.inject.Provider;

public final class UploadMyDocViewModel_Factory implements Provider {
    public final Provider<UploadRepository> uploadRepositoryProvider;

    public UploadMyDocViewModel_Factory(Provider<UploadRepository> provider) {
        this.uploadRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new UploadMyDocViewModel(this.uploadRepositoryProvider.get());
    }
}
