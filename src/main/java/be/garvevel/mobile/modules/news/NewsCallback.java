/*
 * Callback through which a news list reports the item the user chose.
 */
package be.garvevel.mobile.modules.news;

import be.garvevel.mobile.modules.news.models.News;

/**
 * Told when a news item is selected in a news list.
 */
public interface NewsCallback {
    void onItemSelected(News news);
}
