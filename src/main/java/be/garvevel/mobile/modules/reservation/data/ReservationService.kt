/*
 * Defines the reservation calls for Retrofit. Each is a form-encoded POST to the same request
 * path, with the operation picked by the method query parameter and all arguments carried in the
 * single params field. Retrofit converts each reply into the declared return type.
 */
package be.garvevel.mobile.modules.reservation.data

import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Item
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.mobile.modules.reservation.models.SaveResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Reservations. The repository hands every call its arguments as a JSON array string, the form the
 * platform's RPC endpoints take in their "params" field (as in the agenda and grades services).
 */
interface ReservationService {

    /**
     * The method query value, not the function name, chooses the server operation, so both must be
     * kept in step when adding a call.
     */
    @FormUrlEncoded
    @POST("/Reservation/Rpc/request?method=getMyReservations")
    suspend fun getMyReservations(@Field("params") params: String): List<Reservation>

    @FormUrlEncoded
    @POST("/Reservation/Rpc/request?method=getItems")
    suspend fun getItems(@Field("params") params: String): List<Item>

    @FormUrlEncoded
    @POST("/Reservation/Rpc/request?method=getHours")
    suspend fun getHours(@Field("params") params: String): List<Hour>

    @FormUrlEncoded
    @POST("/Reservation/Rpc/request?method=deleteReservation")
    suspend fun deleteReservation(@Field("params") params: String): Boolean

    @FormUrlEncoded
    @POST("/Reservation/Rpc/request?method=save")
    suspend fun save(@Field("params") params: String): SaveResponse
}
