package be.garvevel.mobile.services;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.modules.news.models.News;
import be.garvevel.mobile.modules.news.models.NewsType;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.interfaces.NewsRepository;
import be.garvevel.mobile.services.retrofit.NewsService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Repository for the "News" RPC endpoints. Arguments are sent as a single JSON object wrapped in
 * an array.
 */
@Singleton
public class NewsRepositoryImpl extends BaseApiRepository implements NewsRepository {
    public final NewsService service;

    @Inject
    public NewsRepositoryImpl(SessionManager sessionManager, NewsService service, SharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
    }

    @Override
    public Single<News> getNewsItem(long id) {
        String method = "getNewsItem";
        JSONObject parameters = new JSONObject();
        try {
            // put with a plain key and a long cannot realistically fail, so the catch only logs at
            // debug level.
            parameters.put("msgID", id);
        } catch (JSONException e) {
            Timber.d(e);
        }
        // The object is wrapped by hand as "[{...}]" because the endpoint takes a positional
        // argument list.
        return service.getNewsItem(getUrl("News", method), "[" + parameters.toString() + "]");
    }

    @Override
    public Single<List<News>> getNewsList(NewsType type) {
        String method = "getNewsList";
        JSONObject parameters = new JSONObject();

        try {
            parameters.put("type", type.toString());
            // "limit" is sent as the string "false", not the boolean.
            parameters.put("limit", "false");
        } catch (JSONException e) {
            Timber.d(e);
        }
        return service.getNewsList(getUrl("News", method), "[" + parameters.toString() + "]");
    }

    @Override
    public Single<List<News>> getRecentNews() {
        // Unlike the other calls, this one uses a fixed path with the method in the query string
        // instead of getUrl.
        return service.getRecentNews("/Homepage/Pnsrpc/request?method=getPnsRecentNews").flatMapObservable(Observable::fromIterable).map(news -> {
            // The first image becomes the preview. With no images the preview is an empty string,
            // so it is never left unset.
            if (news.getImageForNews().size() >= 1) {
                news.setPreviewImage(news.getImageForNews().get(0));
            } else {
                news.setPreviewImage("");
            }
            // The message is set back to its own value, which leaves the field unchanged apart
            // from anything the setter itself does.
            news.setMessage(news.getMessage());
            return news;
        }).toList();
    }
}
