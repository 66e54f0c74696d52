/*
 * Maps one pupil note from a JSON response, which Gson fills field by field, and shows it as a
 * dashboard card. The card's title is the note title and its subtitle is the category name. The
 * footnote is the creation date, reformatted for the app's current locale. The image comes from a
 * fixed drawable resource, so the URL and text-image hooks return null.
 */
package be.garvevel.mobile.modules.lvs.dashboard.lvs;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PupilNote implements SMSCDashboardItem {

    private int catID;
    /**
     * Gson fills description from the JSON key catname, so getDescription and the card subtitle
     * show the category name.
     */
    @SerializedName("catname")
    private String description;
    private int itemID;

    private String title;
    private String date_created;

    public int getCatID() {
        return catID;
    }

    @Override
    public String getDashboardFootnote() {
        // date_created is parsed with the yyyyMMddHHmmss formatter and re-formatted with a
        // formatter built from the locale that LanguageUtils returns for the app context.
        try {
            Date date = DateFormatters.yyyyMMddHHmmss.parse(date_created);
            return DateFormatters.EEEEdMMMMyyyyHHmm(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(date);
        } catch (Exception e) {
            // Any failure, including a null date_created or text the parser rejects, falls back to
            // the raw string, so the footnote is never left blank because of a bad date.
            return date_created;
        }
    }

    @Override
    public Integer getDashboardImageResource() {
        return R.drawable.ic_note_corner_24x24;
    }

    @Override
    public String getDashboardSubtitle() {
        return getDescription();
    }

    @Override
    public String getDashboardImageURL() {
        return null;
    }

    @Override
    public String getDashboardTitle() {
        return getTitle();
    }

    @Override
    public TextViewImageData getDashboardTextviewImage() {
        return null;
    }

    public String getDate() {
        return date_created;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return itemID;
    }

    @Override
    public ImageViewType getImageViewType() {
        // IMAGE_RESOURCE tells the dashboard to use getDashboardImageResource, which is why the
        // URL and text-image getters can return null.
        return ImageViewType.IMAGE_RESOURCE;
    }

    public String getTitle() {
        return title;
    }
}
