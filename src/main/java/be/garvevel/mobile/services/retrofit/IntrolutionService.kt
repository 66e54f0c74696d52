/*
 * Fetches a one-time password response from a path relative to the base URL.
 */
package be.garvevel.mobile.services.retrofit

import be.garvevel.mobile.network.responses.OneTimePasswordResponse
import io.reactivex.Single
import retrofit2.http.GET

interface IntrolutionService
{
	// Both variants hit the same endpoint, one for RxJava and one for coroutines.
	@GET("mobile/otp/introlution")
	fun getIntrolutionURL(): Single<OneTimePasswordResponse>

	// The suspend variant throws on a failed reply instead of emitting an error.
	@GET("mobile/otp/introlution")
	suspend fun getIntrolutionURLKt(): OneTimePasswordResponse
}
