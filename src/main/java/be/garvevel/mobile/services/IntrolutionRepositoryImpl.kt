/*
 * Fetches an address from IntrolutionService and returns only its url field, once as an RxJava
 * Single and once from a suspending call.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.services.interfaces.IntrolutionRepository
import be.garvevel.mobile.services.retrofit.IntrolutionService
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntrolutionRepositoryImpl @Inject constructor(
    val service: IntrolutionService,
) : IntrolutionRepository {

    override fun retrieveIntrolutionURL(): Single<String> {
        return service.getIntrolutionURL().map { it.url }
    }

    suspend fun retrieveIntrolutionURLKt(): String {
        return service.getIntrolutionURLKt().url
    }
}
