/*
 * A data holder for one dashboard news entry. The outer fields are public and also have getters.
 * NewsItem keeps its fields private with getters only, so its values are only read here. Primitive
 * newsID reads as 0 when never set; the boxed idkShowInApp reads as null.
 */
package be.garvevel.mobile.modules.news.models;

/**
 * A recent news entry for the dashboard (getPnsRecentNews): the news item with where it was
 * placed, its icon and the name of its sender.
 */
public class DashboardNews {
    public NewsItem newsItem;
    public String icon;
    public String name;
    public String placement;

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPlacement() {
        return placement;
    }

    public static class NewsItem {
        private int newsID;
        private String creation;
        private String title;
        private String color;
        private String message;
        private Integer idkShowInApp;

        public int getNewsID() {
            return newsID;
        }

        public String getCreation() {
            return creation;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the Integer itself, which may be null, not a boolean.
         */
        public Integer isIdkShowInApp() {
            return idkShowInApp;
        }
    }
}
