/*
 * Declares the method that injects dependencies into a ReservationDashboardFragment.
 */
package be.garvevel.mobile.modules.reservation.dashboard;

public interface ReservationDashboardFragment_GeneratedInjector {
    void injectReservationDashboardFragment(ReservationDashboardFragment reservationDashboardFragment);
}
