/*
 * Declares the method Hilt_ReservationNewFragment calls to inject a ReservationNewFragment.
 */
package be.garvevel.mobile.modules.reservation;

public interface ReservationNewFragment_GeneratedInjector {
    void injectReservationNewFragment(ReservationNewFragment reservationNewFragment);
}
