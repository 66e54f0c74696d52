/*
 * Delegates to a Retrofit client and extracts the url field of its response, through either an
 * RxJava Single or a suspending call.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.services.interfaces.IIntrolutionService
import be.garvevel.mobile.services.retrofit.IntrolutionService as RetrofitIntrolutionService
import io.reactivex.Single
import javax.inject.Inject

class IntrolutionService @Inject constructor(
	private val retrofitIntrolutionService: RetrofitIntrolutionService
) : IIntrolutionService {
	override fun retrieveIntrolutionURL(): Single<String> {
		return retrofitIntrolutionService.getIntrolutionURL().map {
			it.url
		}
	}

	/**
	 * Coroutine counterpart of the method above; any failure from the call is thrown to the
	 * caller.
	 */
	suspend fun retrieveIntrolutionURLKt(): String {
		return retrofitIntrolutionService.getIntrolutionURLKt().url
	}
}
