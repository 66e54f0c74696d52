/*
 * Declares the reservation data operations for a given date: reading hours, items and the user's
 * own reservations, saving and deleting, plus a refresh signal and a reset. Every operation except
 * getHoursSync, refresh and resetSchoolYearHours suspends, so those must be called from a
 * coroutine.
 */
package be.garvevel.mobile.modules.reservation.data

import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.mobile.modules.reservation.models.SaveResponse
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * Suspend functions (a Java interface cannot declare them, so this one is Kotlin).
 */
interface ReservationRepository {
    suspend fun deleteReservation(reservation: Reservation): Boolean

    suspend fun getHours(date: Date): List<Hour>

    /**
     * Blocking counterpart of getHours that returns the list directly.
     */
    fun getHoursSync(date: Date): List<Hour>

    suspend fun getItems(date: Date): List<Item>

    suspend fun getMyReservations(date: Date): List<Reservation>

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    fun refresh(): BehaviorSubject<Unit>

    /**
     * Hours go in as strings, and capacity maps a string key to an integer count.
     */
    suspend fun save(date: Date, hours: List<String>, comments: String, capacity: HashMap<String, Int>): SaveResponse

    fun resetSchoolYearHours()
}
