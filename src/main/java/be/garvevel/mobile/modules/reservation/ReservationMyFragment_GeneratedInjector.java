/*
 * Declares the method that injects dependencies into a ReservationMyFragment.
 */
package be.garvevel.mobile.modules.reservation;

public interface ReservationMyFragment_GeneratedInjector {
    void injectReservationMyFragment(ReservationMyFragment reservationMyFragment);
}
