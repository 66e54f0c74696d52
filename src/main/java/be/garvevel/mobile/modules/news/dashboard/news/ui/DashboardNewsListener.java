/*
 * Callback through which a dashboard news list or grid reports the tapped item.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui;

import be.garvevel.mobile.modules.news.models.News;

/**
 * Told when a news item of a dashboard news list or grid is tapped.
 */
public interface DashboardNewsListener {
    void didTapItem(News news);
}
