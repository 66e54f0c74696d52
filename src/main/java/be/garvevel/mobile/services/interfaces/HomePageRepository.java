/*
 * Declares one call that emits the menu response as an RxJava Single.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.modules.home.responses.MenuResponseObject;

import io.reactivex.Single;

public interface HomePageRepository {

    Single<MenuResponseObject> getMenu();

}
