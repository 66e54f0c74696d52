/*
 * Supplies a new ReservationAvailableItemsViewModel on every get() call, taking a
 * ReservationRepository from the wrapped provider each time; that provider decides whether the
 * repository is shared or fresh.
 */
package be.garvevel.mobile.modules.reservation;

import be.garvevel.mobile.modules.reservation.data.ReservationRepository;

import javax.inject.Provider;

public final class ReservationAvailableItemsViewModel_Factory implements Provider {
    public final Provider<ReservationRepository> reservationRepositoryProvider;

    public ReservationAvailableItemsViewModel_Factory(Provider<ReservationRepository> provider) {
        this.reservationRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        return new ReservationAvailableItemsViewModel(this.reservationRepositoryProvider.get());
    }
}
