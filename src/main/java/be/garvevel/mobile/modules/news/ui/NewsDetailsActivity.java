/*
 * Shows one news item on its own screen. newIntent stores the item in the shared NewsDataHelper
 * singleton and returns a plain Intent. onCreate reads the item back, puts its label in the
 * toolbar title and shows a NewsDetailsFragment for it.
 */
package be.garvevel.mobile.modules.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.news.helpers.NewsDataHelper;
import be.garvevel.mobile.modules.news.models.News;

public class NewsDetailsActivity extends BaseNavigationActivity {

    /**
     * Callers must use this rather than a bare Intent, because onCreate reads the news only from
     * the helper and never from Intent extras.
     */
    public static Intent newIntent(Context context, News news) {
        NewsDataHelper.INSTANCE.setNews(news);
        return new Intent(context, NewsDetailsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restartingAfterProcessDeath is set, the steps below are skipped, and with them the
        // read of the news from the helper.
        if (restartingAfterProcessDeath)
            return;
        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);
        News news = NewsDataHelper.INSTANCE.getNews();
        toolbar.setTitle(news.getLabel());
        setMasterFragment(NewsDetailsFragment.newInstance(news), false, false);
    }

    @Nullable
    @Override
    public String infoBarModule() {
        return "news";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

}
