/*
 * Supplies a new ReservationRepositoryImpl on every get() call, built on a ReservationService
 * taken from the wrapped provider, which decides whether that service is shared.
 */
package be.garvevel.mobile.modules.reservation.data;

import javax.inject.Provider;

public final class ReservationRepositoryImpl_Factory implements Provider {
    public final Provider<ReservationService> serviceProvider;

    public ReservationRepositoryImpl_Factory(Provider<ReservationService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public Object get() {
        return new ReservationRepositoryImpl(this.serviceProvider.get());
    }
}
