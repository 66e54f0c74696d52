/*
 * Listener that the activity's constructor registers, so that ReservationNewActivity gets its
 * members injected when its context becomes available; the activity's injected flag makes any
 * later callback do nothing.
 */
package be.garvevel.mobile.modules.reservation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_ReservationNewActivity$1 implements OnContextAvailableListener {
    public Hilt_ReservationNewActivity$1(Hilt_ReservationNewActivity outer) {
        this.activity = outer;
    }

    /**
     * Activity whose injected flag and component this listener uses, fixed when the listener is
     * built.
     */
    public final Hilt_ReservationNewActivity activity;

    // Injects the activity once, as soon as its context is available
    @Override
    public void onContextAvailable(Context context) {
        Hilt_ReservationNewActivity activity = this.activity;
        // The flag is set before the injector call, so a repeated callback skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((ReservationNewActivity_GeneratedInjector) activity.generatedComponent())
                    .injectReservationNewActivity((ReservationNewActivity) activity);
        }
    }
}
