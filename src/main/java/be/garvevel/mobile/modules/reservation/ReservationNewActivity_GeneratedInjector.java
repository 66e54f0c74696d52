/*
 * Declares the method that injects dependencies into a ReservationNewActivity.
 */
package be.garvevel.mobile.modules.reservation;

public interface ReservationNewActivity_GeneratedInjector {
    void injectReservationNewActivity(ReservationNewActivity reservationNewActivity);
}
