package be.garvevel.mobile.modules.reservation.data;

import be.garvevel.mobile.modules.reservation.models.Hour;
import be.garvevel.mobile.modules.reservation.models.Item;
import be.garvevel.mobile.modules.reservation.models.Reservation;
import be.garvevel.mobile.modules.reservation.models.SaveResponse;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation and returning Object follow the Kotlin suspend convention.
 */
public interface ReservationRepository {
    Object deleteReservation(Reservation reservation, Continuation<? super Boolean> continuation);

    Object getHours(Date date, Continuation<? super List<Hour>> continuation);

    /**
     * Blocking counterpart of getHours that returns the list directly.
     */
    List<Hour> getHoursSync(Date date);

    Object getItems(Date date, Continuation<? super List<Item>> continuation);

    Object getMyReservations(Date date, Continuation<? super List<Reservation>> continuation);

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    BehaviorSubject<Unit> refresh();

    Object save(Date date, List<String> list, String str, HashMap<String, Integer> hashMap, Continuation<? super SaveResponse> continuation);

    void resetSchoolYearHours();
}
