/*
 * Implements the reservation repository by turning arguments into JSON array strings, passing them
 * to ReservationService and returning what it gives back. Hours are cached per school year in an
 * in-memory map. getHours fills the cache on a miss, getHoursSync only reads it, and
 * resetSchoolYearHours empties it. A BehaviorSubject is kept for refresh signalling and handed out
 * as it is.
 */
package be.garvevel.mobile.modules.reservation.data

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.mobile.modules.reservation.models.SaveResponse
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@Singleton
class ReservationRepositoryImpl @Inject constructor(
    private val service: ReservationService
) : ReservationRepository {

    /**
     * Only handed out by refresh(), and nothing in this class emits on it, so callers drive it. As
     * a BehaviorSubject it replays the latest emission to each new subscriber.
     */
    private val refreshSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Keyed by the school-year string from DateFormatters.getSchoolyearFromDate, and replaced with
     * a new map by resetSchoolYearHours.
     */
    private var schoolYearHours: HashMap<String, List<Hour>> = hashMapOf()

    override suspend fun deleteReservation(reservation: Reservation): Boolean {
        // Both id and itemID must contain an underscore, and itemID must be non-null, or the
        // indexing or !! throws. The request sends the part of id after its first underscore, then
        // the first two parts of itemID.
        val ids = reservation.id.split("_")
        val item = reservation.itemID!!.split("_")
        val params = JSONArray().apply {
            put(ids[1])
            put(item[0])
            put(item[1])
        }.toString()
        return service.deleteReservation(params)
    }

    override suspend fun getHours(date: Date): List<Hour> {
        return DateFormatters.getSchoolyearFromDate(date).let { year ->
            schoolYearHours[year] ?: JSONArray().apply {
                put(DateFormatters.yyyyMMdd.format(date))
            }.toString().let { dateFormatted ->
                val response = service.getHours(dateFormatted)
                schoolYearHours[year] = response
                response
            }
        }
    }

    override fun getHoursSync(date: Date): List<Hour> {
        val currentSchoolYear = DateFormatters.getSchoolyearFromDate(date)
        // Never fetches, so until getHours has filled this school year the result is an empty
        // list.
        return schoolYearHours[currentSchoolYear] ?: listOf()
    }

    override suspend fun getItems(date: Date): List<Item> {
        val params = JSONArray().apply {
            put(DateFormatters.yyyyMMdd.format(date))
        }.toString()
        return service.getItems(params)
    }

    override suspend fun getMyReservations(date: Date): List<Reservation> {
        val params = JSONArray().apply {
            put(DateFormatters.yyyyMMdd.format(date))
            put(14)
            put(true)
            put(true)
        }.toString()
        return service.getMyReservations(params)
    }

    override fun refresh(): BehaviorSubject<Unit> {
        return this.refreshSubject
    }

    override suspend fun save(date: Date, hours: List<String>, comments: String, capacity: HashMap<String, Int>): SaveResponse {
        val reservation = JSONObject()

        try {
            reservation.run {
                // Epoch milliseconds become whole seconds, rounded: 1500 ms gives 1.5 and then 2.
                put("date", (date.time / 1000.0).roundToInt())
                put("groupID", 0)
                put("mode", "new")
                val jsonHours = JSONArray()
                hours.forEach { jsonHours.put(it) }
                put("selectedblocks", jsonHours)
                put("comments", comments)
                // With no capacities this field is the number 0 rather than an empty object.
                if(capacity.isNotEmpty()) {
                    val capacities = JSONObject()
                    capacity.forEach { capacities.put(it.key, it.value) }
                    put("requestedCapacity", capacities)
                } else {
                    put("requestedCapacity", 0)
                }
            }
        } catch (e: JSONException) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // set before it.
            Timber.e(e)
        }
        return service.save(
            JSONArray().apply {
                // The single reservation object is sent wrapped in a one-element array.
                put(reservation)
            }.toString()
        )
    }

    override fun resetSchoolYearHours() {
        schoolYearHours = hashMapOf()
    }
}
