/*
 * Retrofit calls for news; each takes its full address in @Url, which replaces the base URL, and
 * the two POST calls send params as a form-encoded field.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.modules.news.models.News;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * News calls; getNewsItem and getNewsList post a "params" form field, the recent news are fetched
 * from a fixed url that already holds the method.
 */
public interface NewsService {

    @FormUrlEncoded
    @POST
    Single<News> getNewsItem(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<News>> getNewsList(@Url String webServiceUrl, @Field("params") String params);

    /**
     * No body is sent, so the address alone selects which news come back.
     */
    @GET
    Single<List<News>> getRecentNews(@Url String webServiceUrl);
}
