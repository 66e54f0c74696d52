/*
 * Declares the method that injects dependencies into a ReservationAvailableItemsFragment.
 */
package be.garvevel.mobile.modules.reservation;

public interface ReservationAvailableItemsFragment_GeneratedInjector {
    void injectReservationAvailableItemsFragment(ReservationAvailableItemsFragment reservationAvailableItemsFragment);
}
