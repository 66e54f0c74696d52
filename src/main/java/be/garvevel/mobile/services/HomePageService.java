/*
 * Fetches the homepage menu by calling the injected Retrofit interface with a fixed Menurpc path
 * and a null body. It returns a Single that only makes the request when subscribed. The session
 * and preferences managers are only passed up to BaseApiService.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.modules.home.responses.MenuResponseObject;
import be.garvevel.mobile.network.BaseApiService;
import be.garvevel.mobile.services.interfaces.IHomePageService;
import be.garvevel.mobile.services.retrofit.RetrofitHomePageService;

import io.reactivex.Single;

public class HomePageService extends BaseApiService implements IHomePageService {

    public final RetrofitHomePageService service;

    public HomePageService(ISessionManager sessionManager, RetrofitHomePageService service, ISharedPreferencesManager preferencesManager) {
        super(sessionManager, preferencesManager);
        this.service = service;
    }

    @Override
    public Single<MenuResponseObject> getMenu() {
        return service.getMenu("/Homepage/Menurpc/request?method=getItems", null);
    }

}
