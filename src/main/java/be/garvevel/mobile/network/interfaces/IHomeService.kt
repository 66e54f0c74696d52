/*
 * Exposes one Rx call that fetches the home page module counter response.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse

import io.reactivex.Single

interface IHomeService {
    fun getModuleCounter(): Single<ModuleCounterResponse>
}
