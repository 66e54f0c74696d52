/*
 * Declares the method that injects dependencies into a ReservationMainFragment.
 */
package be.garvevel.mobile.modules.reservation;

public interface ReservationMainFragment_GeneratedInjector {
    void injectReservationMainFragment(ReservationMainFragment reservationMainFragment);
}
