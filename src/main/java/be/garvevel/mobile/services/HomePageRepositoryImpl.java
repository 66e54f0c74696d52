/*
 * Fetches the home-page menu from HomePageService in a single Single-returning call, with a fixed
 * RPC path and a null body; the session and preference managers only go to BaseApiRepository.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.modules.home.responses.MenuResponseObject;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.interfaces.HomePageRepository;
import be.garvevel.mobile.services.retrofit.HomePageService;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomePageRepositoryImpl extends BaseApiRepository implements HomePageRepository {

  public final HomePageService service;

  @Inject
  public HomePageRepositoryImpl(
      SessionManager sessionManager,
      HomePageService service,
      SharedPreferencesManager sharedPreferencesManager) {
    super(sessionManager, sharedPreferencesManager);
    this.service = service;
  }

  @Override
  public Single<MenuResponseObject> getMenu() {
    // The path is written out here rather than built through getUrl.
    return service.getMenu("/Homepage/Menurpc/request?method=getItems", null);
  }
}
