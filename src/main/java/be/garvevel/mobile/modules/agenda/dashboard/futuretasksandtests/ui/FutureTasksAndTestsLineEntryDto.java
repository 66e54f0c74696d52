/*
 * Holds one upcoming task or test line for the dashboard. The title comes from textView and the
 * subtitle from description. The image is the stored drawable resource id, and the footnote is the
 * deadline formatted as a full date in the app locale.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;

import java.util.Date;

public class FutureTasksAndTestsLineEntryDto implements SMSCDashboardItem {
    public Date deadLine;
    public String date;
    public String description;
    public int icon;
    public int assignmentId;
    public String textView;

    public FutureTasksAndTestsLineEntryDto(int icon, String textView, String description, Date deadLine, String date, int assignmentId) {
        this.icon = icon;
        this.textView = textView;
        this.description = description;
        this.deadLine = deadLine;
        this.date = date;
        this.assignmentId = assignmentId;
    }

    @Override
    public String getDashboardTitle() {
        return this.textView;
    }

    @Override
    public String getDashboardSubtitle() {
        return this.description;
    }

    @Override
    public ImageViewType getImageViewType() {
        // Only the resource image is provided. The text image and URL getters below both return
        // null.
        return ImageViewType.IMAGE_RESOURCE;
    }

    @Override
    public Integer getDashboardImageResource() {
        // The int resource id is autoboxed to Integer.
        return this.icon;
    }

    @Override
    public TextViewImageData getDashboardTextviewImage() {
        return null;
    }

    @Override
    public String getDashboardImageURL() {
        return null;
    }

    @Override
    public String getDashboardFootnote() {
        // The footnote formats deadLine, not the stored date string, and uses the locale read from
        // the application context.
        return DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(this.deadLine);
    }
}
