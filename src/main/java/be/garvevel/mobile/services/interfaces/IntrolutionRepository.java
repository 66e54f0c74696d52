/*
 * Declares one call that emits a URL string as an RxJava Single.
 */
package be.garvevel.mobile.services.interfaces;

import io.reactivex.Single;

public interface IntrolutionRepository {

    Single<String> retrieveIntrolutionURL();

}
