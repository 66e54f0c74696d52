/*
 * Exposes one call that fetches the module counter response for the home page.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse;

import io.reactivex.Single;

public interface HomeRepository {

    Single<ModuleCounterResponse> getModuleCounter();
}
