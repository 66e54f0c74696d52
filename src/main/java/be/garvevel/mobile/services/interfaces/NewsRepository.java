/*
 * Declares news reads as RxJava Singles: recent news, a single item by id and a list filtered by
 * NewsType.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.modules.news.models.News;
import be.garvevel.mobile.modules.news.models.NewsType;

import io.reactivex.Single;

import java.util.List;

public interface NewsRepository {

    Single<List<News>> getRecentNews();

    Single<News> getNewsItem(long newsId);

    Single<List<News>> getNewsList(NewsType type);

}
