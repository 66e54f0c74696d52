/*
 * Enum singleton that keeps one News in memory for any caller. getNews returns null until setNews
 * has run.
 */
package be.garvevel.mobile.modules.news.helpers;

import be.garvevel.mobile.modules.news.models.News;

public enum NewsDataHelper {

    INSTANCE;

    private News mNews;

    public News getNews() {
        return mNews;
    }
    public void setNews(News news) {
        mNews = news;
    }
}
