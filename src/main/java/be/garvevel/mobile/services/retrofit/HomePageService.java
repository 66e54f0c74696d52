/*
 * Retrofit calls for the home page, fetching the menu and a list of Pns entries; each posts a form
 * with a single params field to a URL given per call and emits the result through a Single.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.home.Pns;
import be.garvevel.mobile.modules.home.responses.MenuResponseObject;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HomePageService {

    @FormUrlEncoded
    @POST
    Single<MenuResponseObject> getMenu(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Pns>> getPns(@Url String webServiceUrl, @Field("params") String params);

}
