/*
 * Any model becomes a row by implementing these getters. Only the title and the image kind lack
 * @Nullable; the subtitle, the footnote and each of the three image sources (resource id, URL,
 * text image) may be null.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

import androidx.annotation.Nullable;

/**
 * Something shown as a row of a dashboard block list (a message, a notification, an absence):
 * a title, optional subtitle and footnote, and an image of the kind getImageViewType names.
 */
public interface SMSCDashboardItem {

    String getDashboardTitle();

    @Nullable
    String getDashboardSubtitle();

    @Nullable
    String getDashboardFootnote();

    @Nullable
    Integer getDashboardImageResource();

    @Nullable
    String getDashboardImageURL();

    @Nullable
    TextViewImageData getDashboardTextviewImage();

    ImageViewType getImageViewType();
}
