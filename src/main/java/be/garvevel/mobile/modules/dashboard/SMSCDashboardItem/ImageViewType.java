/*
 * Four constants, each naming a kind of image view.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem;

public enum ImageViewType {
    CIRCLE_IMAGE_VIEW,IMAGE_URL,IMAGE_RESOURCE,TEXTVIEW_IMAGE
}
