/*
 * Fetches single news items, news lists and recent news through the injected Retrofit interface.
 * Item and list requests send a one-element JSON array holding an object built with org.json.
 * Recent news comes back as raw JSON objects that are converted one by one with News.from.
 */
package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager;
import be.garvevel.mobile.modules.news.models.News;
import be.garvevel.mobile.modules.news.models.NewsType;
import be.garvevel.mobile.network.BaseApiService;
import be.garvevel.mobile.services.interfaces.INewsService;
import be.garvevel.mobile.services.retrofit.RetrofitNewsService;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NewsService extends BaseApiService implements INewsService {

    public final RetrofitNewsService service;

    @Inject
    public NewsService(ISessionManager sessionManager, RetrofitNewsService service, ISharedPreferencesManager preferencesManager) {
        super(sessionManager, preferencesManager);
        this.service = service;
    }

    @Override
    public Single<News> getNewsItem(long messageID) {
        // The anonymous JSONObject subclass fills itself in an instance initializer, so messageID
        // 15 gives the body [{"msgID":15}]. A JSONException is only logged, and that key is left
        // out.
        return service.getNewsItem(getUrl("News", "getNewsItem"), "[" + new JSONObject() {{
            try {
                put("msgID", messageID);
            } catch (JSONException e) {
                Timber.d(e);
            }
        }}.toString() + "]");
    }

    @Override
    public Single<List<News>> getNewsList(NewsType newsType) {
        return service.getNewsList(getUrl("News", "getNewsList"), "[" + new JSONObject() {{
            try {
                put("type", newsType.toString());
                // limit is sent as the string "false" rather than a JSON boolean.
                put("limit", "false");
            } catch (JSONException e) {
                Timber.d(e);
            }
        }}.toString() + "]");
    }

    @Override
    public Single<List<News>> getRecentNews() {
        // Each element of the returned collection is emitted on its own, cast to JSONObject and
        // converted, and toList gathers the results back in order into a Single. An element that
        // is not a JSONObject fails the Single with a ClassCastException.
        return service.getRecentNews("/Homepage/Pnsrpc/request?method=getPnsRecentNews")
                .flattenAsObservable(news -> news)
                .map(news -> News.from((JSONObject)news))
                .toList();
    }

}
